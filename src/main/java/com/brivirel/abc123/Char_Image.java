/*
 * Shows one Arabic letter full screen. The letter arrives in the "data" intent extra. SetAll puts
 * it on the top button, picks the matching picture, and calls getImageSound to prepare the
 * matching sound in the shared ImagePLayer field. Tapping the picture plays that sound, after
 * which the completion handler frees the player and builds a new one so a later tap can play
 * again. Tapping the button plays a separate raw resource whose id comes in the "PLayerData"
 * extra, while key presses drive back navigation and volume and an optional web banner loads
 * below.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class Char_Image extends Activity
{
	/**
	 * Letter received from the launching intent, read by both SetAll and getImageSound, so it must
	 * be set before either lookup runs.
	 */
	String charText;
	private Button UpperBtn;

	private ImageView theImage;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.char_image_ar);
		
		UpperBtn=findViewById(R.id.upperBtn);
		// The typeface comes from a static field in MainActivity, which must already be set when
		// this screen opens.
		UpperBtn.setTypeface(MainActivity.tf);
		theImage=findViewById(R.id.Image_charImageLayout);

		// SetAll must run after both views are found, because it writes to the button and the
		// image and also prepares ImagePLayer for the image click listener below.
		SetAll();

		UpperBtn.setOnClickListener(new View.OnClickListener(){
			private MediaPlayer Speaker;
			public void onClick(View v){
				// Extras are read again on every tap, so the launching intent must carry a Bundle,
				// and a missing "PLayerData" key yields 0 from getInt.
				Bundle extras = getIntent().getExtras();
				int mResource = extras.getInt("PLayerData");
				// Each tap creates a new player that only Speaker refers to, and every such
				// instance frees itself when it finishes.
				Speaker = MediaPlayer.create(Char_Image.this, mResource);
				Speaker.start();
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer player){

								// The callback receives the finished player itself, so it frees
								// that instance even if Speaker has since been replaced by a later
								// tap.
								if (player != null)
									try {

										if (player.isPlaying())
											player.stop();
										// Reset then release returns the player's native
										// resources, and the catch swallows IllegalStateException
										// when the player is in a state that rejects these calls.
										player.reset();
										player.release();
									} catch (IllegalStateException e) {

									}
							}
					});
				}
			});

		theImage.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){

						// ImagePLayer stays null when charText matched none of the letters, and
						// then a tap on the image does nothing.
						if (ImagePLayer != null) {
								ImagePLayer.start();
								// The listener is attached on every tap to whichever instance
								// ImagePLayer holds at that moment.
								ImagePLayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

										@Override
										public void onCompletion(MediaPlayer player){

												if (ImagePLayer != null)
													try {
														if (ImagePLayer.isPlaying())
															ImagePLayer.stop();
														ImagePLayer.reset();
														ImagePLayer.release();
													} catch (IllegalStateException e) {

													}
												// A released player cannot be started again, so a
												// new player for the same letter is built here.
												// Without it, the next tap would call start on a
												// released instance.
												getImageSound();

											}
									});
							}

					}
			});
			// callMyAd needs webView2 to exist in the char_image_ar layout.
			callMyAd();
        }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the image player is released here, because button players free themselves on
		// completion.
		if (ImagePLayer != null)
			ImagePLayer.release();
	}

	/**
	 * Maps the letter to one of 28 drawables, ar_a1 through ar_a28, by branch order. For example,
	 * the second branch, ب, shows ar_a2. Text with no matching branch still sets the button text
	 * but leaves the image as the layout declares it. charText must be non-null, since equals is
	 * called on it.
	 */
	private void SetAll(){

		charText = getIntent().getStringExtra("data");
		UpperBtn.setText(charText);



			if (charText.equals("أ")) {
					theImage.setImageResource(R.drawable.ar_a1);

				} else if (charText.equals("ب")) {
					theImage.setImageResource(R.drawable.ar_a2);

				} else if (charText.equals("ت")) {
					theImage.setImageResource(R.drawable.ar_a3);

				} else if (charText.equals("ث")) {
					theImage.setImageResource(R.drawable.ar_a4);

				} else if (charText.equals("ج")) {
					theImage.setImageResource(R.drawable.ar_a5);

				} else if (charText.equals("ح")) {
					theImage.setImageResource(R.drawable.ar_a6);

				} else if (charText.equals("خ")) {
					theImage.setImageResource(R.drawable.ar_a7);

				} else if (charText.equals("د")) {
					theImage.setImageResource(R.drawable.ar_a8);

				} else if (charText.equals("ذ")) {
					theImage.setImageResource(R.drawable.ar_a9);

				} else if (charText.equals("ر")) {
					theImage.setImageResource(R.drawable.ar_a10);

				} else if (charText.equals("ز")) {
					theImage.setImageResource(R.drawable.ar_a11);

				} else if (charText.equals("س")) {
					theImage.setImageResource(R.drawable.ar_a12);

				} else if (charText.equals("ش")) {
					theImage.setImageResource(R.drawable.ar_a13);

				} else if (charText.equals("ص")) {
					theImage.setImageResource(R.drawable.ar_a14);

				} else if (charText.equals("ض")) {
					theImage.setImageResource(R.drawable.ar_a15);

				} else if (charText.equals("ط")) {
					theImage.setImageResource(R.drawable.ar_a16);

				}else if (charText.equals("ظ")) {
					theImage.setImageResource(R.drawable.ar_a17);

				}else if (charText.equals("ع")) {
					theImage.setImageResource(R.drawable.ar_a18);

				}else if (charText.equals("غ")) {
					theImage.setImageResource(R.drawable.ar_a19);

				}else if (charText.equals("ف")) {
					theImage.setImageResource(R.drawable.ar_a20);

				}else if (charText.equals("ق")) {
					theImage.setImageResource(R.drawable.ar_a21);

				}else if (charText.equals("ك")) {
					theImage.setImageResource(R.drawable.ar_a22);

				}else if (charText.equals("ل")) {
					theImage.setImageResource(R.drawable.ar_a23);

				}else if (charText.equals("م")) {
					theImage.setImageResource(R.drawable.ar_a24);

				}else if (charText.equals("ن")) {
					theImage.setImageResource(R.drawable.ar_a25);

				}else if (charText.equals("هـ")) {
					theImage.setImageResource(R.drawable.ar_a26);

				}else if (charText.equals("و")) {
					theImage.setImageResource(R.drawable.ar_a27);

				}else if (charText.equals("ي")) {
					theImage.setImageResource(R.drawable.ar_a28);


				}
			// Prepares the sound once the picture is chosen, so the first tap on the image finds a
			// player ready.
			getImageSound();
			}


	private MediaPlayer ImagePLayer = null;
		/**
		 * Uses the same 28 branches as SetAll, choosing raw resource ar_aN for drawable ar_aN, so
		 * a letter's picture and sound share an index. The previous ImagePLayer value is
		 * overwritten rather than released, so callers release it first, as the completion handler
		 * does.
		 */
		private void getImageSound(){

				if (charText.equals("أ")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a1);

					} else if (charText.equals("ب")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a2);

					} else if (charText.equals("ت")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a3);

					} else if (charText.equals("ث")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a4);

					} else if (charText.equals("ج")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a5);

					} else if (charText.equals("ح")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a6);

					} else if (charText.equals("خ")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a7);

					} else if (charText.equals("د")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a8);

					} else if (charText.equals("ذ")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a9);

					} else if (charText.equals("ر")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a10);

					} else if (charText.equals("ز")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a11);

					} else if (charText.equals("س")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a12);

					} else if (charText.equals("ش")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a13);

					} else if (charText.equals("ص")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a14);

					} else if (charText.equals("ض")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a15);

					} else if (charText.equals("ط")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a16);

					}else if (charText.equals("ظ")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a17);

					}else if (charText.equals("ع")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a18);

					}else if (charText.equals("غ")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a19);

					}else if (charText.equals("ف")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a20);

					}else if (charText.equals("ق")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a21);

					}else if (charText.equals("ك")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a22);

					}else if (charText.equals("ل")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a23);

					}else if (charText.equals("م")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a24);

					}else if (charText.equals("ن")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a25);

					}else if (charText.equals("هـ")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a26);

					}else if (charText.equals("و")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a27);

					}else if (charText.equals("ي")) {
						ImagePLayer = MediaPlayer.create(Char_Image.this, R.raw.ar_a28);
					}
	   }


		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {

				// Back finishes the screen and picks the exit animation pair by language.
				// Non-English uses the resources ending in 2 and English the plain ones. Calling
				// overridePendingTransition right after finish applies the pair to this closing
				// transition.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

						finish();
						if (!MainActivity.IsEnglish) {
								overridePendingTransition(R.anim.slide_out_left2,
								                          R.anim.slide_in_left2);
							} else {
								overridePendingTransition(R.anim.slide_in_left,
								                          R.anim.slide_out_left);
							}

					}
				else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				{startActivity(new Intent(Char_Image.this,Volume.class));}

				else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){
				startActivity(new Intent(Char_Image.this,Volume.class));}

				// Returning true for every key, including ones not handled above, keeps any key-up
				// from reaching the default Activity handling. Both volume keys open the Volume
				// screen instead.
				return true;
		}
	/**
	 * On API 23 and above, the active network counts only if it reports Wi-Fi, cellular or
	 * Ethernet transport. Older versions fall back to NetworkInfo.isConnected. Either path returns
	 * false when there is no active network.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			Network nw = cm.getActiveNetwork();
			if (nw == null) return false;
			NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);

			return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
										 || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
										 || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
				);
			} else {

			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			return activeNetwork != null && activeNetwork.isConnected();

		}
	}
        private void callMyAd()
        {
            WebView webView = findViewById(R.id.webView2);

            // Takes the first non-empty of three links. For example, with adsLink1 "" and adsLink2
            // non-empty, Link becomes adsLink2 and adsLink3 is never read. Every link consulted
            // must be non-null, since equals is called on it.
            String Link=MainActivity.adsLink1;

            if(Link.equals(""))
                Link=MainActivity.adsLink2;

            if(Link.equals(""))
                Link=MainActivity.adsLink3;

            // When serverWork is false the visibility is not touched, so the view keeps whatever
            // the layout declares.
            if(MainActivity.serverWork) 
            {
                if(isOnline()&&!Link.equals(""))
                    {
                        webView.setVisibility(View.VISIBLE);
                        // Consuming only ACTION_MOVE stops the banner from being dragged or
                        // scrolled while taps still reach the page.
                        webView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return (motionEvent.getAction()== MotionEvent.ACTION_MOVE);
                            }
                        });
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setHorizontalScrollBarEnabled(false);
                        webView.setBackgroundColor(Color.TRANSPARENT);
                        // Every link the page opens is handed to an outside app through
                        // ACTION_VIEW. Returning true keeps the WebView from loading it itself,
                        // and when no app can handle the link a short toast is shown instead.
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(Char_Image.this, "لا يوجد لديك المتجر للتحميل", Toast.LENGTH_SHORT).show();
                                }
                                return true;

                            }
                        });
                        webView.loadUrl(Link);
                    }
                else
                    webView.setVisibility(View.GONE);
            }
        }

}
