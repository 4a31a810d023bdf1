/*
 * Shows the activity_surwey layout and nothing else: no fields, listeners or data loading.
 */
package com.selvevex.floridabar.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selvevex.floridabar.R;

public class SurweyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surwey);


    }
}
