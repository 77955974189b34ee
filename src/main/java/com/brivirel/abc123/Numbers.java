/*
 * Shows a screen of eleven number buttons, 0 to 10, whose layout, digit font and title depend on
 * MainActivity.IsEnglish. onCreate picks the layout and font, loads the zoom animation, then calls
 * UI to bind and style the buttons before ClickListeners attaches handlers that read those same
 * fields. A tap zooms the button, and when the zoom ends the handler does one of two things. If
 * the launching intent set isJadwalEldarb, it parses the button's text and sends it as "theNum" to
 * Jadwal_eldarb; otherwise it plays a sound resource through the one shared Speaker. callMyAd may
 * also show a web banner, and onDestroy releases Speaker.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class Numbers extends Activity {

	private TextView Title;
	/**
	 * Num10 shows "10", a two-digit label, so the handlers parse the whole text as an int rather
	 * than reading a single character.
	 */
	private Button Num1,Num2,Num3,Num4,Num5,Num6,Num7,Num8,Num9,Num0,Num10;
	/**
	 * Chosen in onCreate before UI runs, because UI applies it to every number button.
	 */
	private Typeface NumFont;

	/**
	 * A single Animation instance shared by all eleven buttons; each click installs a new listener
	 * on it, replacing the one set by the previous click, so the end handler that runs belongs to
	 * the latest tap.
	 */
	private Animation ZoomIn;

	/**
	 * One player reused for every sound: playSound resets it before each new source, and onDestroy
	 * releases it.
	 */
	private MediaPlayer Speaker;
	
	/**
	 * Copied from the launching intent's extra of the same name, default false; when true, taps
	 * open Jadwal_eldarb instead of playing a sound.
	 */
	private boolean isJadwalEldarb = false;

	@Override
		 public void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	// Window features must be requested before setContentView adds content, otherwise Android
	// throws, so this line has to stay above the layout choice.
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	isJadwalEldarb = getIntent().getBooleanExtra("isJadwalEldarb", false);
	// Arabic mode (IsEnglish false) uses numbers_screen2 with the BArabics font; English mode uses
	// numbers_screen with the other font.
	if(!MainActivity.IsEnglish)
    {
		setContentView(R.layout.numbers_screen2);
		NumFont = Typeface.createFromAsset(getAssets(), "fonts/BArabics.ttf");
    }
	else
    {
		setContentView(R.layout.numbers_screen);
		NumFont = Typeface.createFromAsset(getAssets(), "fonts/10CESB.TTF");
    }
	//-------------------------- ANIMATION ------------------------------
	ZoomIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in_fast);
	//----- UI ----------------------------------------------------------
	UI();
	// Created here and kept for the whole activity; it has no data source until playSound sets
	// one.
	Speaker = new MediaPlayer();

    // Title is bound inside UI, so this must follow that call or Title would still be null.
    if(MainActivity.IsEnglish == true)
    Title.setText("الأرقام الإنجليزية");
    else
    Title.setText("الأرقام العربية");

    // Must run after UI, since every listener is attached to a button field that UI fills in.
    ClickListeners();
    callMyAd();
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the native player is gone, so no sound may be played once the activity is
		// destroyed.
		Speaker.release();
	}

	/**
	 * Binds the title and eleven buttons from whichever layout onCreate chose; the title takes
	 * MainActivity.tf while the buttons take NumFont.
	 */
	public void UI()
	{
		Title = findViewById(R.id.NumbersTitle);
		Title.setTypeface(MainActivity.tf);		
		
		Num0 = findViewById(R.id.Num0);
		Num10 = findViewById(R.id.Num10);
		Num9 = findViewById(R.id.Num9);
		Num8 = findViewById(R.id.Num8);
		Num7 = findViewById(R.id.Num7);
		Num6 = findViewById(R.id.Num6);
		Num5 = findViewById(R.id.Num5);
		Num4 = findViewById(R.id.Num4);
		Num3 = findViewById(R.id.Num3);
		Num2 = findViewById(R.id.Num2);
		Num1 = findViewById(R.id.Num1);
		
		Num0.setTypeface(NumFont);
		Num1.setTypeface(NumFont);
		Num2.setTypeface(NumFont);
		Num3.setTypeface(NumFont);
		Num4.setTypeface(NumFont);
		Num5.setTypeface(NumFont);
		Num6.setTypeface(NumFont);
		Num7.setTypeface(NumFont);
		Num8.setTypeface(NumFont);
		Num9.setTypeface(NumFont);
		Num10.setTypeface(NumFont);
		
		// These texts overwrite whatever the layout holds, and the handlers later feed them to
		// Integer.parseInt, so each must remain a plain decimal integer or the tap throws
		// NumberFormatException.
		Num0.setText("0");
		Num10.setText("10");
		Num1.setText("1");
		Num2.setText("2");
		Num3.setText("3");
		Num4.setText("4");
		Num5.setText("5");
		Num6.setText("6");
		Num7.setText("7");
		Num8.setText("8");
		Num9.setText("9");

	}

	/**
	 * Installs eleven listeners built on one pattern; they differ only in which button is animated
	 * and in the pair of sound resource ids used.
	 */
	public void ClickListeners()
	{
		
		Num0.setOnClickListener(new View.OnClickListener(){
		public void onClick(final View v) {
			// The work is deferred to onAnimationEnd, so nothing happens until the zoom finishes.
			Num0.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						// v is the tapped button, so tapping Num0 sends theNum = 0, and the same
						// code in Num10's handler sends 10.
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						// overridePendingTransition applies to the activity just started, which is
						// why it follows startActivity; English and Arabic modes use different
						// slide pairs.
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{					
						// The URI combines the package name with a fixed numeric resource id;
						// English and Arabic modes each have their own id per button.
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492975"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492974"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		
		// Same flow as Num0's handler, with its own sound ids.
		Num1.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num1.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492979"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492978"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		// Same flow as above; only the animated button and the two ids change.
		Num2.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num2.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492981"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492980"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		Num3.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num3.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492983"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492982"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		Num4.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num4.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492985"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492984"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		// Same flow as above; only the animated button and the two ids change.
		Num5.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num5.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						

						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492987"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492986"));					
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		Num6.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num6.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492989"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492988"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		Num7.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num7.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	

						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492991"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492990"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		// Same flow as above; only the animated button and the two ids change.
		Num8.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num8.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	

						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492993"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492992"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		Num9.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num9.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	

						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492995"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492994"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		// The tenth handler: its text "10" is parsed as the number 10 when isJadwalEldarb is set.
		Num10.setOnClickListener(new View.OnClickListener(){
			public void onClick(final View v) {
			Num10.startAnimation(ZoomIn);
			ZoomIn.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) 
				{
					if(isJadwalEldarb){
						Intent myIntent = new Intent(Numbers.this, Jadwal_eldarb.class);
						myIntent.putExtra("theNum", Integer.parseInt(((Button)v).getText().toString()));
						Numbers.this.startActivity(myIntent);
						if (MainActivity.IsEnglish) {
							overridePendingTransition(R.anim.slide_in_left3, R.anim.slide_out_left3);
						} else {
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
						}
					}else{	
						if(MainActivity.IsEnglish)
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492977"));
						else
						playSound(Uri.parse("android.resource://" + getPackageName() + "/2131492976"));
					}
				}
				public void onAnimationRepeat(Animation animation) {}
				public void onAnimationStart(Animation animation) {} 
			});
		}
		});
		
		

	}
	
	/**
	 * Consumes every key-up by returning true, including keys not listed, so none of them reach
	 * the default handling in super.
	 */
	@Override
	public boolean onKeyUp(int keycode, KeyEvent e) {
	  switch(keycode) {
	      case KeyEvent.KEYCODE_BACK:
			// The transition is set after finish so it applies to this activity's exit; Arabic
			// mode uses the slide_out_left2 and slide_in_left2 pair, English mode uses
			// slide_in_left and slide_out_left.
			finish();
			if(!MainActivity.IsEnglish)
			overridePendingTransition(R.anim.slide_out_left2, R.anim.slide_in_left2);
			else
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	          break;
	      // Both volume keys open the same Volume activity on key release.
	      case KeyEvent.KEYCODE_VOLUME_UP:
          	startActivity(new Intent(this,Volume.class));
	          break;
	      case KeyEvent.KEYCODE_VOLUME_DOWN:
	      	startActivity(new Intent(this,Volume.class));
		          break;    	
	  }
	  return true;
	}

	/**
	 * Used by callMyAd to decide whether to show the banner; it reports whether there is an active
	 * network at all.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager)
	    getSystemService(Context.CONNECTIVITY_SERVICE);
	    // On API 23 and later it returns true only if the active network has a Wi-Fi, cellular or
	    // Ethernet transport; it returns false when there is no active network or its capabilities
	    // are null.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        Network nw = cm.getActiveNetwork();
	        if (nw == null) return false;
	        NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
	        return actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
	    } else {
	        // Before API 23 it uses the older NetworkInfo query, returning false when there is no
	        // active network info.
	        NetworkInfo nwInfo = cm.getActiveNetworkInfo();
	        return nwInfo != null && nwInfo.isConnected();
	    }
	}
	/**
	 * Picks the first non-empty link from adsLink1, adsLink2 and adsLink3 in that order; for
	 * example, if adsLink1 is "" and adsLink2 is set, adsLink2 is loaded.
	 */
	private void callMyAd(){
		WebView adview = findViewById(R.id.webView2);
		String url=MainActivity.adsLink1;

		if(url.equals("")){url=MainActivity.adsLink2;}
		if(url.equals("")){url=MainActivity.adsLink3;}
		// When serverWork is false, neither branch runs, so the WebView keeps the visibility given
		// by the layout and loads nothing.
		if(MainActivity.serverWork){
		// The banner is shown only when the device is online and at least one link was non-empty;
		// otherwise it is set to GONE.
		if(isOnline()&&!url.equals("")){
			adview.setVisibility(View.VISIBLE); 
			// Returning true only for ACTION_MOVE swallows drags so the banner cannot be scrolled,
			// while taps still reach the WebView and can trigger link navigation.
			adview.setOnTouchListener(new View.OnTouchListener() {  
				 public boolean onTouch(View v, MotionEvent event) {  
				  return(event.getAction() == MotionEvent.ACTION_MOVE);  
				 }  
				});
		// JavaScript is turned on for the loaded banner page; the scrollbars are off and the
		// background is transparent, so the banner blends into the screen.
		adview.getSettings().setJavaScriptEnabled(true);
		adview.setVerticalScrollBarEnabled(false);
		adview.setHorizontalScrollBarEnabled(false);
		adview.setBackgroundColor(Color.TRANSPARENT);
		adview.setWebViewClient(new WebViewClient()  
		{  
		    @Override  
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		        try {
		            //..open url
		            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

		        } catch (ActivityNotFoundException anfe) {
		            // Shown when no installed app can handle the link's intent, instead of letting
		            // the exception escape.
		            Toast.makeText(Numbers.this, "لا يوجد لديك المتجر للتحميل", Toast.LENGTH_SHORT).show();
		        }
		        return true; 
		    }  
		});	
		adview.loadUrl(url);
		}else{
			adview.setVisibility(View.GONE);}
		}
	}
	/**
	 * reset returns the shared player to its idle state so a new source can be set even while a
	 * sound is playing; prepare then loads it synchronously on the calling thread before start.
	 * Any exception, such as a source that cannot be opened, is caught and ignored, so that tap
	 * simply plays nothing.
	 */
	private void playSound(Uri soundUri)
	{
		try{
			Speaker.reset();
			Speaker.setDataSource(Numbers.this, soundUri);
			Speaker.prepare();
			Speaker.start();
		}catch(Exception e){}
	}

}
