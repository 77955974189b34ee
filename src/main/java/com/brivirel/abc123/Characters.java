/*
 * Shows a grid of 28 letter buttons. Tapping a button animates it, plays its own raw audio clip,
 * and, if MainActivity.withImage is set, opens Char_Image with the button's text and clip id once
 * the clip finishes. onCreate inflates the layout, binds and styles the buttons through UI, wires
 * them through ClickListeners, creates the shared static MediaPlayer, and then fills the ad
 * WebView through callMyAd. Every button shares one Animation object and one MediaPlayer, so each
 * tap replaces the listeners left on them by the tap before. onKeyUp handles releases of the back,
 * volume-up and volume-down keys, and onDestroy releases the player.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

@SuppressWarnings("ALL")
public class Characters extends Activity {

    /**
     * One zoom animation is reused by every button. Because it is a single object, the listener
     * set on it by the latest tap replaces any listener set by an earlier tap, and the end
     * callback goes to that latest listener only.
     */
    Animation ButtonEffect;

    /**
     * Static player shared by all playback on this screen. onCreate creates it, playSound resets
     * and refills it for each clip, and onDestroy releases it, so it must not be touched after
     * this activity is destroyed. Being public static, it can also be reached from outside this
     * class.
     */
    public static MediaPlayer Speaker;

    /**
     * The 28 letter buttons, each filled once in UI by id. Each id has to exist in
     * characters_screen_ar, because findViewById returns null for an id that is missing and the
     * setTypeface calls in UI would then throw.
     */
    private Button Char1, Char2, Char3, Char4, Char5,
            Char6, Char7, Char8, Char9, Char10, Char11,
            Char12, Char13, Char14, Char15, Char16, Char17,
            Char18, Char19, Char20, Char21, Char22, Char23,
            Char24, Char25, Char26, Char27, Char28;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The framework requires the superclass onCreate to run before the activity does any setup
        // of its own.
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView, because window features can no
        // longer be requested once content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout must be in place before UI, ClickListeners and callMyAd run, since all three
        // look up views in it by id.
        setContentView(R.layout.characters_screen_ar);

        // Loaded once from R.anim.zoom_in_fast with the application context, then shared by all 28
        // buttons rather than loaded per tap.
        ButtonEffect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast);

        // UI has to run before ClickListeners, because the listeners are attached to the button
        // fields that UI fills; reversing the two calls would attach them to null.
        UI();
        ClickListeners();
        // The player is created after the listeners are attached. Taps are only handled after
        // onCreate returns, so every click already finds a player here.
        Speaker = new MediaPlayer();
        // The ad view is set up last, once the layout is in place.
        callMyAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the native player. Any later use of this instance would fail, and a new one is
        // only created in the next onCreate of this screen.
        Speaker.release();
    }

    /**
     * Binds the header and all 28 buttons from the inflated layout and gives them the shared
     * typeface held in MainActivity.tf. It must run after setContentView.
     */
    public void UI() {

        // The header uses the same typeface as the buttons, so the title and the letters match.
        TextView header = findViewById(R.id.chTitle);
        header.setTypeface(MainActivity.tf);

        // The lookups run in groups of six, following the numbering of the ids Char1 to Char28.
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
        Char27 = findViewById(R.id.Char27);
        Char28 = findViewById(R.id.Char28);

        // Every button gets the typeface only after all 28 have been bound, so a missing id fails
        // here rather than during the lookups.
        Char1.setTypeface(MainActivity.tf);
        Char2.setTypeface(MainActivity.tf);
        Char3.setTypeface(MainActivity.tf);
        Char4.setTypeface(MainActivity.tf);
        Char5.setTypeface(MainActivity.tf);
        Char6.setTypeface(MainActivity.tf);

        Char7.setTypeface(MainActivity.tf);
        Char8.setTypeface(MainActivity.tf);
        Char9.setTypeface(MainActivity.tf);
        Char10.setTypeface(MainActivity.tf);
        Char11.setTypeface(MainActivity.tf);
        Char12.setTypeface(MainActivity.tf);

        Char13.setTypeface(MainActivity.tf);
        Char14.setTypeface(MainActivity.tf);
        Char15.setTypeface(MainActivity.tf);
        Char16.setTypeface(MainActivity.tf);
        Char17.setTypeface(MainActivity.tf);
        Char18.setTypeface(MainActivity.tf);

        Char19.setTypeface(MainActivity.tf);
        Char20.setTypeface(MainActivity.tf);
        Char21.setTypeface(MainActivity.tf);
        Char22.setTypeface(MainActivity.tf);
        Char23.setTypeface(MainActivity.tf);
        Char24.setTypeface(MainActivity.tf);

        Char25.setTypeface(MainActivity.tf);
        Char26.setTypeface(MainActivity.tf);
        Char27.setTypeface(MainActivity.tf);
        Char28.setTypeface(MainActivity.tf);
    }


    /**
     * Attaches one listener per button. Each one follows the same chain: the tap starts the zoom,
     * the end of the animation plays the clip, and the end of the clip opens Char_Image when
     * withImage is set. Button N always uses R.raw.charN_ar for both the sound and the extra it
     * passes on.
     */
    private void ClickListeners() {
        // Button 1, traced in full: a tap zooms Char1, plays char1_ar when the zoom ends, and then
        // hands char1_ar's id and the button text to Char_Image.
        Char1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started before its listener is set. The end callback still
                // reaches the new listener, because the animation only ends on a later frame.
                Char1.startAnimation(ButtonEffect);
                // This replaces whatever listener an earlier tap on any button left on the shared
                // animation.
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char1_ar));
                        // Set right after playSound has started the clip. It replaces the listener
                        // from the previous clip. If playSound failed, nothing plays, so this
                        // listener never fires for that tap.
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // The flag is read when the clip completes, not when the button is
                                // tapped, so a change made during playback still takes effect.
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    // "data" carries the displayed CharSequence of the button, and
                                    // "PLayerData" carries the int raw id. The receiving screen
                                    // has to use these exact key spellings, including the mixed
                                    // case of PLayerData.
                                    img.putExtra("data", Char1.getText());
                                    img.putExtra("PLayerData", R.raw.char1_ar);
                                    // Char_Image opens on top of this screen, so this screen stays
                                    // in the back stack behind it.
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 2 follows the same chain with char2_ar. The extra passed on is the text Char2
        // shows at completion time, not at tap time.
        Char2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char2.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The clip is addressed through this package's name, so it resolves inside
                        // this app's own resources.
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char2_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char2.getText());
                                    img.putExtra("PLayerData", R.raw.char2_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 3 uses char3_ar. A second tap before the first clip ends resets the player, which
        // stops the first clip and starts this one from the beginning.
        Char3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char3.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char3_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char3.getText());
                                    img.putExtra("PLayerData", R.raw.char3_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 4 uses char4_ar for both the sound and the PLayerData extra, so Char_Image
        // receives the same clip id that was just played.
        Char4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char4.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char4_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char4.getText());
                                    img.putExtra("PLayerData", R.raw.char4_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 5 uses char5_ar. When withImage is false, the chain stops after the sound and
        // nothing is opened.
        Char5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char5.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char5_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char5.getText());
                                    img.putExtra("PLayerData", R.raw.char5_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 6 uses char6_ar. Its completion listener replaces the one left by any earlier
        // button on the shared player.
        Char6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char6.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char6_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char6.getText());
                                    img.putExtra("PLayerData", R.raw.char6_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 7 uses char7_ar. As with the others, the sound only starts once the zoom
        // animation has ended, not at the moment of the tap.
        Char7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char7.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char7_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char7.getText());
                                    img.putExtra("PLayerData", R.raw.char7_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 8 uses char8_ar, passing Char8's text under "data" and the raw id under
        // "PLayerData".
        Char8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char8.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char8_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char8.getText());
                                    img.putExtra("PLayerData", R.raw.char8_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 9 uses char9_ar. If its clip cannot be prepared, playSound swallows the error and
        // no image screen follows.
        Char9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char9.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char9_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char9.getText());
                                    img.putExtra("PLayerData", R.raw.char9_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 10 uses char10_ar. Ids past 9 follow the same charN_ar pattern with two digits.
        Char10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char10.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char10_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char10.getText());
                                    img.putExtra("PLayerData", R.raw.char10_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 11 uses char11_ar. The whole chain runs on the main thread, including the
        // synchronous prepare inside playSound.
        Char11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char11.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char11_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char11.getText());
                                    img.putExtra("PLayerData", R.raw.char11_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 12 uses char12_ar. It ends the second group of six buttons bound in UI.
        Char12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char12.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char12_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char12.getText());
                                    img.putExtra("PLayerData", R.raw.char12_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 13 uses char13_ar. Tapping it while another button is still zooming takes over
        // the shared animation's listener, so the clip played when the zoom ends is this one.
        Char13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char13.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char13_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char13.getText());
                                    img.putExtra("PLayerData", R.raw.char13_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 14 uses char14_ar for both the playback and the extra passed to Char_Image.
        Char14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char14.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char14_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char14.getText());
                                    img.putExtra("PLayerData", R.raw.char14_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 15 uses char15_ar. The intent is only built inside the completion callback, when
        // withImage is true.
        Char15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char15.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char15_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char15.getText());
                                    img.putExtra("PLayerData", R.raw.char15_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 16 uses char16_ar. The text sent as "data" is the label the button shows in the
        // shared typeface.
        Char16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char16.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char16_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char16.getText());
                                    img.putExtra("PLayerData", R.raw.char16_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 17 uses char17_ar. Its clip's id, not a URI, is what Char_Image receives.
        Char17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char17.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char17_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char17.getText());
                                    img.putExtra("PLayerData", R.raw.char17_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 18 uses char18_ar. It is the last button of the third group of six.
        Char18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char18.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char18_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char18.getText());
                                    img.putExtra("PLayerData", R.raw.char18_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 19 uses char19_ar. Its listener chain matches button 1's step for step.
        Char19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char19.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char19_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char19.getText());
                                    img.putExtra("PLayerData", R.raw.char19_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 20 uses char20_ar. The clip replaces any clip still playing, because playSound
        // resets the shared player first.
        Char20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char20.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char20_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char20.getText());
                                    img.putExtra("PLayerData", R.raw.char20_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 21 uses char21_ar. Changing this clip means changing both the playSound line and
        // the PLayerData extra, so the two stay in step.
        Char21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char21.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char21_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char21.getText());
                                    img.putExtra("PLayerData", R.raw.char21_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 22 uses char22_ar. Completion only fires for a clip that actually started.
        Char22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char22.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char22_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char22.getText());
                                    img.putExtra("PLayerData", R.raw.char22_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 23 uses char23_ar. Char_Image is opened with this activity as its context and
        // sits above it.
        Char23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char23.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char23_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char23.getText());
                                    img.putExtra("PLayerData", R.raw.char23_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 24 uses char24_ar. It closes the fourth group of six buttons.
        Char24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char24.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char24_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char24.getText());
                                    img.putExtra("PLayerData", R.raw.char24_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 25 uses char25_ar. It is the first of the last four buttons, which UI binds as a
        // shorter group.
        Char25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char25.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char25_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char25.getText());
                                    img.putExtra("PLayerData", R.raw.char25_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 26 uses char26_ar. The completion listener is set on the static Speaker, so it
        // belongs to the player, not to the button.
        Char26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char26.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char26_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char26.getText());
                                    img.putExtra("PLayerData", R.raw.char26_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 27 uses char27_ar, sending the clip id and the label of Char27 to Char_Image when
        // withImage is set.
        Char27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char27.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char27_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char27.getText());
                                    img.putExtra("PLayerData", R.raw.char27_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        // Button 28 is the last button and uses char28_ar. Adding a button means adding a field, a
        // lookup and typeface in UI, and a block like this one with its own raw clip.
        Char28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Char28.startAnimation(ButtonEffect);
                ButtonEffect.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        playSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.char28_ar));
                        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (MainActivity.withImage) {
                                    Intent img = new Intent(Characters.this, Char_Image.class);
                                    img.putExtra("data", Char28.getText());
                                    img.putExtra("PLayerData", R.raw.char28_ar);
                                    startActivity(img);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    /**
     * Handles key releases. Back closes this screen with a slide that depends on the language, and
     * both volume keys open the Volume screen. The method returns true for every key code, so
     * every key-up reaching this activity is treated as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The shared flag is cleared on leaving, so the next screen starts without the image
            // step unless it is set again.
            MainActivity.withImage = false;
            finish();
            // overridePendingTransition is called straight after finish() so it applies to this
            // exit. When IsEnglish is false, the mirrored slide_out_left2/slide_in_left2 pair is
            // used; otherwise slide_in_left/slide_out_left is used.
            if (!MainActivity.IsEnglish) {
                overridePendingTransition(R.anim.slide_out_left2, R.anim.slide_in_left2);
            } else {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume-up opens the Volume screen on top of this one instead of acting on the key
            // directly.
            startActivity(new Intent(Characters.this, Volume.class));
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume-down opens the same Volume screen, so both keys lead to one place.
            startActivity(new Intent(Characters.this, Volume.class));
        }
        // The method returns true even for keys not handled above, so they are also reported as
        // consumed.
        return true;
    }

    /**
     * Reports whether a usable network is active, using the capabilities API from Android M onward
     * and the older NetworkInfo API before it.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork and getNetworkCapabilities exist only from API 23, so older devices
        // take the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            // With no active network at all, the check stops at once with false.
            if (network == null) {
                return false;
            }

            NetworkCapabilities nc = cm.getNetworkCapabilities(network);

            // Only Wi-Fi, cellular and Ethernet transports count. For example, a network whose
            // capabilities list only a Bluetooth transport yields false, and a null capabilities
            // object also yields false.
            return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
        } else {
            // Before API 23, the answer is whether an active NetworkInfo exists and reports itself
            // connected.
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        }
    }

    /**
     * Fills the ad WebView with the first non-empty link from MainActivity, but only when
     * MainActivity.serverWork is set. It hides the view when the device is offline or no link is
     * available, and hands every link the page opens to an outside app.
     */
    private void callMyAd() {
        WebView adWV = findViewById(R.id.webView2);
        // The links are tried in order. If adsLink1 is empty, adsLink2 is used; adsLink3 is only
        // reached when both earlier links are empty.
        String adUrl = MainActivity.adsLink1;
        if (adUrl.equals("")) {
            adUrl = MainActivity.adsLink2; //backup 1
        }
        if (adUrl.equals("")) {
            adUrl = MainActivity.adsLink3; //backup 2
        }
        // When serverWork is false, nothing below runs and the WebView keeps the visibility the
        // layout gives it.
        if (MainActivity.serverWork) {
            // Both a network and a non-empty link are needed to show the ad. Otherwise the view is
            // set to GONE, so it takes no space in the layout.
            if (isOnline() && !adUrl.equals("")) {
                adWV.setVisibility(View.VISIBLE);
                adWV.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only move events are consumed, which stops the page from being dragged
                        // or scrolled. Taps still reach the WebView, so links in the ad can be
                        // pressed.
                        return (event.getAction() == MotionEvent.ACTION_MOVE);
                    }
                });
                // JavaScript is turned on so scripted ad pages can render.
                adWV.getSettings().setJavaScriptEnabled(true);
                adWV.setVerticalScrollBarEnabled(false);
                adWV.setHorizontalScrollBarEnabled(false);
                // The transparent background lets the ad area blend with the screen behind it.
                adWV.setBackgroundColor(Color.TRANSPARENT);
                adWV.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every navigation from the ad page goes to an outside app through
                        // ACTION_VIEW; for example, a store link opens in the store app.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException ex) {
                            // When no installed app can handle the link, a short Arabic toast is
                            // shown instead of crashing.
                            Toast.makeText(Characters.this, "لا يوجد لديك المتجر للتحميل", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // Returning true tells the WebView not to load the link itself, so the ad
                        // page stays as it is.
                        return true;
                    }
                });
                // Loading starts only after the touch handling and the client are in place, so the
                // first navigation is already redirected outward.
                adWV.loadUrl(adUrl);
            } else {
                adWV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plays one clip on the shared player, stopping whatever it was playing. Callers set their
     * completion listener after this returns.
     */
    private void playSound(Uri auPath) {
        // Any exception from reset, setDataSource, prepare or start is ignored. The clip then
        // simply does not play, and the caller goes on as if it had.
        try {
            // reset returns the player to its idle state from any state, which setDataSource
            // requires; it also stops a clip that is still playing.
            Speaker.reset();
            Speaker.setDataSource(Characters.this, auPath);
            // prepare is synchronous, so it blocks the main thread until the clip in the app's
            // resources is ready; start is only valid after it.
            Speaker.prepare();
            Speaker.start();

        } catch (Exception ignored) {
        }
    }
}
