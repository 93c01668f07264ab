/*
 * Home screen whose start button leads to FirstActivity once WRITE_EXTERNAL_STORAGE is granted. A
 * tap while the permission is missing asks for it under STORAGE_REQUEST_CODE, and
 * onRequestPermissionsResult opens FirstActivity if the answer is a grant. A tap with the
 * permission already granted logs a Firebase Analytics event and then opens FirstActivity. Back
 * opens OfflineADS_BP_Act when Utils reports a connection, and shows an exit dialog otherwise.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HomeActivity extends Activity {
    /**
     * Links requestStoragePermission to the matching case in onRequestPermissionsResult; results
     * carrying other codes fall through the switch untouched.
     */
    public static final int STORAGE_REQUEST_CODE = 200;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    private FrameLayout load_FB_AdMob_ad;
    Animation bounce;
    RelativeLayout start;
    ImageView imgAd1;
    String[] storagePermission;
    FirebaseAnalytics mFirebaseAnalytics;

    public boolean checkStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void exitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Exit");
        alertDialog.setMessage("Do you want to exit?");
        // Yes sends the user to the launcher home screen and then kills this app's process.
        alertDialog.setPositiveButton("Yes", (dialog, i) -> {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            try{
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finish();

        });
        // No starts FirstActivity and closes this screen, so declining the exit takes the user to
        // FirstActivity rather than leaving them here.
        alertDialog.setNegativeButton("No", (dialog, i) -> {
            startActivity(new Intent(HomeActivity.this, FirstActivity.class));
            finish();
        });
        alertDialog.create().show();
    }

    public void onBackPressed() {
        if(Utils.isConnectingToInternet(getApplicationContext()))
        {
            startActivity(new Intent(this, OfflineADS_BP_Act.class));
        }else
        {
            exitDialog();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        start = findViewById(R.id.start);

        imgAd1 = findViewById(R.id.offline_image);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        storagePermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the grant, the tap only requests it. FirstActivity then opens from the
                // permission callback, and the analytics event is not logged on that path.
                if (!checkStoragePermission()) {

                    requestStoragePermission();

                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("Home_Start", "Home_Start");
                    mFirebaseAnalytics.logEvent("home_start_button", bundle);


                    Intent intent = new Intent(HomeActivity.this, FirstActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean storageAccepted = false;
        switch (requestCode) {
            case HomeActivity.STORAGE_REQUEST_CODE:
                // An empty result array, which Android delivers when the request is interrupted,
                // is handled like a denial. Only index 0 is checked because storagePermission
                // holds a single permission, and a denial leaves the user here to tap again.
                if (grantResults.length > 0) {

                    storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (storageAccepted) {
                        startActivity(new Intent(this, FirstActivity.class));
                    }
                }
                break;
        }
    }

    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, this.storagePermission, STORAGE_REQUEST_CODE);
    }
}
