/*
 * Picks a header title and a URL from the launching intent and loads that URL in a
 * JavaScript-enabled WebView under the header. The checks run in a fixed order, so an intent
 * carrying both "Map" and "ll_survey" opens the map.
 */
package com.selvevex.floridabar.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.typefaces.OwlTypeFaces;
import com.selvevex.floridabar.utils.AppConstants;

/**
 * Loads the event map ("Map", "map_link"), a survey link ("ll_survey", "ll_survey_link") or a
 * resource (AppConstants.Content_title, AppConstants.Content_url).
 */
public class WebViewActivity extends AppCompatActivity {

    TextView tv_header;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        tv_header = (TextView) findViewById(R.id.tv_header);
        webView = (WebView) findViewById(R.id.webView);
        tv_header.setTypeface(OwlTypeFaces.getMontserratSemiBold(this));

        Intent intent = getIntent();
        String title, url;
        // Only the presence of the "Map" or "ll_survey" extra matters. Their values are ignored
        // and the title is fixed text.
        if (intent.getStringExtra("Map") != null) {
            title = "Map";
            url = intent.getStringExtra("map_link");
        } else if (intent.getStringExtra("ll_survey") != null) {
            title = "Survey";
            url = intent.getStringExtra("ll_survey_link");
        } else {
            title = intent.getStringExtra(AppConstants.Content_title);
            url = intent.getStringExtra(AppConstants.Content_url);
        }
        Log.e("WebViewActivity", title + " " + url);
        tv_header.setText(title);

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages reached through links inside this WebView rather than
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no URL the header still shows, but the WebView stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void BackPress(View view) {
        finish();
    }
}
