/*
 * Offers two ways into the character screens, talking or with pictures, and sets
 * MainActivity.withImage before opening Characters_en or Characters according to
 * MainActivity.IsEnglish. The picture button always opens the screen at once. The talking button
 * first checks isLargeAdInstalled; if it returns false, it shows MyAdActivity for a result, and
 * onActivityResult then opens the talking screen.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class CharDialog extends Activity {
    private Button Talking;
    private Button Pic;
    /**
     * Request code that lets onActivityResult recognise a return from MyAdActivity.
     */
    private final int AFTER_AD = 1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            setContentView(R.layout.char_dialog);
        } catch (InflateException e) {
        }
        UI();
        ClickListeners();
    }

    public void UI() {
        Talking = findViewById(R.id.TalkButton);
        Pic = findViewById(R.id.PictButton);
        Talking.setTypeface(MainActivity.tf);
        Pic.setTypeface(MainActivity.tf);

    }

    public void ClickListeners() {
        // withImage is set to false before the screen starts, so the character screen runs in
        // talking mode.
        Talking.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLargeAdInstalled()) {
                    MainActivity.withImage = false;
                    if (MainActivity.IsEnglish) {
                        startActivity(new Intent(CharDialog.this,
                                Characters_en.class));
                        overridePendingTransition(R.anim.slide_in_left3,
                                R.anim.slide_out_left3);
                    } else {
                        startActivity(new Intent(CharDialog.this, Characters.class));
                        overridePendingTransition(R.anim.slide_in_left,
                                R.anim.slide_out_left);
                    }
                } else {
                    // The talking screen opens later in onActivityResult, once MyAdActivity
                    // returns.
                    startActivityForResult(new Intent(CharDialog.this,
                                    MyAdActivity.class),
                            AFTER_AD);
                }
            }
        });
        // Sets withImage to true and skips the ad check entirely.
        Pic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.withImage = true;
                if (MainActivity.IsEnglish) {
                    startActivity(new Intent(CharDialog.this, Characters_en.class));
                    overridePendingTransition(R.anim.slide_in_left3,
                            R.anim.slide_out_left3);
                } else {
                    startActivity(new Intent(CharDialog.this, Characters.class));
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);
                }

            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            startActivity(new Intent(this, Volume.class));
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            startActivity(new Intent(this, Volume.class));
        }
        return true;
    }

    /**
     * Returns true when no large ad is configured (null or empty package or image link) or when
     * the configured package is installed; getPackageInfo throws NameNotFoundException only if it
     * is missing, which gives false.
     */
    public boolean isLargeAdInstalled() {
        if (MainActivity.largeAdPkg == null
                || MainActivity.largeAdImgURl == null
                || MainActivity.largeAdPkg.equals("")
                || MainActivity.largeAdImgURl.equals("")) {
            return true;
        } else {
            PackageManager pm = this.getPackageManager();
            try {
                pm.getPackageInfo(MainActivity.largeAdPkg, PackageManager.GET_META_DATA);
                return true;
            } catch (NameNotFoundException e) {
            }
            return false;
        }
    }

    /**
     * Any return with request code AFTER_AD opens the talking screen, whatever the result code, so
     * leaving the ad in any way still continues.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AFTER_AD) {
            MainActivity.withImage = false;
            if (MainActivity.IsEnglish) {
                startActivity(new Intent(this, Characters_en.class));
                overridePendingTransition(R.anim.slide_in_left3,
                        R.anim.slide_out_left3);
            } else {
                startActivity(new Intent(this, Characters.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        }
    }

}
