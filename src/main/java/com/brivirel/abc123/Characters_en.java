/*
 * Shows 26 letter buttons for the English alphabet. Tapping a button speaks its letter, and a
 * toggle switches every button between lowercase and uppercase. A tap first plays a shared zoom
 * animation. When that animation ends, playSound runs on the single MediaPlayer, and when playback
 * completes Char_Image_en opens with the letter and its sound id, but only if
 * MainActivity.withImage is set. onCreate must bind the views before it wires the listeners, and
 * the player is kept until onDestroy releases it. Key handling either leaves the screen or opens
 * Volume, and a web ad loads into a WebView when a link and a network are available.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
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

/**
 * Holds all state for one alphabet screen: the button fields, the case flag, the shared animation
 * and the player. The anonymous listeners built in ClickListeners read these fields when they run,
 * not when they are registered, so they always see the latest values.
 */
public class Characters_en extends Activity {
    /**
     * Char1 to Char26 match a to z in order, as the toggle handler's setText calls show: Char1
     * gets a or A, and Char26 gets z or Z. Button N plays raw resource charN_en. Small_Capital is
     * the case toggle. Every one of these is null until UI() runs.
     */
    private Button Char1, Char2, Char3, Char4, Char5, Char6, Char7, Char8, Char9
            , Char10, Char11, Char12, Char13, Char14, Char15, Char16, Char17, Char18
            , Char19, Char20, Char21, Char22, Char23, Char24, Char25, Char26, Small_Capital;
    /**
     * One Animation object is shared by all 26 buttons. Each tap installs a new listener on it, so
     * the listener in place when the animation ends comes from the most recent tap, and that tap's
     * sound is the one played.
     */
    Animation ButtonEffect;
    /**
     * Records which case the buttons show; true means the next toggle switches them to lowercase.
     * It starts true and only the Small_Capital handler changes it.
     */
    boolean IsCapital = true;
    /**
     * One player serves every letter. playSound resets it before each new source, and each
     * letter's animation-end handler replaces its completion listener.
     */
    private MediaPlayer Speaker;

    /**
     * Builds the screen in a fixed order: window feature, layout, animation, view lookups,
     * listeners, player, then the ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.characters_screen_en);
        // Loaded once here and reused by every letter tap instead of being loaded per tap.
        ButtonEffect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast);
        // UI() has to run before ClickListeners(), because ClickListeners dereferences every
        // button field; swapping the two calls would throw a NullPointerException.
        UI();
        ClickListeners();
        // Created after the listeners are attached, which is still early enough because taps are
        // only delivered after onCreate returns.
        Speaker = new MediaPlayer();
        // Depends on setContentView above, because it looks up the WebView by id.
        callMyAd();
    }

    /**
     * Frees the player's native resources when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release this MediaPlayer cannot be prepared or started again; a new instance would
        // be needed.
        Speaker.release();
    }

    /**
     * Looks up the title and all 27 buttons in the layout set in onCreate. It only stores
     * references and attaches no behaviour.
     */
    public void UI() {
        TextView chTitle = findViewById(R.id.chTitle);
        // Reads the shared static font MainActivity.tf, so the title's look depends on what
        // MainActivity stored there.
        chTitle.setTypeface(MainActivity.tf);

        // The ids run from Char1 to Char26 in alphabet order. Each id must exist in
        // characters_screen_en, or the later setText and setOnClickListener calls fail on a null
        // field.
        Char1 = findViewById(R.id.Char1);
        Char2 = findViewById(R.id.Char2);
        Char3 = findViewById(R.id.Char3);
        Char4 = findViewById(R.id.Char4);
        Char5 = findViewById(R.id.Char5);
        Char6 = findViewById(R.id.Char6);
        Char7 = findViewById(R.id.Char7);
        Char8 = findViewById(R.id.Char8);
        Char9 = findViewById(R.id.Char9);
        Char10 = findViewById(R.id.Char10);
        Char11 = findViewById(R.id.Char11);
        Char12 = findViewById(R.id.Char12);
        Char13 = findViewById(R.id.Char13);
        Char14 = findViewById(R.id.Char14);
        Char15 = findViewById(R.id.Char15);
        Char16 = findViewById(R.id.Char16);
        Char17 = findViewById(R.id.Char17);
        Char18 = findViewById(R.id.Char18);
        Char19 = findViewById(R.id.Char19);
        Char20 = findViewById(R.id.Char20);
        Char21 = findViewById(R.id.Char21);
        Char22 = findViewById(R.id.Char22);
        Char23 = findViewById(R.id.Char23);
        Char24 = findViewById(R.id.Char24);
        Char25 = findViewById(R.id.Char25);
        Char26 = findViewById(R.id.Char26);

        // The toggle that flips every letter button between the two cases.
        Small_Capital = findViewById(R.id.Small_Capital);
    }

