/*
 * Shows the activity_country layout and nothing more: no views are bound, no listeners set and no
 * state kept.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App;

import android.os.Bundle;

public class CountryActivityNew extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
    }
}
