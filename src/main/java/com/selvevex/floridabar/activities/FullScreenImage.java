/*
 * Shows one image full screen in a zoomable PhotoView, loading the URL-or-path string passed as
 * the extra "img" with Glide and showing R.drawable.dp until the image arrives. BackPress takes a
 * View and closes the screen.
 */
package com.selvevex.floridabar.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selvevex.floridabar.R;
import com.github.chrisbanes.photoview.PhotoView;

public class FullScreenImage extends AppCompatActivity {

    @BindView(R.id.full_image_view)
    PhotoView fullimage;
    @BindView(R.id.img_back)
    ImageView img_back;
    Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        // Logs the extra received under the key "img", the same key read for the load below.
        Log.e("image",getIntent().getStringExtra("img"));
        // The PhotoView is looked up directly here; this class never calls ButterKnife.bind, so
        // the annotated fields are not filled by binding.
        fullimage = (PhotoView) findViewById(R.id.full_image_view);
        // Glide ties this load to the activity passed as context, so the request is cleared along
        // with the activity.
        Glide.with(mContext).load(getIntent().getStringExtra("img")).apply(new RequestOptions().placeholder(R.drawable.dp)).into(fullimage);

    }

    /**
     * Takes a View parameter and only finishes the activity, returning to the previous screen.
     */
    public void BackPress (View view){
        finish();
    }

}
