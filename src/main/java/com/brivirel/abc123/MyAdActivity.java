/*
 * Loads an ad image with Glide from MainActivity.largeAdImgURl and hides the progress bar once the
 * image arrives. The close button, the back key and a tap on the image all end the activity
 * through goForResultActivity. An image tap also opens the store page for MainActivity.largeAdPkg.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MyAdActivity extends Activity {

    ImageView adImage;
    Button close;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ad);

        close = findViewById(R.id.closeBtn);
        adImage = findViewById(R.id.adImage);
        progress = findViewById(R.id.progress);

        // Returning false from both callbacks lets Glide continue its normal handling, so a loaded
        // image is still set into adImage. On failure the progress bar stays visible.
        Glide.with(this).load(MainActivity.largeAdImgURl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);
                return false;
            }
        }).into(adImage);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goForResultActivity();
            }
        });

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules the close, so the store intent started next still
                // launches.
                goForResultActivity();
                openAd(MainActivity.largeAdPkg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        goForResultActivity();
    }

    /**
     * Tries the market: scheme first; if no app handles it, the same package id is opened on the
     * Play Store web page.
     */
    private void openAd(String adId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adId)));
        }catch (ActivityNotFoundException e1){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + adId)));
        }
    }

    /**
     * Only finishes the activity; every exit path in this class goes through here.
     */
    private void goForResultActivity(){
        finish();
    }
}
