/*
 * Builds the app's start screen, where each button starts an animation that plays a short rope
 * sound and, when the animation ends, opens the Choose screen, another app or its store page, this
 * app's store page, a share sheet or a social page. onCreate loads a typeface and two animations,
 * lowers the music volume and starts an asynchronous fetch of a JSON config. On success the config
 * feeds an update prompt, a blocking dialog, the serverWork flag and a web ad banner, in the order
 * getJsonInfo, then checkAdPkg, then callMyAd. Static fields hold the typeface, the language
 * choice and the ad data. The back key asks before finishing, and the volume keys open the Volume
 * screen.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Filled by UI(), which must run before ClickListeners(), because every listener reads these
     * fields and would hit null otherwise.
     */
    private Button Arabic, English, Rate, Share, Face, Zoo, ShapsAndColors;

    /**
     * Holds the parsed config once a response arrives. The blocking dialog reads it again later,
     * when its button is tapped.
     */
    private JSONObject JObj;

    /**
     * Assigned in onCreate before UI() applies it to the buttons and the title.
     */
    public static Typeface tf;

    private PackageManager packageManager;
    /**
     * Filled from the ad_pkg1..ad_pkg3 keys and checked by checkAdPkg against the packages
     * installed on the device.
     */
    private String adPkg1, adPkg2, adPkg3;

    /**
     * animAr is shared by Arabic, ShapsAndColors, Rate and Face, and animEn by English, Zoo and
     * Share. Each click replaces the animation's listener, so the action run at the end belongs to
     * the button clicked last.
     */
    private Animation animEn, animAr;
    /**
     * Set to false by the Arabic button and to true by the English button, in both cases before
     * Choose is started.
     */
    public static boolean IsEnglish = false;
    /**
     * Starts true. A failed fetch sets it false, and a successful one overwrites it with the
     * config's serverWork key. callMyAd changes the ad view only while it is true.
     */
    static boolean serverWork = true;
    /**
     * Stays true until a response is parsed, and getData does nothing once it is false.
     */
    boolean Run = true;
    /**
     * Seconds since the epoch as text. For example, 1234567 ms gives "1234". It is appended to the
     * config URL.
     */
    String ts = null;
    /**
     * An empty string means no ad. callMyAd takes the first non-empty link of the three, and
     * checkAdPkg blanks the link of any ad whose package is already installed.
     */
    public static String adsLink1 = "";
    public static String adsLink2 = "";
    public static String adsLink3 = "";
    /**
     * Filled from the large_ad_image and large_ad_package keys of the config.
     */
    public static String largeAdImgURl;
    public static String largeAdPkg;
    /**
     * Replaced on every click. Each player releases itself in its own completion listener, so
     * replacing this reference does not leave the old one unreleased once it finishes.
     */
    MediaPlayer RopeSound;
    public static boolean withImage = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        // Must be called before setContentView; Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.activity_main);

        packageManager = getPackageManager();
        // Only starts an asynchronous request and returns at once. Its callbacks look up webView2,
        // so the layout must already be set.
        getData();

        // Created before UI() so the buttons get the font when they are looked up.
        tf = Typeface.createFromAsset(getAssets(), "fonts/KSina.ttf");

        animAr = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_ar);
        animEn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_en);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets music to the maximum divided by 1.3, truncated. For example, a maximum of 15 gives
        // 11.53, which becomes 11. Flags of 0 show no volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 1.3), 0);
        // Runs before ClickListeners because the listeners use the button fields that UI assigns.
        UI();
        ClickListeners();
    }

    /**
     * Looks up the buttons and the title and gives each the shared typeface. The title stays local
     * because nothing else in this class uses it.
     */
    public void UI() {
        Arabic = findViewById(R.id.ArabicButton);
        English = findViewById(R.id.EnglishButton);
        Rate = findViewById(R.id.rate);
        Share = findViewById(R.id.share);
        Face = findViewById(R.id.face);
        TextView jadwalTitle = findViewById(R.id.jadwalTitle);
        Zoo = findViewById(R.id.Zoo);
        ShapsAndColors = findViewById(R.id.shapsandColors);

        Arabic.setTypeface(tf);
        English.setTypeface(tf);
        Rate.setTypeface(tf);
        Share.setTypeface(tf);
        Face.setTypeface(tf);
        jadwalTitle.setTypeface(tf);
        Zoo.setTypeface(tf);
        ShapsAndColors.setTypeface(tf);
    }

    /**
     * Every button follows one pattern: start an animation, attach a listener whose start plays
     * the rope sound and whose end runs the button's action. The action therefore waits for the
     * animation to finish.
     */
    public void ClickListeners() {
        Arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the animation starts, so the value is in place by the time Choose
                // opens at animation end.
                IsEnglish = false;
                Arabic.startAnimation(animAr);
                // Replaces whatever listener another button left on animAr.
                animAr.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // MediaPlayer.create returns null when the resource cannot be prepared,
                        // hence the null check before start.
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            // The player cleans itself up when playback ends: it stops only if
                            // still playing, then resets and releases. An IllegalStateException
                            // from a player in an unexpected state is swallowed, so cleanup does
                            // not crash the screen.
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens Choose, which can read IsEnglish as set above.
                        startActivity(new Intent(MainActivity.this, Choose.class));
                        // The Arabic path slides with slide_in_left and slide_out_left, while the
                        // English path below uses the "3" variants.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        English.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsEnglish = true;
                English.startAnimation(animEn);
                animEn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startActivity(new Intent(MainActivity.this, Choose.class));
                        overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        // Unlike the two language buttons, this one leaves IsEnglish unchanged.
        ShapsAndColors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShapsAndColors.startAnimation(animAr);
                animAr.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // isPackageInstalled decides this by whether getPackageInfo throws
                        // NameNotFoundException.
                        if (isPackageInstalled("com.brivirel.colorsAndShapes", packageManager)) {
                            startActivity(packageManager.getLaunchIntentForPackage("com.brivirel.colorsAndShapes"));
                        } else {
                            AlertDialog.Builder builder;
                            // The Material alert theme is used from Lollipop on, and the default
                            // dialog theme on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(MainActivity.this);
                            }
                            builder.setTitle("الانتقال للمتجر").setMessage("عذرا هذه اللعبة ليست موجودة لديك! هل تريد تحميلها من المتجر؟").setPositiveButton("حسناً", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Tries the market: scheme first. If no app handles it,
                                        // the thrown ActivityNotFoundException is caught as
                                        // Exception and the web store page opens instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivirel.colorsAndShapes")));
                                    } catch (Exception e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.brivirel.colorsAndShapes")));
                                    }
                                }
                            })
                                    .setNegativeButton("لاحقاً", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        // Runs in both branches, including when only the dialog was shown and no
                        // activity started.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        Zoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Zoo.startAnimation(animEn);
                animEn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Same flow as the shapes button, checked against the zoo package instead.
                        if (isPackageInstalled("com.realdream.alphabetzoo", packageManager)) {
                            startActivity(packageManager.getLaunchIntentForPackage("com.realdream.alphabetzoo"));
                        } else {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(MainActivity.this);
                            }
                            // The dialog offers the store page for the missing package or
                            // dismisses on the negative button.
                            builder.setTitle("الانتقال للمتجر").setMessage("عذراً هذه اللعبة ليست موجودة لديك! هل تريد تحميلها من المتجر؟").setPositiveButton("حسناً", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.realdream.alphabetzoo")));
                                    } catch (Exception e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.realdream.alphabetzoo")));
                                    }
                                }
                            })
                                    .setNegativeButton("لاحقاً", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                        overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });


        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rate.startAnimation(animAr);
                animAr.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Shows a short thank-you toast before opening this app's own store page.
                        Toast.makeText(getBaseContext(), "شكرا لك", Toast.LENGTH_SHORT).show();
                        try {
                            // Uses the same store fallback as the other buttons, market: scheme
                            // first and web page second.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivirel.abc123")));
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.brivirel.abc123")));
                        }
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });


        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Share.startAnimation(animEn);

                animEn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Builds an ACTION_SEND intent with a text/plain store link. createChooser
                        // shows the app picker on every share instead of reusing a default app.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        String link = "http://play.google.com/store/apps/details?id=com.brivirel.abc123";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                        sendIntent.setType("text/plain");
                        startActivity(Intent.createChooser(sendIntent, "مشاركة عبر : "));
                        overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });


        Face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Face.startAnimation(animAr);
                animAr.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        RopeSound = MediaPlayer.create(MainActivity.this, R.raw.rope);
                        if (RopeSound != null) {
                            RopeSound.start();
                            RopeSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    if (mediaPlayer != null) {
                                        try {
                                            if (mediaPlayer.isPlaying()) {
                                                mediaPlayer.stop();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                        } catch (IllegalStateException e) {

                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Tries the social app's own scheme first, then the web page. If both
                        // throw, the click does nothing visible.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")));
                        } catch (Exception e) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/sample.page")));
                            } catch (Exception e1) {

                            }
                        }
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back shows a confirm dialog. Its positive button finishes this activity, and its
        // negative button only dismisses the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setMessage("هل تريد الخروج ؟")
                    .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();

                        }
                    })
                    .setNegativeButton("لا", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP){
            // Volume up and volume down both open the Volume screen.
            startActivity(new Intent(MainActivity.this,Volume.class));
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
            startActivity(new Intent(MainActivity.this,Volume.class));
        }

        // Returns true for every key code, including keys not tested above, so no key release is
        // passed on to the default handling.
        return true;
    }

    /**
     * Fetches only while Run is true and a network is up. Otherwise it returns silently and
     * serverWork keeps its current value.
     */
    public void getData() {
        if (Run) {
            if (isOnline()) {
                ts = Long.toString(System.currentTimeMillis() / 1000);
                AsyncHttpClient client = new AsyncHttpClient();

                // The base URL comes from the system property abc123.configUrl, or the built-in
                // default when it is unset. The notimport query value changes every second, so a
                // request in a later second uses a new URL.
                client.get(System.getProperty("abc123.configUrl", "https://config.example/newAppsData/abc123.json") + "?notimport=" + ts, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // Cleared before parsing, so even a malformed body stops any later getData
                        // call from fetching again.
                        Run = false;
                        try {
                            JObj = new JSONObject(new String(response));

                            Log.i("getData", JObj.toString());
                            // Each getString throws JSONException if its key is missing. The
                            // remaining assignments and the three calls below are then skipped,
                            // "Error 1" is shown and no ad is set up, while fields already
                            // assigned keep their new values.
                            adsLink1 = JObj.getString("ad_link");
                            adsLink2 = JObj.getString("ad_link2");
                            adsLink3 = JObj.getString("ad_link3");
                            adPkg1 = JObj.getString("ad_pkg1");
                            adPkg2 = JObj.getString("ad_pkg2");
                            adPkg3 = JObj.getString("ad_pkg3");
                            largeAdImgURl = JObj.getString("large_ad_image");
                            largeAdPkg = JObj.getString("large_ad_package");


                            // Order matters. getJsonInfo sets serverWork from the config,
                            // checkAdPkg then blanks links for installed packages, and callMyAd
                            // picks from what remains. getJsonInfo catches its own JSONException,
                            // so the two later calls still run if a flag key is missing.
                            getJsonInfo();
                            checkAdPkg();
                            callMyAd();
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, "Error 1", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // Only serverWork changes; Run stays true, so a later getData call, as
                        // made by a new instance's onCreate, tries again.
                        serverWork = false;
                    }

                    // Reads the version and blocking flags. A missing key stops at the first
                    // failing read and shows "Error 2".
                    private void getJsonInfo() {
                        try {
                            if (JObj.getBoolean("newVersionCheck")) {
                                int appVersion = JObj.getInt("app_version");
                                // Prompts only when newVersionCheck is true and app_version
                                // differs from 5. For example, app_version 6 shows the update
                                // dialog, and app_version 5 shows nothing.
                                if (appVersion != 5) {
                                    new AlertDialog.Builder(MainActivity.this)
                                            .setMessage("يوجد نسخة جديده للبرنامج هل ترغب في التحديث ؟")
                                            .setCancelable(true)
                                            .setPositiveButton("تحديث", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivirel.abc123")));
                                                    } catch (Exception e1) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.brivirel.abc123")));
                                                    }

                                                }
                                            })
                                            .setNegativeButton("لاحقا", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                            // Overwrites serverWork before callMyAd reads it, so the config alone
                            // decides whether the ad view is touched.
                            serverWork = JObj.getBoolean("serverWork");
                            // This dialog is not cancelable, so back and outside taps do not close
                            // it. Its single button is the only way out.
                            if (JObj.getBoolean("market_block")) {

                                new AlertDialog.Builder(MainActivity.this)
                                        .setMessage("عذرا !!\nهذه النسخة لم تعد تعمل يجب تحميل النسخة الجديده")
                                        .setCancelable(false)
                                        .setPositiveButton("تحميل",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        String newPackge = null;
                                                        try {
                                                            // Reads newPackge from JObj when the button is
                                                            // tapped, not when the dialog was built.
                                                            newPackge = JObj.getString("newPackge");
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newPackge)));
                                                        } catch (Exception e1) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + newPackge)));
                                                        }
                                                        // finish() closes this activity, and killProcess
                                                        // then ends the whole app process right after
                                                        // starting the store.
                                                        finish();
                                                        Process.killProcess(Process.myPid());
                                                    }
                                                }).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(MainActivity.this, "Error 2", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }


    /**
     * From Marshmallow on, it checks the active network's capabilities and counts only Wi-Fi,
     * cellular and Ethernet transports; a network with none of these counts as offline. Older
     * versions fall back to NetworkInfo.isConnected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            // No active network means offline, before capabilities are queried.
            if (network == null)
                return false;

            NetworkCapabilities nwc = cm.getNetworkCapabilities(network);
            return nwc != null && (nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nwc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        } else {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        }

    }

    private void callMyAd() {
        WebView webView2 = findViewById(R.id.webView2);
        String realAd;
        // Picks the first non-empty link. For example, if adsLink1 is "" and adsLink2 is "x",
        // realAd is "x". If all three are empty, realAd is "" and the view is hidden below.
        if (!adsLink1.equals("")) {
            realAd = adsLink1;
        } else if (!adsLink2.equals("")) {
            realAd = adsLink2;
        } else {
            realAd = adsLink3;
        }
        // When serverWork is false, the ad view is left exactly as the layout defined it.
        if (serverWork) {
            // Connectivity is checked again at display time, since the response may arrive after
            // the network has dropped.
            if (isOnline() && !realAd.equals("")) {
                webView2.setVisibility(View.VISIBLE);

                // Consume move events so the ad view cannot be scrolled
                webView2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
                            return true;
                        else
                            return false;
                    }
                });

                // JavaScript is turned on so the ad page can run its own scripts.
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.setVerticalScrollBarEnabled(false);
                webView2.setHorizontalScrollBarEnabled(false);
                // The layout behind shows through any transparent areas of the ad page.
                webView2.setBackgroundColor(Color.TRANSPARENT);
                // Every navigation inside the ad, including taps on links, is sent to an outside
                // app via ACTION_VIEW. Returning true stops the WebView from loading the URL
                // itself, and a toast appears when no app can open it.
                webView2.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(MainActivity.this, "لا يوجد لديك المتجر للتحميل", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });
                // Loads the chosen link only after the client and settings above are in place, so
                // its first navigation already goes through them.
                webView2.loadUrl(realAd);
            } else {
                webView2.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Flags of 0 ask for no extra package details; only whether the lookup throws matters.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Blanks the link of every ad whose package is already installed, so no ad is shown for an app
     * the user already has. For example, if ad_pkg1 is installed and ad_pkg2 is not, adsLink1
     * becomes "" and callMyAd shows adsLink2.
     */
    private void checkAdPkg() {
        if (isPackageInstalled(adPkg1, packageManager))
            adsLink1 = "";
        if (isPackageInstalled(adPkg2, packageManager))
            adsLink2 = "";
        if (isPackageInstalled(adPkg3, packageManager))
            adsLink3 = "";
    }
}
