/*
 * Shows one English letter chosen by the caller: the letter text, its picture and two sounds.
 * onCreate binds the views and calls SetAll, which reads the "data" extra into charText, picks the
 * drawable and then calls getImageSound to preload the matching clip into ImagePLayer. The letter
 * button plays the clip named by the "PLayerData" extra on a new player each time. Tapping the
 * picture plays ImagePLayer once; its completion handler releases it and reloads a fresh one. A
 * web view below shows a link from MainActivity when the device is online.
 */
package com.brivirel.abc123;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Char_Image_en extends Activity {

    /**
     * Picture for the current letter, set by SetAll and tapped to play ImagePLayer.
     */
    private ImageView theImage;
    private Button UpperBtn;
    /**
     * Letter passed in the "data" extra; SetAll and getImageSound both branch on it, so it must be
     * set before either runs.
     */
    String charText;
    /**
     * Preloaded clip for the picture, or null when charText matched no letter; replaced after each
     * playback because a released player cannot be started again.
     */
    private MediaPlayer ImagePLayer = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.char_image_en);

        UpperBtn = findViewById(R.id.upperBtn);
        theImage = findViewById(R.id.Image_charImageLayout);

        // Runs after both findViewById calls because it writes to UpperBtn and theImage.
        SetAll();
        //Play the sound of the letter
        UpperBtn.setOnClickListener(new View.OnClickListener() {
            // Holds only the most recent player; earlier ones are not tracked here and are
            // released by their own completion handler.
            private MediaPlayer Speaker;
            public void onClick(View v) {
                // The sound resource id comes from the launching intent, not from charText, so the
                // caller decides what this button plays; each press makes a new player, so quick
                // presses overlap.
                Speaker = MediaPlayer.create(Char_Image_en.this, Char_Image_en.this.getIntent().getExtras().getInt("PLayerData"));
                Speaker.start();
                Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        // Tears down the player that just finished; an IllegalStateException from
                        // stop or reset is swallowed so that a player in an unexpected state does
                        // not crash the activity.
                        if (mp != null) {
                            try {
                                if (mp.isPlaying()) {
                                    mp.stop();
                                }
                                mp.reset();
                                mp.release();
                            } catch (IllegalStateException e) {
                            }
                        }
                    }


                });
            }
        });

        theImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ImagePLayer stays null for a letter outside A–Z, for example "1", so the tap is
                // ignored.
                if (ImagePLayer != null) {
                    ImagePLayer.start();
                    ImagePLayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {

                            // After release, the same object cannot be started again, so the call
                            // to getImageSound below assigns a new player for the next tap.
                            if (ImagePLayer != null) {
                                try {
                                    if (ImagePLayer.isPlaying()) {
                                        ImagePLayer.stop();
                                    }
                                    ImagePLayer.reset();
                                    ImagePLayer.release();

                                } catch (IllegalStateException e) {
                                }
                            }
                            getImageSound();
                        }
                    });
                }
            }
        });

        // Sets up the link view last, after the letter content is ready.
        callMyAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the clip still held for the picture; players created by the letter button release
        // themselves when they finish.
        if (ImagePLayer != null)
            ImagePLayer.release();
    }

    private void SetAll() {
        // A missing "data" extra leaves charText null, and the first equals call below then throws
        // NullPointerException.
        charText = getIntent().getStringExtra("data");
        UpperBtn.setText(charText);

        // Matching ignores case, so "q" and "Q" both pick en_e17. Any other text leaves the image
        // as the layout sets it and is still passed to getImageSound.
        if (charText.equals("A") || charText.equals("a"))
            theImage.setImageResource(R.drawable.en_e1);

        else if (charText.equals("B") || charText.equals("b"))
            theImage.setImageResource(R.drawable.en_e2);

        else if (charText.equals("C") || charText.equals("c"))
            theImage.setImageResource(R.drawable.en_e3);

        else if (charText.equals("D") || charText.equals("d"))
            theImage.setImageResource(R.drawable.en_e4);

        else if (charText.equals("E") || charText.equals("e"))
            theImage.setImageResource(R.drawable.en_e5);

        else if (charText.equals("F") || charText.equals("f"))
            theImage.setImageResource(R.drawable.en_e6);

        else if (charText.equals("G") || charText.equals("g"))
            theImage.setImageResource(R.drawable.en_e7);

        else if (charText.equals("H") || charText.equals("h"))
            theImage.setImageResource(R.drawable.en_e8);

        else if (charText.equals("I") || charText.equals("i"))
            theImage.setImageResource(R.drawable.en_e9);

        else if (charText.equals("J") || charText.equals("j"))
            theImage.setImageResource(R.drawable.en_e10);

        else if (charText.equals("K") || charText.equals("k"))
            theImage.setImageResource(R.drawable.en_e11);

        else if (charText.equals("L") || charText.equals("l"))
            theImage.setImageResource(R.drawable.en_e12);

        else if (charText.equals("M") || charText.equals("m"))
            theImage.setImageResource(R.drawable.en_e13);

        else if (charText.equals("N") || charText.equals("n"))
            theImage.setImageResource(R.drawable.en_e14);

        else if (charText.equals("O") || charText.equals("o"))
            theImage.setImageResource(R.drawable.en_e15);

        else if (charText.equals("P") || charText.equals("p"))
            theImage.setImageResource(R.drawable.en_e16);

        else if (charText.equals("Q") || charText.equals("q"))
            theImage.setImageResource(R.drawable.en_e17);

        else if (charText.equals("R") || charText.equals("r"))
            theImage.setImageResource(R.drawable.en_e18);

        else if (charText.equals("S") || charText.equals("s"))
            theImage.setImageResource(R.drawable.en_e19);

        else if (charText.equals("T") || charText.equals("t"))
            theImage.setImageResource(R.drawable.en_e20);

        else if (charText.equals("U") || charText.equals("u"))
            theImage.setImageResource(R.drawable.en_e21);

        else if (charText.equals("V") || charText.equals("v"))
            theImage.setImageResource(R.drawable.en_e22);

        else if (charText.equals("W") || charText.equals("w"))
            theImage.setImageResource(R.drawable.en_e23);

        else if (charText.equals("X") || charText.equals("x"))
            theImage.setImageResource(R.drawable.en_e24);

        else if (charText.equals("Y") || charText.equals("y"))
            theImage.setImageResource(R.drawable.en_e26);

        else if (charText.equals("Z") || charText.equals("z"))
            theImage.setImageResource(R.drawable.en_e27);

        // Loads the sound only after the image, so that both use the same charText.
        getImageSound();

    }

    private void getImageSound() {

        // Uses the same letter-to-index table as SetAll, for example "y" gives en_e26 here and
        // there. If nothing matches, ImagePLayer keeps its previous value.
        if (charText.equals("A") || charText.equals("a"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e1);

        else if (charText.equals("B") || charText.equals("b"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e2);

        else if (charText.equals("C") || charText.equals("c"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e3);

        else if (charText.equals("D") || charText.equals("d"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e4);

        else if (charText.equals("E") || charText.equals("e"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e5);

        else if (charText.equals("F") || charText.equals("f"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e6);

        else if (charText.equals("G") || charText.equals("g"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e7);

        else if (charText.equals("H") || charText.equals("h"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e8);

        else if (charText.equals("I") || charText.equals("i"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e9);

        else if (charText.equals("J") || charText.equals("j"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e10);

        else if (charText.equals("K") || charText.equals("k"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e11);

        else if (charText.equals("L") || charText.equals("l"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e12);

        else if (charText.equals("M") || charText.equals("m"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e13);

        else if (charText.equals("N") || charText.equals("n"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e14);

        else if (charText.equals("O") || charText.equals("o"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e15);

        else if (charText.equals("P") || charText.equals("p"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e16);

        else if (charText.equals("Q") || charText.equals("q"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e17);

        else if (charText.equals("R") || charText.equals("r"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e18);

        else if (charText.equals("S") || charText.equals("s"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e19);

        else if (charText.equals("T") || charText.equals("t"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e20);

        else if (charText.equals("U") || charText.equals("u"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e21);

        else if (charText.equals("V") || charText.equals("v"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e22);

        else if (charText.equals("W") || charText.equals("w"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e23);

        else if (charText.equals("X") || charText.equals("x"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e24);

        else if (charText.equals("Y") || charText.equals("y"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e26);

        else if (charText.equals("Z") || charText.equals("z"))
            ImagePLayer = MediaPlayer.create(this, R.raw.en_e27);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes the screen and then overrides the exit animation. The transition call comes
        // after finish so that it applies to this exit, and the animation pair depends on
        // MainActivity.IsEnglish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        this.finish();
            if (!MainActivity.IsEnglish)
                this.overridePendingTransition(R.anim.slide_out_left2, R.anim.slide_in_left2);
            else
                this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            startActivity(new Intent(this, Volume.class));
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
            startActivity(new Intent(this, Volume.class));
        // Returns true for every key, including ones not handled above, so no key-up reaches the
        // default handling.
        return true;
    }

    public boolean isOnline() {
        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Check network state depends on OS version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 onward the active Network and its capabilities are checked; null means
            // there is no default network.
            Network activeNetwork = connectivityMgr.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityMgr.getNetworkCapabilities(activeNetwork);
            // Counts as online only over Wi‑Fi, cellular or Ethernet; any other transport is
            // reported as offline.
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        } else {
            NetworkInfo activeNetInfo = connectivityMgr.getActiveNetworkInfo();
            // Before API 23 the older NetworkInfo connection flag is used instead.
            return activeNetInfo != null && activeNetInfo.isConnected();
        }
    }

    @SuppressLint("setJavaScriptEnabled")
    private void callMyAd() {
        WebView mWebView = findViewById(R.id.webView2);

        // Takes the first non-empty link among adsLink1, adsLink2 and adsLink3; for example, an
        // empty first link and a non-empty second one gives the second.
        String link = MainActivity.adsLink1;
        if (link.equals(""))
            link = MainActivity.adsLink2;
        if (link.equals(""))
            link = MainActivity.adsLink3;

        // When serverWork is false nothing is changed, so the view keeps whatever visibility the
        // layout gives it.
        if (MainActivity.serverWork) {
            if (isOnline() && !link.equals("")) {
                mWebView.setVisibility(WebView.VISIBLE);

                View.OnTouchListener handleTouch = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Consumes only move events, which blocks scrolling inside the view while
                        // taps still reach the page.
                        return (event.getAction() == MotionEvent.ACTION_MOVE);
                    }
                };
                mWebView.setOnTouchListener(handleTouch);
                // Turns on JavaScript before loadUrl so that it applies to the page being loaded.
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setVerticalScrollBarEnabled(false);
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                WebViewClient mWebViewClient = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        // Any link the page follows is sent to an outside app through ACTION_VIEW;
                        // if no app can handle it, a short toast is shown.
                        try {
                            Char_Image_en.this.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(Char_Image_en.this,
                                    "لا يوجد لديك المتجر للتحميل",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Returning true stops the web view from loading the target itself.
                        return true;
                    }
                };
                mWebView.setWebViewClient(mWebViewClient);
                mWebView.loadUrl(link);
            } else
                mWebView.setVisibility(WebView.GONE);
        }
    }
}