    /**
     * Attaches one handler to the toggle and one to each of the 26 letter buttons. Every letter
     * handler runs the same chain: start the shared animation, play charN_en when it ends, and
     * open Char_Image_en on completion if picture mode is on.
     */
    private void ClickListeners() {
        Small_Capital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current case and flips it. For example, a first tap with IsCapital
                // true switches to lowercase, and a second tap goes back to capitals.
                if (IsCapital) {
                    IsCapital = false;
                    // The toggle's label names the case now shown, so after this branch it reads
                    // Small Letters.
                    Small_Capital.setText("Small Letters");

                    // Each button gets its letter. This text is also what a later tap on that
                    // button passes to Char_Image_en as the data extra.
                    Char1.setText("a");
                    Char2.setText("b");
                    Char3.setText("c");
                    Char4.setText("d");
                    Char5.setText("e");
                    Char6.setText("f");
                    Char7.setText("g");
                    Char8.setText("h");
                    Char9.setText("i");
                    Char10.setText("j");
                    Char11.setText("k");
                    Char12.setText("l");
                    Char13.setText("m");
                    Char14.setText("n");
                    Char15.setText("o");
                    Char16.setText("p");
                    Char17.setText("q");
                    Char18.setText("r");
                    Char19.setText("s");
                    Char20.setText("t");
                    Char21.setText("u");
                    Char22.setText("v");
                    Char23.setText("w");
                    Char24.setText("x");
                    Char25.setText("y");
                    Char26.setText("z");
                } else {
                    // Sets the flag back so the next toggle goes to lowercase again.
                    IsCapital = true;
                    // The label now reads Capital Letters, matching the buttons set below.
                    Small_Capital.setText("Capital Letters");

                    // Same order as the lowercase branch, from Char1 A to Char26 Z, so the button
                    // positions keep their letter and only the case changes.
                    Char1.setText("A");
                    Char2.setText("B");
                    Char3.setText("C");
                    Char4.setText("D");
                    Char5.setText("E");
                    Char6.setText("F");
                    Char7.setText("G");
                    Char8.setText("H");
                    Char9.setText("I");
                    Char10.setText("J");
                    Char11.setText("K");
                    Char12.setText("L");
                    Char13.setText("M");
                    Char14.setText("N");
                    Char15.setText("O");
                    Char16.setText("P");
                    Char17.setText("Q");
                    Char18.setText("R");
                    Char19.setText("S");
                    Char20.setText("T");
                    Char21.setText("U");
                    Char22.setText("V");
                    Char23.setText("W");
                    Char24.setText("X");
                    Char25.setText("Y");
                    Char26.setText("Z");
                }
            }
        });

        // First letter, a or A. startAnimation is called before the listener is set; this works
        // because onAnimationEnd is only called once the animation has run, after this method
        // returns.
        Char1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the zoom on the tapped button itself. The same Animation object is also
                // attached to any button tapped earlier.
                Char1.startAnimation(ButtonEffect);
                // Replaces the listener left by an earlier tap on any button, because ButtonEffect
                // is shared.
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    // Nothing happens at the start or on a repeat; only the end event drives the
                    // chain.
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    // The sound starts only after the zoom finishes, so the animation and the
                    // audio run one after the other.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char1_en));
                        // Registered after playSound has already started playback. It replaces the
                        // completion listener from any previous letter, so it acts for the letter
                        // tapped most recently.
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // MainActivity.withImage decides whether speaking a letter moves
                                // on to the picture screen. The back key in this activity clears
                                // it.
                                if (MainActivity.withImage) {
                                    // Uses the outer activity as the context, because this code
                                    // runs inside nested anonymous classes.
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    // getText returns a CharSequence with the letter in its
                                    // current case, for example a after the toggle switched to
                                    // small letters, otherwise A.
                                    intent.putExtra("data", Char1.getText());
                                    // Passes the raw resource id itself, not the URI, so
                                    // Char_Image_en receives the same sound.
                                    intent.putExtra("PLayerData", R.raw.char1_en);
                                    // The new screen is started while this activity stays on the
                                    // back stack.
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Second letter, b or B; same chain as Char1 with char2_en.
        Char2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char2.startAnimation(ButtonEffect);
                // Installing this listener makes Char2's end handler the active one, even if
                // Char1's animation is still running.
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The raw id in this URI must match the one put into PLayerData below, so
                        // the picture screen gets the same sound.
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char2_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char2.getText());
                                    intent.putExtra("PLayerData", R.raw.char2_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Third letter, c or C, tied to char3_en.
        Char3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char3.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char3_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // With withImage false the letter is only spoken and the user
                                // stays on this screen.
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char3.getText());
                                    intent.putExtra("PLayerData", R.raw.char3_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Fourth letter, d or D, tied to char4_en.
        Char4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char4.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // If playSound fails inside its try block nothing is heard, and the
                        // completion listener below is still installed.
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char4_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char4.getText());
                                    intent.putExtra("PLayerData", R.raw.char4_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Fifth letter, e or E, tied to char5_en.
        Char5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char5.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char5_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    // After a switch to capitals the extra carries E, after a
                                    // switch to lowercase it carries e.
                                    intent.putExtra("data", Char5.getText());
                                    intent.putExtra("PLayerData", R.raw.char5_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Sixth letter, f or F, tied to char6_en.
        Char6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char6.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char6_en));
                        // Completion listeners belong to the single Speaker, so only one letter's
                        // navigation is pending at any time.
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char6.getText());
                                    intent.putExtra("PLayerData", R.raw.char6_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Seventh letter, g or G, tied to char7_en.
        Char7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char7.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char7_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char7.getText());
                                    // The key is spelled PLayerData exactly; the reading screen
                                    // has to use the same key to find the id.
                                    intent.putExtra("PLayerData", R.raw.char7_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Eighth letter, h or H, tied to char8_en.
        Char8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char8.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // playSound blocks until the clip is prepared, so the completion listener
                        // is set only after start has been called.
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char8_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char8.getText());
                                    intent.putExtra("PLayerData", R.raw.char8_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Ninth letter, i or I, tied to char9_en.
        Char9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char9.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char9_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    // The text is read when playback completes, not when the
                                    // button was tapped, so a case toggle in between changes what
                                    // is sent.
                                    intent.putExtra("data", Char9.getText());
                                    intent.putExtra("PLayerData", R.raw.char9_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Tenth letter, j or J, tied to char10_en.
        Char10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char10.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The two-digit suffix follows the same pattern: button 10 plays
                        // char10_en.
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char10_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char10.getText());
                                    intent.putExtra("PLayerData", R.raw.char10_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Eleventh letter, k or K, tied to char11_en.
        Char11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char11.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char11_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // The flag is read when playback finishes, so changing it while
                                // the sound plays decides whether navigation happens.
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char11.getText());
                                    intent.putExtra("PLayerData", R.raw.char11_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twelfth letter, l or L, tied to char12_en.
        Char12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char12.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char12_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char12.getText());
                                    intent.putExtra("PLayerData", R.raw.char12_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Thirteenth letter, m or M, tied to char13_en.
        Char13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char13.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Tapping a new letter while one is still speaking resets the player in
                        // playSound, which cuts the current clip short.
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char13_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char13.getText());
                                    intent.putExtra("PLayerData", R.raw.char13_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Fourteenth letter, n or N, tied to char14_en.
        Char14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char14.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char14_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char14.getText());
                                    intent.putExtra("PLayerData", R.raw.char14_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Fifteenth letter, o or O, tied to char15_en.
        Char15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char15.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char15_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    // The picture screen gets the button's current text, not a
                                    // fixed letter.
                                    intent.putExtra("data", Char15.getText());
                                    intent.putExtra("PLayerData", R.raw.char15_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Sixteenth letter, p or P, tied to char16_en.
        Char16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char16.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char16_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char16.getText());
                                    intent.putExtra("PLayerData", R.raw.char16_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Seventeenth letter, q or Q, tied to char17_en.
        Char17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char17.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char17_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Same picture-mode check as every other letter.
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char17.getText());
                                    intent.putExtra("PLayerData", R.raw.char17_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Eighteenth letter, r or R, tied to char18_en.
        Char18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char18.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char18_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char18.getText());
                                    intent.putExtra("PLayerData", R.raw.char18_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Nineteenth letter, s or S, tied to char19_en.
        Char19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char19.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char19_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char19.getText());
                                    intent.putExtra("PLayerData", R.raw.char19_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twentieth letter, t or T, tied to char20_en.
        Char20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char20.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char20_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char20.getText());
                                    intent.putExtra("PLayerData", R.raw.char20_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twenty-first letter, u or U, tied to char21_en.
        Char21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char21.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char21_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char21.getText());
                                    intent.putExtra("PLayerData", R.raw.char21_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twenty-second letter, v or V, tied to char22_en.
        Char22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char22.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char22_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char22.getText());
                                    intent.putExtra("PLayerData", R.raw.char22_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twenty-third letter, w or W, tied to char23_en.
        Char23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char23.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char23_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char23.getText());
                                    intent.putExtra("PLayerData", R.raw.char23_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twenty-fourth letter, x or X, tied to char24_en.
        Char24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char24.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char24_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char24.getText());
                                    intent.putExtra("PLayerData", R.raw.char24_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Twenty-fifth letter, y or Y, tied to char25_en.
        Char25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char25.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char25_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char25.getText());
                                    intent.putExtra("PLayerData", R.raw.char25_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });

        // Last letter, z or Z, tied to char26_en.
        Char26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char26.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char26_en));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent intent = new Intent(Characters_en.this, Char_Image_en.class);
                                    intent.putExtra("data", Char26.getText());
                                    // As with every letter, the id here must match the URI built
                                    // above for this button.
                                    intent.putExtra("PLayerData", R.raw.char26_en);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Handles key releases: back leaves the screen and both volume keys open Volume. Returning
     * true for every key marks each key-up as handled here, including keys with no branch.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clears the shared flag before leaving, so later reads of MainActivity.withImage see
            // false until something sets it again.
            MainActivity.withImage = false;

            // finish() comes before overridePendingTransition, the order Android expects for the
            // exit transition to apply.
            finish();
            // The slide pair depends on MainActivity.IsEnglish: the pair ending in 2 is used when
            // it is false, the plain pair when it is true.
            if (!MainActivity.IsEnglish) {
                overridePendingTransition(R.anim.slide_out_left2, R.anim.slide_in_left2);
            } else {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume up opens the Volume screen; the key-up itself does not change the volume in
            // this code.
            startActivity(new Intent(this, Volume.class));
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume down opens the same screen as volume up.
            startActivity(new Intent(this, Volume.class));
        }
        // Reached for every key code, back and volume included, so the activity reports the event
        // as consumed.
        return true;

    }

    /**
     * Shows an ad page in webView2 only when MainActivity.serverWork is true, a link is available
     * and the device is online. Otherwise the view is hidden, or, when serverWork is false, left
     * as the layout defines it.
     */
    public void callMyAd() {
        // Final so the anonymous listeners below can refer to it.
        final WebView adView2 = findViewById(R.id.webView2);

        // Use the first non-empty ad link
        String my_Link = MainActivity.adsLink1;
        // Fallback chain. For example, with adsLink1 empty and adsLink2 set, adsLink2 is used; if
        // all three are empty the view is hidden below.
        if (my_Link.equals("")) my_Link = MainActivity.adsLink2;
        if (my_Link.equals("")) my_Link = MainActivity.adsLink3;

        // When the server flag is false nothing here runs, and the WebView keeps the visibility
        // given in the layout.
        if (MainActivity.serverWork) {
            // No network or no link hides the view with GONE, which also removes the space it
            // would take in the layout.
            if (!isOnline() || my_Link.equals("")) {
                adView2.setVisibility(View.GONE);
            } else {
                // Made visible in case the layout hid it.
                adView2.setVisibility(View.VISIBLE);

                // Swallow move events so the ad view cannot be scrolled
                adView2.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returns true only for ACTION_MOVE, so drags are consumed while down and
                        // up events still reach the WebView and links stay clickable.
                        return (event.getAction() == MotionEvent.ACTION_MOVE);
                    }
                });
                // JavaScript is turned on for the ad page only; this WebView loads nothing else.
                adView2.getSettings().setJavaScriptEnabled(true);
                adView2.setVerticalScrollBarEnabled(false);
                adView2.setHorizontalScrollBarEnabled(false);
                // A transparent background lets the screen behind show through around the page.
                adView2.setBackgroundColor(Color.TRANSPARENT);

                // Open clicked ad links in an external app
                adView2.setWebViewClient(new WebViewClient() {
                    // Each navigation the page starts is handed to another app through an
                    // ACTION_VIEW intent. Returning true stops the WebView from loading that URL
                    // itself.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {
                            // Uri.parse accepts the URL as given, so any scheme the page uses is
                            // passed on to whatever app handles it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException anfe) {
                            // Shown when no installed app can handle the link, instead of letting
                            // the exception end the activity.
                            Toast.makeText(Characters_en.this
                                    , "لا يوجد لديك المتجر للتحميل"
                                    , Toast.LENGTH_SHORT).show();
                        }
                        // Returned on both paths, so a failed hand-off still leaves the ad page in
                        // place.
                        return true;
                    }
                });
                // Starts loading the chosen link after the client and settings are in place, so
                // the first navigation already uses them.
                adView2.loadUrl(my_Link);
            }
        }

    }

    /**
     * Returns true when an active network exists and is connected or still connecting. With no
     * active network getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Counting connecting as online means the ad can start loading before the link is fully
        // up.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Plays one clip on the shared Speaker; every letter's animation-end handler calls it.
     */
    private void playSound(Uri mediaPath) {
        try {
            // reset puts the player back into its idle state, the only state in which
            // setDataSource may be called; without it the second letter's setDataSource would
            // throw because a source is already set.
            Speaker.reset();
            Speaker.setDataSource(this, mediaPath);
            // The synchronous prepare blocks the UI thread until the clip is ready, then start
            // begins playback right away.
            Speaker.prepare();
            Speaker.start();
        } catch (Exception e) {
        }
    }
}
