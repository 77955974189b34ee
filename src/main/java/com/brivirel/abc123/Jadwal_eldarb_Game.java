/*
 * Runs a multiplication-table quiz one round at a time. Calculate draws two factors from 0 to 10
 * and hides one of the three numbers behind a red "?". It then writes the hidden value and two
 * nearby decoys onto three buttons in random order. A tap plays a correct or incorrect sound and
 * opens JadwalEldarbAnswerDialog with a matching image and text. On resume, the static DialogShown
 * and dialogAnswer flags decide whether to draw a new round or close the screen, while callMyAd
 * shows a web ad when a link and a network are present.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Jadwal_eldarb_Game extends Activity {
	MediaPlayer Speaker;
	Typeface NumFont;
	/**
	 * Read in onResume to choose between drawing a new round and finishing; this class clears both
	 * flags only on the branch that finishes.
	 */
	public static boolean dialogAnswer;
	public static boolean DialogShown;
	TextView Rnum_game , Lnum_game , ansGame ;
	private Button Num1 , Num2 , Num3 ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jadwal_eldarb_game);
		
		// Typeface //
		if (MainActivity.IsEnglish){
			NumFont = Typeface.createFromAsset(getAssets(), "fonts/10CESB.TTF");
		}else{
			NumFont = Typeface.createFromAsset(getAssets(), "fonts/BArabics.ttf");
		}

		callMyAd();
		// UI applies the NumFont chosen above and binds the views that Calculate writes to, so the
		// font must be set first, then UI, then Calculate.
		UI();
	    Calculate();
	}
	////////////////////////// End onCreate Methode ///////////////////////
	
	private void Calculate(){
		Button x ;
		int l, r, ans, click , ansPlace;
		// Both factors are inclusive 0..10, so the product ranges from 0 to 100.
		r=randInt(0,10);
		l=randInt(0,10);
	
		ans=r*l;
		
		// Num
		Rnum_game.setText(""+r);
		Lnum_game.setText(""+l);
		ansGame.setText(""+ans);

		// click picks which of the three numbers to hide, and ansPlace keeps its value as the
		// expected answer. Example: r=3, l=4, click=3 hides the product, so ansPlace=12.
		click=randInt(1,3);
		switch (click) {
		case 1:
			ansPlace=r;
			Rnum_game.setText("?");
			Rnum_game.setTextColor(Color.RED);
			Rnum_game.setTextSize(42);
			break;
		case 2:
			ansPlace=l;
			Lnum_game.setText("?");
			Lnum_game.setTextColor(Color.RED);
			Lnum_game.setTextSize(42);
			break;
		case 3:
			ansPlace=ans;
			ansGame.setText("?");
			ansGame.setTextColor(Color.RED);
			ansGame.setTextSize(42);
			break;
		default:
			ansPlace=0;
			break;
		}
		
			// A second draw picks the button that gets the answer, and the other two get decoys
			// next to it. Example: ansPlace=12 on Num2 gives Num1=13 and Num3=11. At 0 both decoys
			// sit above (1, 2) and at 10 both sit below (9, 8). A hidden product of 100 takes the
			// general branch and shows 101 and 99.
			click=randInt(1,3);
			
			if (click==1) {
				Num1.setText(""+ansPlace);
				x=Num1;
				if (ansPlace==0) {
						Num2.setText(""+(ansPlace+1));
						Num3.setText(""+(ansPlace+2));
				}else if(ansPlace==10){
						Num2.setText(""+(ansPlace-1));
						Num3.setText(""+(ansPlace-2));
				}else{
						Num2.setText(""+(ansPlace+1));
						Num3.setText(""+(ansPlace-1));
				}
			}else if(click==2) {
				Num2.setText(""+ansPlace);
				x=Num2;
				if (ansPlace==0) {
						Num1.setText(""+(ansPlace+1));
						Num3.setText(""+(ansPlace+2));
				}else if(ansPlace==10){
						Num1.setText(""+(ansPlace-1));
						Num3.setText(""+(ansPlace-2));
				}else{
						Num1.setText(""+(ansPlace+1));
						Num3.setText(""+(ansPlace-1));
				}
			}else{
				Num3.setText(""+ansPlace);
				x=Num3;
				if (ansPlace==0) {
						Num2.setText(""+(ansPlace+1));
						Num1.setText(""+(ansPlace+2));
				}else if(ansPlace==10){
						Num2.setText(""+(ansPlace-1));
						Num1.setText(""+(ansPlace-2));
				}else{
						Num2.setText(""+(ansPlace+1));
						Num1.setText(""+(ansPlace-1));
				}
			}

		// The listeners below compare the tapped view with this button by identity, so only the
		// button carrying ansPlace counts as correct. Each Calculate call replaces all three
		// listeners, which drops the previous round's button.
		final Button correctButton = x;
		// Click
		Num1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The intent carries an image and a text extra matching the result, and the sound
				// starts before the dialog activity is launched.
				final Intent dialog = new Intent(Jadwal_eldarb_Game.this, JadwalEldarbAnswerDialog.class);
				
				if (v==correctButton) {
					dialog.putExtra("image", R.drawable.correct);
					dialog.putExtra("text", "الإجابة صحيحة");
					// Each tap makes a new player and stores it in the shared field. The
					// completion listener releases the player whose clip ended.
					Speaker = MediaPlayer.create(Jadwal_eldarb_Game.this,R.raw.correct);
				} else {
					dialog.putExtra("image", R.drawable.incorrect);
					dialog.putExtra("text", "الإجابة خاطئة");
					Speaker = MediaPlayer.create(Jadwal_eldarb_Game.this,R.raw.incorrect);
				}
				Speaker.start();
				
				// When the clip ends, the player is stopped if still playing, then reset and
				// released. An IllegalStateException raised during these calls is swallowed inside
				// the callback.
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer thisMedia) {
		                if (thisMedia != null) {
		                    try {
		                    	if (thisMedia.isPlaying()){
		                    		thisMedia.stop();
		                    	}
		                    	thisMedia.reset();
		                    	thisMedia.release();
		                    } catch (IllegalStateException e) {
		                    }
		                }
					}
				});      
				
				Jadwal_eldarb_Game.this.startActivity(dialog);
			}
		});

		// Same flow as the Num1 listener.
		Num2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent dialog = new Intent(Jadwal_eldarb_Game.this, JadwalEldarbAnswerDialog.class);

				if (v==correctButton) {
					dialog.putExtra("image", R.drawable.correct);
					dialog.putExtra("text", "الإجابة صحيحة");
					Speaker = MediaPlayer.create(Jadwal_eldarb_Game.this,R.raw.correct);
				} else {
					dialog.putExtra("image", R.drawable.incorrect);
					dialog.putExtra("text", "الإجابة خاطئة");
					Speaker = MediaPlayer.create(Jadwal_eldarb_Game.this,R.raw.incorrect);
				}
				Speaker.start();
				
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer thisMedia) {
		                if (thisMedia != null) {
		                    try {
		                    	if (thisMedia.isPlaying()){
		                    		thisMedia.stop();
		                    	}
		                    	thisMedia.reset();
		                    	thisMedia.release();
		                    } catch (IllegalStateException e) {
		                    }
		                }
					}
				});                
				
				Jadwal_eldarb_Game.this.startActivity(dialog);
			}
		});
		
		// Same flow as the Num1 listener.
		Num3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent dialog = new Intent(Jadwal_eldarb_Game.this, JadwalEldarbAnswerDialog.class);
				
				if (v==correctButton) {
					dialog.putExtra("image", R.drawable.correct);
					dialog.putExtra("text", "الإجابة صحيحة");
					Speaker = MediaPlayer.create(Jadwal_eldarb_Game.this,R.raw.correct);
				} else {
					dialog.putExtra("image", R.drawable.incorrect);
					dialog.putExtra("text", "الإجابة خاطئة");
					Speaker = MediaPlayer.create(Jadwal_eldarb_Game.this,R.raw.incorrect);
				}
				Speaker.start();
				
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer thisMedia) {
						thisMedia.stop();
						thisMedia.reset();
						thisMedia.release();
					}
				});                
				
				Jadwal_eldarb_Game.this.startActivity(dialog);
			}
		});

	    // A zero product means a factor is zero. Such a round is thrown away: the normal colour
	    // and size are restored on all three numbers, and Calculate runs again, reassigning the
	    // texts and listeners. With 11 values per factor, 21 of the 121 factor pairs give zero, so
	    // retries stay short.
	    if ((ans==0)&&((r==0)||(l==0))) {
			Rnum_game.setTextColor(Color.parseColor("#486982"));
			Lnum_game.setTextColor(Color.parseColor("#486982"));
			ansGame.setTextColor(Color.parseColor("#486982"));
			Rnum_game.setTextSize(45);
			Lnum_game.setTextSize(45);
			ansGame.setTextSize(45);
			Calculate();
		} 
		
	}
	
	/**
	 * Binds the three number views and the three answer buttons and gives them NumFont. Field Num1
	 * takes view Num0, Num2 takes Num1, and Num3 takes Num2. The placeholder texts 1, 2 and 3 are
	 * overwritten by Calculate right after.
	 */
	private void UI(){
		Rnum_game=findViewById(R.id.Rnum_11);
		Lnum_game=findViewById(R.id.Lnum_11);
		ansGame=findViewById(R.id.answer_11);
		
		Rnum_game.setTypeface(NumFont);
		Lnum_game.setTypeface(NumFont);
		ansGame.setTypeface(NumFont);
		
		TextView tv = findViewById(R.id.jadwalTitle);
		tv.setTypeface(MainActivity.tf);

		tv = findViewById(R.id.textView1);
		tv.setTypeface(MainActivity.tf);
		
		Num3 =findViewById(R.id.Num2);
		Num2 =findViewById(R.id.Num1);
		Num1 =findViewById(R.id.Num0);

        // Non-English mode enlarges the button text to 50.
        if (!MainActivity.IsEnglish){
            Num1.setTextSize(50);
            Num2.setTextSize(50);
            Num3.setTextSize(50);
        }
		
		Num1.setTypeface(NumFont);
		Num2.setTypeface(NumFont);
		Num3.setTypeface(NumFont);
		
		Num1.setText("1");
		Num2.setText("2");
		Num3.setText("3"); 
	}

    /**
     * On API 23 and up, this returns true only when an active network exists, has capabilities,
     * and uses Wi-Fi, cellular or Ethernet transport. Older versions use the connected state of
     * the active NetworkInfo instead.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Network network = cm.getActiveNetwork();
            if (network == null)
                return false;
            NetworkCapabilities nwc = cm.getNetworkCapabilities(network);
            if (nwc == null || ( !nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && !nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    && !nwc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                return false;
            }
            return true;
        }
        else {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected();
        }
    }

	/**
	 * Takes the first non-empty link among adsLink1, adsLink2 and adsLink3. When serverWork is
	 * false the WebView is left as the layout defines it. Otherwise it is shown and loaded only
	 * when online with a link, and hidden in every other case.
	 */
	private void callMyAd(){
		WebView myView = findViewById(R.id.webView2);
		String link = MainActivity.adsLink1;
		if (link.equals(""))
			link = MainActivity.adsLink2;
        if (link.equals(""))
            link = MainActivity.adsLink3;
		if (MainActivity.serverWork) {
            if (isOnline() && !link.equals("")){
                myView.setVisibility(View.VISIBLE);
                myView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Consuming move events stops the ad from being scrolled or dragged, while
                        // taps still reach the page.
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
                myView.getSettings().setJavaScriptEnabled(true);
                myView.setVerticalScrollBarEnabled(false);
                myView.setHorizontalScrollBarEnabled(false);
                myView.setBackgroundColor(Color.TRANSPARENT);
                myView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Each link the page tries to open goes to an external app through
                        // ACTION_VIEW, and returning true keeps the WebView from loading it
                        // itself. If no app can handle the link, a toast is shown instead.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Jadwal_eldarb_Game.this,"لا يوجد لديك المتجر للتحميل", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });
                myView.loadUrl(link);
            }
            else
                myView.setVisibility(View.GONE);
        }
	}
	
	// getRandom Methode//
	public static int randInt(int min, int max) {
	    // Both bounds are inclusive: for randInt(0,10), nextInt(11) yields 0..10 before min is
	    // added.
	    return new Random().nextInt((max - min) + 1) + min;
	}
	////////////////////////// End randomize Methode ///////////////////////	


	@Override
	public void onResume() {
		super.onResume();
		// If a dialog was shown and dialogAnswer is true, the red "?" styling is reset to normal
		// and a new round is drawn, with both flags left set. Otherwise both flags are cleared and
		// the quiz screen closes.
		if (DialogShown==true) {
			if (dialogAnswer==true) {
				Rnum_game.setTextColor(Color.parseColor("#486982"));
				Lnum_game.setTextColor(Color.parseColor("#486982"));
				ansGame.setTextColor(Color.parseColor("#486982"));
				Rnum_game.setTextSize(45);
				Lnum_game.setTextSize(45);
				ansGame.setTextSize(45);
				Calculate();
			}else {
				dialogAnswer=false;
				DialogShown=false;
				Jadwal_eldarb_Game.this.finish();
			}
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
	   // Every key release is consumed by returning true. Back closes the screen with a slide
	   // animation whose direction depends on the language setting, and either volume key opens
	   // the Volume activity.
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
			Jadwal_eldarb_Game.this.finish();
				if (!MainActivity.IsEnglish){
					overridePendingTransition(R.anim.slide_out_left2, R.anim.slide_in_left2);
				}else {
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
				}
	    }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
	    	startActivity(new Intent(this, Volume.class));
	    }else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { 
	    	startActivity(new Intent(this, Volume.class));
	    }
	   return true;
	}


}
