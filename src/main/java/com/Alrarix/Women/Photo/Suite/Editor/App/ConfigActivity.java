/*
 * Fetches Firebase Remote Config values and shows two of them as digits on screen. onCreate sets a
 * short fetch interval and XML defaults, then fetchAndActivate reports success or failure in a
 * toast and maps Replace_Suite_AD and Suite_AD_Set onto the two labels.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class ConfigActivity extends androidx.appcompat.app.AppCompatActivity {
    TextView test,test1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        test=findViewById(R.id.test);
        test1=findViewById(R.id.test1);
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A 10-second minimum interval lets repeated launches fetch again almost at once instead
        // of reusing cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10L)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Keys that were never fetched fall back to the values in the default_strings XML
        // resource.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(ConfigActivity.this, "Fetch Succeeded",
                            Toast.LENGTH_SHORT).show();
                    // The fetched values were activated before this runs, so the labels below show
                    // them.
                } else {
                    Toast.makeText(ConfigActivity.this, "Fetch Failed",
                            Toast.LENGTH_SHORT).show();
                }

                // These reads run after either outcome, so on failure the labels show defaults or
                // previously activated values, and test1 shows 2 only when Replace_Suite_AD is
                // true.
                boolean replaceSuiteAd = mFirebaseRemoteConfig.getBoolean("Replace_Suite_AD");
                String suite= mFirebaseRemoteConfig.getString("Suite_AD_Set");
                if(replaceSuiteAd){
                    test1.setText("2");
                }
                else{
                    test1.setText("1");
                }
                // Any value other than SetOne or SetTwo leaves test with its layout text.
                switch (suite) {
                    case "SetOne":
                        test.setText("1");
                        break;
                    case "SetTwo":
                        test.setText("2");
                        break;
                }

            }
        });
    }
}
