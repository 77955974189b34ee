/*
 * Runs a single-screen arithmetic quiz that shows two numbers from 0 to 10, an operator and three
 * candidate answers, in either addition or subtraction mode. onCreate picks the digit font, then
 * UI() looks up the views and reads the mode from the launching intent, SetAll() deals a round,
 * and ClickListeners() wires the buttons. The round's state is shared through CorrectAnswer, which
 * SetAll writes and every answer handler reads. An answer click locks all three buttons, shows a
 * correct or incorrect image and plays a sound; reset unlocks them and deals again. Alongside the
 * quiz, callMyAd may load a link from MainActivity into a WebView.
 */
package com.brivirel.abc123;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Addittion_Game extends Activity {

    private Typeface NumFont;
    /**
     * Starts true, so the game stays in addition mode unless the launching intent carries a false
     * "Addittion" extra; SetAll reads it to pick the operator.
     */
    private boolean IsAddittion = true;
    private TextView Num1;
    private TextView Num2;
    private ImageView answer;
    private Button Answer1;
    private Button Answer2;
    private Button Answer3;
    /**
     * Holds the newest MediaPlayer only; each answer click replaces it, and the completion
     * listener frees the player that finished.
     */
    private MediaPlayer Speaker;
    /**
     * Written by SetAll each round and read by all three answer handlers, which compare a button's
     * text with this value's decimal string.
     */
    int CorrectAnswer;
    private Button reset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_sub_scr);
        if (!MainActivity.IsEnglish) {
            NumFont = Typeface.createFromAsset(getAssets(), "fonts/BArabics.ttf");
        } else {
            NumFont = Typeface.createFromAsset(getAssets(), "fonts/10CESB.TTF");
        }
        UI();
        SetAll();
        ClickListeners();
        callMyAd();
    }

    /**
     * The reset button and the result image start hidden and only appear once an answer has been
     * chosen.
     */
    private void UI() {
        reset = findViewById(R.id.reset);
        reset.setVisibility(View.INVISIBLE);
        answer = findViewById(R.id.answer);
        answer.setVisibility(View.INVISIBLE);

        TextView title = findViewById(R.id.add_sub_title);
        title.setTypeface(MainActivity.tf);

        TextView pluse = findViewById(R.id.Pluse_Sign);
        // If the intent has no extras, getExtras() returns null and the exception is swallowed, so
        // the screen keeps the "+" sign and addition mode.
        try {
            IsAddittion = this.getIntent().getExtras().getBoolean("Addittion");
            if (!IsAddittion) {
                pluse.setText("-");
                title.setText(R.string.Subtraction);
            }
        } catch (Exception ignored) {

        }
        TextView equalText = findViewById(R.id.equalText);
        equalText.setTypeface(MainActivity.tf);

        Answer1 = findViewById(R.id.Answer1);
        Answer2 = findViewById(R.id.Answer2);
        Answer3 = findViewById(R.id.Answer3);
        Answer1.setTypeface(NumFont);
        Answer2.setTypeface(NumFont);
        Answer3.setTypeface(NumFont);
        Num1 = findViewById(R.id.Number1);
        Num2 = findViewById(R.id.Number2);
        Num1.setTypeface(NumFont);
        Num2.setTypeface(NumFont);

        if (!MainActivity.IsEnglish) {
            Answer1.setTextSize(40);
            Answer2.setTextSize(40);
            Answer3.setTextSize(40);
            Num1.setTextSize(65);
            Num2.setTextSize(65);
        }
    }

    /**
     * Deals one round: draws operands, stores CorrectAnswer, derives two wrong values and places
     * all three on the buttons in a random order.
     */
    void SetAll() {
        int a = 0;
        int b = 0;
        // Math.random() * 11 truncated to int gives a whole number from 0 to 10 inclusive.
        a = (int) (Math.random() * 11) + 0;
        b = (int) (Math.random() * 11) + 0;
        Num1.setText(a + "");
        Num2.setText(b + "");
        if (IsAddittion) {
            a = (int) (Math.random() * 11) + 0;
            b = (int) (Math.random() * 11) + 0;
            Num1.setText(a + "");
            Num2.setText(b + "");
            CorrectAnswer = a + b;
        } else {
            a = (int) (Math.random() * 11) + 0;
            b = (int) (Math.random() * 11) + 0;
            // Redraws both operands until b <= a, so the difference is never negative; for example
            // a=3, b=8 is rejected, while a=8, b=3 gives CorrectAnswer 5.
            while (b > a) {
                a = (int) (Math.random() * 11) + 0;
                b = (int) (Math.random() * 11) + 0;
            }
            if (MainActivity.IsEnglish) {
                Num1.setText(a + "");
                Num2.setText(b + "");
            } else {
                Num1.setText(b + "");
                Num2.setText(a + "");
            }
            CorrectAnswer = a - b;
        }
        // pos is 1, 2 or 3; it chooses the button that holds the correct answer and also offsets
        // the wrong answers below 11.
        int pos = (int) (Math.random() * 3.0) + 1;
        int wrong1 = 0, wrong2 = 0;
        // Above 10 the wrong answers are fixed offsets: a=7, b=5 gives 12, so the choices are 12,
        // 14 and 9.
        if (CorrectAnswer > 10) {
            wrong1 = CorrectAnswer + 2;
            wrong2 = CorrectAnswer - 3;
        } else if (CorrectAnswer < 10) {
            wrong1 = CorrectAnswer + pos;
            wrong2 = CorrectAnswer + pos + 1;
        } else {
            wrong1 = CorrectAnswer + pos + 2;
            wrong2 = CorrectAnswer + pos;
        }
        // The wrong values fill the other two buttons in order; with pos 2 the result is
        // Answer1=wrong1, Answer2=correct, Answer3=wrong2.
        if (pos == 1) {
            Answer1.setText(CorrectAnswer + "");
            Answer2.setText(wrong1 + "");
            Answer3.setText(wrong2 + "");
        } else if (pos == 2) {
            Answer2.setText(CorrectAnswer + "");
            Answer1.setText(wrong1 + "");
            Answer3.setText(wrong2 + "");
        } else if (pos == 3) {
            Answer3.setText(CorrectAnswer + "");
            Answer1.setText(wrong1 + "");
            Answer2.setText(wrong2 + "");
        }
    }

    private void ClickListeners() {
        // Re-enables the three answers, deals a new round and hides the reset button and result
        // image again, returning the screen to its start state.
        reset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Answer1.setEnabled(true);
                Answer2.setEnabled(true);
                Answer3.setEnabled(true);
                SetAll();
                reset.setVisibility(View.INVISIBLE);
                answer.setVisibility(View.INVISIBLE);
            }
        });
        // Disabling all three buttons first means only one answer per round counts until reset is
        // pressed.
        Answer1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                reset.setVisibility(View.VISIBLE);
                Answer1.setEnabled(false);
                Answer2.setEnabled(false);
                Answer3.setEnabled(false);
                if (Answer1.getText().equals(CorrectAnswer + "")) {
                    answer.setImageResource(R.drawable.correct);
                    answer.setVisibility(View.VISIBLE);
                    Speaker = MediaPlayer.create(Addittion_Game.this, R.raw.correct);
                    Speaker.start();
                } else {
                    answer.setImageResource(R.drawable.incorrect);
                    answer.setVisibility(View.VISIBLE);
                    Speaker = MediaPlayer.create(Addittion_Game.this, R.raw.incorrect);
                    Speaker.start();
                }
                // Frees the finished player: it stops it if still playing, then calls reset and
                // release, and ignores IllegalStateException from a player in an unexpected state.
                Speaker.setOnCompletionListener(new OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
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
        // Same flow as the Answer1 handler, but checking Answer2's text.
        Answer2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                reset.setVisibility(View.VISIBLE);
                Answer1.setEnabled(false);
                Answer2.setEnabled(false);
                Answer3.setEnabled(false);
                if (Answer2.getText().equals(CorrectAnswer + "")) {
                    answer.setImageResource(R.drawable.correct);
                    answer.setVisibility(View.VISIBLE);
                    Speaker = MediaPlayer.create(Addittion_Game.this, R.raw.correct);
                    Speaker.start();
                } else {
                    answer.setImageResource(R.drawable.incorrect);
                    answer.setVisibility(View.VISIBLE);
                    Speaker = MediaPlayer.create(Addittion_Game.this, R.raw.incorrect);
                    Speaker.start();
                }
                Speaker.setOnCompletionListener(new OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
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

        // Same flow as the Answer1 handler, but checking Answer3's text.
        Answer3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                reset.setVisibility(View.VISIBLE);
                Answer1.setEnabled(false);
                Answer2.setEnabled(false);
                Answer3.setEnabled(false);
                if (Answer3.getText().equals(CorrectAnswer + "")) {
                    answer.setImageResource(R.drawable.correct);
                    answer.setVisibility(View.VISIBLE);
                    Speaker = MediaPlayer.create(Addittion_Game.this, R.raw.correct);
                    Speaker.start();
                } else {
                    answer.setImageResource(R.drawable.incorrect);
                    answer.setVisibility(View.VISIBLE);
                    Speaker = MediaPlayer.create(Addittion_Game.this, R.raw.incorrect);
                    Speaker.start();
                }
                Speaker.setOnCompletionListener(new OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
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

    @SuppressLint("SetJavaScriptEnabled")
    private void callMyAd() {
        final WebView webView = findViewById(R.id.webView2);
        String link = MainActivity.adsLink1;
        if (link.equals("")) {
            link = MainActivity.adsLink2;
        }
        if (link.equals("")) {
            link = MainActivity.adsLink3;
        }
        // When serverWork is false the WebView's visibility is left as the layout set it.
        if (MainActivity.serverWork) {
            if (isOnline() && !link.equals("")) {
                webView.setVisibility(View.VISIBLE);
                // Returning true for ACTION_MOVE swallows drags, so the page cannot be scrolled,
                // while taps still reach it.
                webView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return (event.getAction() == MotionEvent.ACTION_MOVE);
                    }

                });
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setBackgroundColor(Color.TRANSPARENT);
                // Every navigation inside the page is handed to an external ACTION_VIEW intent and
                // true is returned, so the WebView never loads it itself; without a handling app,
                // a short toast is shown.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(Addittion_Game.this, "لا يوجد لديك المتجر للتحميل",
                                    Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }

                });
                webView.loadUrl(link);
            } else {
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports whether a network that can carry traffic is active, using the API that matches the
     * device's SDK level.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 the active network counts only if it uses Wi-Fi, cellular or Ethernet
        // transport; a VPN-only or Bluetooth link returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // > API 22
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            return capabilities != null
                    && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        }
        // Older devices fall back to the deprecated NetworkInfo check.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
