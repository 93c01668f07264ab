/*
 * Shows a localized list of country rows and, on a tap, records the choice and opens the next
 * screen. onCreate binds eleven row layouts and their labels, fills each label from resources for
 * the app's stored language, and hands each row's tap to callIntent with its Countries value.
 * callIntent logs an analytics event, saves a category position in the MyPref preferences, and
 * starts ThemeActivity for India or CountryActivity for any other country, passing the tapped
 * value as the Country extra.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Alrarix.Women.Photo.Suite.Editor.App.activities.CountryActivity;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Countries;
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CategoryActivity extends androidx.appcompat.app.AppCompatActivity {
    private SharedPreferences.Editor editor;
    private LinearLayout india,filip,uae,pakistan,bangladesh,russia,usa,netherland,singapore,uk,germany;
    private TextView indiaTxt,fillipTxt,pakTxt,uaeTxt,bangTxt,rusiaTxt,usaTxt,netherTxt,singaTxt,ukTxt,germanyTxt;
    /**
     * One Bundle is shared by every tap, and each logEvent call overwrites its item_name entry
     * instead of building a fresh bundle.
     */
    private Bundle bundle;
    private FirebaseAnalytics firebaseAnalytics;

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // This one editor is kept for the activity's life and reused by every tap.
        editor=getApplicationContext().getSharedPreferences("MyPref",MODE_PRIVATE).edit();

        // Labels come from the Context that LocaleHelper.setLocale returns for the language
        // LocaleHelper.get_Language reports, so the text set below uses that language's strings.
        Context context = LocaleHelper.setLocale(this, LocaleHelper.get_Language(this));
        Resources resources = context.getResources();

        bundle = new Bundle();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        india=findViewById(R.id.india);
        filip=findViewById(R.id.filip);
        uae=findViewById(R.id.uae);
        pakistan=findViewById(R.id.pakistan);
        bangladesh=findViewById(R.id.bangladesh);
        russia=findViewById(R.id.russia);
        usa=findViewById(R.id.usa);
        netherland=findViewById(R.id.netherland);
        singapore=findViewById(R.id.singapore);
        uk=findViewById(R.id.uk);
        germany=findViewById(R.id.germany);

        indiaTxt=findViewById(R.id.india_txt);
        fillipTxt=findViewById(R.id.filip_txt);
        pakTxt=findViewById(R.id.pakistan_txt);
        uaeTxt=findViewById(R.id.uae_txt);
        bangTxt=findViewById(R.id.bangladesh_txt);
        rusiaTxt=findViewById(R.id.russia_txt);
        usaTxt=findViewById(R.id.usa_txt);
        netherTxt=findViewById(R.id.netherland_txt);
        singaTxt=findViewById(R.id.singapore_txt);
        ukTxt=findViewById(R.id.uk_txt);
        germanyTxt=findViewById(R.id.germany_txt);

        // Setting each label here replaces the text the layout declares, so the rows show the
        // strings for the chosen language.
        indiaTxt.setText(resources.getString(R.string.india));
        fillipTxt.setText(resources.getString(R.string.phillip));
        pakTxt.setText(resources.getString(R.string.pak));
        uaeTxt.setText(resources.getString(R.string.uae));
        bangTxt.setText(resources.getString(R.string.bangla));
        rusiaTxt.setText(resources.getString(R.string.rusia));
        usaTxt.setText(resources.getString(R.string.usa));
        netherTxt.setText(resources.getString(R.string.nether));
        singaTxt.setText(resources.getString(R.string.singa));
        ukTxt.setText(resources.getString(R.string.uk));
        germanyTxt.setText(resources.getString(R.string.germany));

        // Each listener passes a fixed Countries value, so adding a country means a new row,
        // label, string and listener in this method.
        india.setOnClickListener(v -> callIntent(Countries.India));

        filip.setOnClickListener(v -> callIntent(Countries.Fillip));

        pakistan.setOnClickListener(v -> callIntent(Countries.Pakistan));

        uae.setOnClickListener(v -> callIntent(Countries.UAE));
        bangladesh.setOnClickListener(v -> callIntent(Countries.Bangladesh));
        russia.setOnClickListener(v -> callIntent(Countries.Russia));
        usa.setOnClickListener(v -> callIntent(Countries.USA));
        netherland.setOnClickListener(v -> callIntent(Countries.Netherland));
        singapore.setOnClickListener(v -> callIntent(Countries.Singapore));
        uk.setOnClickListener(v -> callIntent(Countries.UK));
        germany.setOnClickListener(v -> callIntent(Countries.Germany));
    }

    @SuppressLint("CommitPrefEdits")
    private void callIntent(Countries country) {
        // The event name and the item_name parameter are both the value's name, for example a tap
        // on India logs an event named India with item_name India.
        bundle.putString("item_name", country.name());
        firebaseAnalytics.logEvent(country.name(), bundle);

        // Only India goes straight to ThemeActivity, and the other ten countries go to
        // CountryActivity.
        if(country.name().equals(Countries.India.name())){
            // commit writes synchronously, so cat_pos is already stored as 0 here, or 2 in the
            // else branch, when the next screen starts.
            editor.putInt("cat_pos",0);
            editor.commit();
            Intent intent = new Intent(this, ThemeActivity.class );
            // The Country extra carries the tapped value itself, so the started screen receives
            // which country was chosen.
            intent.putExtra("Country",country);
            startActivity(intent);
        }else {
            editor.putInt("cat_pos",2);
            editor.commit();
            Intent intent = new Intent(this, CountryActivity.class );
            intent.putExtra("Country",country);
            startActivity(intent);
        }
    }
}
