package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Exit screen that Back opens on FirstActivity and HomeActivity, with the question of
 * FirstActivity.exitDialog1 (layout alert_dialog). Yes leaves through Splash with CLEAR_TOP and
 * "EXIT", which closes the app; No goes back to FirstActivity, which closed itself on Back.
 */
public class OfflineADS_BP_Act extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OfflineADS_BP_Act.this, FirstActivity.class));
                finish();
            }
        });
    }
}
