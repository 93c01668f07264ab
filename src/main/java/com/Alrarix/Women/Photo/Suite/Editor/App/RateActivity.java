/*
 * Shows a star-rating screen whose exits each write to the default SharedPreferences before
 * leaving. The cancel button and a rating below 4 store "posi" = 50 and return to FirstActivity. A
 * rating of 4 or more also opens this app's store listing and finishes without starting
 * FirstActivity. A rating of 0 only shows a toast and keeps the screen up, and back presses are
 * ignored, so a button is the only way out. SaveActivity reads the same "posi" key to decide
 * whether to show its own rating dialog.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper;

public class RateActivity extends Activity {
    ImageView close_rate;
    LinearLayout rate_button;
    RatingBar ratingBar;
    /**
     * Hold the last values read from "posi" and "posi1"; each handler reads the stored value
     * before writing the key.
     */
    int posi, posi1;
    LinearLayout canclerate;
    SharedPreferences app_Preferences1;
    private SharedPreferences app_Preferences2;
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editor1;
    /**
     * Resources of the context returned by LocaleHelper.setLocale. Toast strings are looked up
     * here rather than through the activity, so they follow that context's configuration.
     */
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_rate);
        // The portrait lock is requested only below API level 26 (Android 8.0); on newer versions
        // the orientation is not changed here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Context context = LocaleHelper.setLocale(this, LocaleHelper.get_Language(this));
        resources = context.getResources();

        ratingBar = findViewById(R.id.ratingBar);

        rate_button = findViewById(R.id.rate_button);
        canclerate = findViewById(R.id.canclerate);

        // close_rate is never bound to a view here
        if (close_rate != null) {
            close_rate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                        posi = app_Preferences1.getInt("posi", 0);
                        editor = app_Preferences1.edit();
                        editor.putInt("posi",50);
                        editor.commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    startActivity(new Intent(getApplicationContext(), FirstActivity.class));
                    finish();
                }
            });
        }



        canclerate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while writing is only printed; navigation to FirstActivity
                    // below still happens.
                    app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                    posi = app_Preferences1.getInt("posi", 0);
                    editor = app_Preferences1.edit();
                    editor.putInt("posi",50);
                    // commit() writes synchronously, so the value is stored before the next
                    // activity starts and this one finishes.
                    editor.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivity(new Intent(getApplicationContext(), FirstActivity.class));
                // finish() removes this screen, so pressing back from FirstActivity does not
                // return here.
                finish();
            }
        });

        rate_button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // A rating of 4 or more sets "posi" and "posi1" to 50, stores "rate_counter" = 4
                // in "MySharedPref", and opens the store listing. A rating above 0 and below 4 sets
                // "posi1" to 0 instead.
                if (ratingBar.getRating() >= 4) {
                    try {

                        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                        app_Preferences2 = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                        posi = app_Preferences1.getInt("posi", 0);
                        posi1 = app_Preferences1.getInt("posi1", 0);
                        editor = app_Preferences1.edit();
                        editor1 = app_Preferences2.edit();
                        editor.putInt("posi",50);
                        editor.putInt("posi1",50);
                        editor1.putInt("rate_counter", 4);
                        editor.commit();
                        editor1.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The static flag in AppOpenManager is cleared just before handing off to
                        // the store app.
                        AppOpenManager.appopen_AD = false;


                        // The listing URL is built from this app's own package name. If no app
                        // handles ACTION_VIEW for it, startActivity throws and the catch shows a
                        // generic toast instead.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                        Toast.makeText(RateActivity.this, resources.getString(R.string.rateplay), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(RateActivity.this, "Exception occured", Toast.LENGTH_SHORT).show();
                    }

                    // finish() runs whether or not the store opened, so this branch never starts
                    // FirstActivity.
                    finish();
                } else if (ratingBar.getRating() > 0 && ratingBar.getRating() < 4) {
                    try {
                        app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(RateActivity.this);
                        posi = app_Preferences1.getInt("posi", 0);
                        posi1 = app_Preferences1.getInt("posi1", 0);
                        editor = app_Preferences1.edit();
                        editor.putInt("posi",50);
                        editor.putInt("posi1",0);
                        editor.commit();

                    } catch (Exception e) {

                    }
                    Toast.makeText(RateActivity.this, resources.getString(R.string.thankfeed), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getApplicationContext(), FirstActivity.class));
                    finish();
                } else {
                    Toast.makeText(RateActivity.this, "Please select the rating", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Back presses are swallowed without calling super, so the activity can only be left through
     * its buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
