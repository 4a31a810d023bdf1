/*
 * Shows the profile_collapse layout full screen, with the status bar and action bar hidden. It
 * reads no intent extras, loads no data and binds no handlers.
 */
package com.selvevex.floridabar.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.selvevex.floridabar.R;

public class SpeakerProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_collapse);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
    }

}
