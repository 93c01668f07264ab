package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The screen after the splash: how the app works, then Next opens the language choice.
 */
public class Tutorial_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Tutorial_Activity.this, Language_select_Activity.class));
                finish();
            }
        });
    }
}
