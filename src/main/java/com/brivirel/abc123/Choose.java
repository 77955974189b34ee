/*
 * Menu screen that offers two choices: open CharDialog for letters or NumbersDialog for numbers.
 * onCreate binds and styles the views in UI. It then sets the title by language from
 * MainActivity.IsEnglish, attaches the button handlers and sets up the same link view used on the
 * letter screens. The back and volume keys follow the same rules as those screens.
 */
package com.brivirel.abc123;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;
import android.widget.Toast;

public class Choose extends Activity {

    private Button characters,numbers;
    private TextView Title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choose_screen);

        // Must run before the title is set and before ClickListeners, because it assigns Title,
        // characters and numbers.
        UI();
        // Picks the English or Arabic title from the shared IsEnglish flag, read once at creation.
        if (MainActivity.IsEnglish)
            Title.setText("الحروف والأرقام الإنجليزية");
        else
            Title.setText("الحروف والأرقام العربية");
        ClickListeners();
        callMyAd();
    }

    public void UI(){
        characters = findViewById(R.id.characters);
        numbers = findViewById(R.id.numbers);
        Title = findViewById(R.id.Title);

        // Applies the shared MainActivity.tf typeface to both buttons and the title.
        characters.setTypeface(MainActivity.tf);
        numbers.setTypeface(MainActivity.tf);
        Title.setTypeface(MainActivity.tf);
    }

    public void ClickListeners(){
        characters.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the chosen dialog over this screen, which stays on the back stack; the
                // transition is overridden right after startActivity so that it applies to this
                // launch.
                startActivity(new Intent(Choose.this,CharDialog.class));
                overridePendingTransition(R.anim.dialog_rotation, R.anim.return_zoom);
            }
        });

        numbers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Choose.this,NumbersDialog.class));
                overridePendingTransition(R.anim.dialog_rotation, R.anim.return_zoom);
            }
        });
    }
    /**
     * Back finishes and picks the exit animation by language; the volume keys open Volume. Every
     * key returns true, so all key-ups are consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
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
        return true;
    }

    @SuppressLint("setJavaScriptEnabled")
    public void callMyAd() {
        WebView mWebView = findViewById(R.id.webView2);

        // Tries adsLink1, then adsLink2, then adsLink3, and stops at the first non-empty one.
        String link = MainActivity.adsLink1;
        if (link.equals(""))
            link = MainActivity.adsLink2;
        if (link.equals(""))
            link = MainActivity.adsLink3;

        // When serverWork is false the view's visibility is left untouched; otherwise it is shown
        // only when online with a link, and hidden in any other case.
        if (MainActivity.serverWork) {
            if (isOnline() && !link.equals("")) {
                mWebView.setVisibility(WebView.VISIBLE);

                View.OnTouchListener handleTouch = new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // True only for move events, so dragging does not scroll the page while
                        // taps still pass through.
                        return (event.getAction() == MotionEvent.ACTION_MOVE);
                    }
                };
                mWebView.setOnTouchListener(handleTouch);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setVerticalScrollBarEnabled(false);
                mWebView.setHorizontalScrollBarEnabled(false);
                mWebView.setBackgroundColor(Color.TRANSPARENT);
                WebViewClient mWebViewClient = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        try {
                            Choose.this.startActivity(new Intent(
                                    Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(Choose.this,
                                    "لا يوجد لديك المتجر للتحميل",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Every navigation is handed to an outside app, so the web view itself
                        // only ever shows the first link.
                        return true;
                    }
                };
                mWebView.setWebViewClient(mWebViewClient);
                mWebView.loadUrl(link);
            } else
                mWebView.setVisibility(WebView.GONE);
        }
    }
    /**
     * From API 23 onward this needs an active network with Wi‑Fi, cellular or Ethernet transport;
     * older versions rely on NetworkInfo.isConnected.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Check network state depends on OS version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityMgr.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityMgr.getNetworkCapabilities(activeNetwork);
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        } else {
            NetworkInfo activeNetInfo = connectivityMgr.getActiveNetworkInfo();
            return activeNetInfo != null && activeNetInfo.isConnected();
        }
    }
}
