/*
 * Displays the multiplication table for the number passed as the theNum extra, in an English or
 * Arabic numeral font. It fills eleven rows with the number and its product for the multipliers 0
 * to 10. Before the table is built, callMyAd may load an advertisement page into a WebView from
 * one of MainActivity's link fields. That happens only when MainActivity.serverWork is true and
 * isOnline reports a usable network, and links tapped in that page open outside the app. The back
 * key finishes the screen with a slide whose direction follows the language, and the volume keys
 * open the Volume activity.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.TextView;
import android.widget.Toast;

public class Jadwal_eldarb extends Activity {
	
	
	TextView ans1,ans2,ans3,ans4,ans5,ans6,ans7,ans8,ans9,ans10,ans0,Title;
	TextView Rnum1,Rnum3,Rnum2,Rnum4,Rnum5,Rnum6,Rnum7,Rnum8,Rnum9,Rnum10,Rnum0;
	/**
	 * Table number from the theNum extra; it is 0 when the key is absent, which gives a table of
	 * zeros.
	 */
	private int theNumber = 0;
	/**
	 * Chosen once in onCreate and applied to the title and every number cell, so it must be set
	 * before UI runs.
	 */
	private Typeface NumFont;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jadwal_eldarb);
		
		
		//Finding the Requested Table
		theNumber= getIntent().getExtras().getInt("theNum" , 0);
		
		//Fonts
		if(MainActivity.IsEnglish)
		NumFont =  Typeface.createFromAsset(getAssets(),"fonts/10CESB.TTF");
		else
		NumFont =  Typeface.createFromAsset(getAssets(),"fonts/BArabics.ttf");

		callMyAd();
		UI();
	}
	private void UI()
	{
		//Title
		Title = findViewById(R.id.jadwalTitle);
		// The title is a fixed Arabic label followed by the number; the non-English font also gets
		// text size 40.
		Title.setText("جدول الرقم "+theNumber);
		Title.setTypeface(NumFont);
		
		if(!MainActivity.IsEnglish)
		Title.setTextSize(40);
		
		//Numbers
		Rnum1 = findViewById(R.id.Rnum_1);
		Rnum2 = findViewById(R.id.Rnum_2);
		Rnum3 = findViewById(R.id.Rnum_3);
		Rnum4 = findViewById(R.id.Rnum_4);
		Rnum5 = findViewById(R.id.Rnum_5);
		Rnum6 = findViewById(R.id.Rnum_6);
		Rnum7 = findViewById(R.id.Rnum_7);
		Rnum8 = findViewById(R.id.Rnum_8);
		Rnum9 = findViewById(R.id.Rnum_9);
		Rnum10 = findViewById(R.id.Rnum_10);
		// Row zero uses the views with the _11 ids, so the eleven rows cover the multipliers 0 to
		// 10.
		Rnum0 = findViewById(R.id.Rnum_11);
		
		//Answers
		ans1 = findViewById(R.id.answer_1);
		ans2 = findViewById(R.id.answer_2);
		ans3 = findViewById(R.id.answer_3);
		ans4 = findViewById(R.id.answer_4);
		ans5 = findViewById(R.id.answer_5);
		ans6 = findViewById(R.id.answer_6);
		ans7 = findViewById(R.id.answer_7);
		ans8 = findViewById(R.id.answer_8);
		ans9 = findViewById(R.id.answer_9);
		ans10 = findViewById(R.id.answer_10);
		ans0 = findViewById(R.id.answer_11);
		
		//Fonts
		Rnum1.setTypeface(NumFont);
		Rnum2.setTypeface(NumFont);
		Rnum3.setTypeface(NumFont);
		Rnum4.setTypeface(NumFont);
		Rnum5.setTypeface(NumFont);
		Rnum6.setTypeface(NumFont);
		Rnum7.setTypeface(NumFont);
		Rnum8.setTypeface(NumFont);
		Rnum9.setTypeface(NumFont);
		Rnum10.setTypeface(NumFont);
		Rnum0.setTypeface(NumFont);
		ans1.setTypeface(NumFont);
		ans2.setTypeface(NumFont);
		ans3.setTypeface(NumFont);
		ans4.setTypeface(NumFont);
		ans5.setTypeface(NumFont);
		ans6.setTypeface(NumFont);
		ans7.setTypeface(NumFont);
		ans8.setTypeface(NumFont);
		ans9.setTypeface(NumFont);
		ans10.setTypeface(NumFont);
		ans0.setTypeface(NumFont);
		
		
		// The left-column views only receive the font here; this code does not set their text.
		TextView Lnum1 = findViewById(R.id.Lnum_1);
		TextView Lnum2 = findViewById(R.id.Lnum_2);
		TextView Lnum3 = findViewById(R.id.Lnum_3);
		TextView Lnum4 = findViewById(R.id.Lnum_4);
		TextView Lnum5 = findViewById(R.id.Lnum_5);
		TextView Lnum6 = findViewById(R.id.Lnum_6);
		TextView Lnum7 = findViewById(R.id.Lnum_7);
		TextView Lnum8 = findViewById(R.id.Lnum_8);
		TextView Lnum9 = findViewById(R.id.Lnum_9);
		TextView Lnum10 = findViewById(R.id.Lnum_10);
		TextView Lnum0 = findViewById(R.id.Lnum_11);
		
		//Fonts
		Lnum1.setTypeface(NumFont);
		Lnum2.setTypeface(NumFont);
		Lnum3.setTypeface(NumFont);
		Lnum4.setTypeface(NumFont);
		Lnum5.setTypeface(NumFont);
		Lnum6.setTypeface(NumFont);
		Lnum7.setTypeface(NumFont);
		Lnum8.setTypeface(NumFont);
		Lnum9.setTypeface(NumFont);
		Lnum10.setTypeface(NumFont);
		Lnum0.setTypeface(NumFont);
		
		
		//set the numbers and answers
		Rnum0.setText(""+theNumber);
		Rnum1.setText(""+theNumber);
		Rnum2.setText(""+theNumber);
		Rnum3.setText(""+theNumber);
		Rnum4.setText(""+theNumber);
		Rnum5.setText(""+theNumber);
		Rnum6.setText(""+theNumber);
		Rnum7.setText(""+theNumber);
		Rnum8.setText(""+theNumber);
		Rnum9.setText(""+theNumber);
		Rnum10.setText(""+theNumber);
	
		// Each product is theNumber times a fixed multiplier; for theNumber 7, ans3 shows 21 and
		// ans10 shows 70.
		ans0.setText(""+ (theNumber * 0));
		ans1.setText(""+ (theNumber * 1));
		ans2.setText(""+ (theNumber * 2));
		ans3.setText(""+ (theNumber * 3));
		ans4.setText(""+ (theNumber * 4));
		ans5.setText(""+ (theNumber * 5));
		ans6.setText(""+ (theNumber * 6));
		ans7.setText(""+ (theNumber * 7));
		ans8.setText(""+ (theNumber * 8));
		ans9.setText(""+ (theNumber * 9));
		ans10.setText(""+ (theNumber * 10));
	}
	
	/**
	 * Reports whether the device has an active network. On API 23 and above it checks the active
	 * network's capabilities for a Wi-Fi, cellular or Ethernet transport, and a missing network or
	 * missing capabilities count as offline. Below API 23 it asks whether the active NetworkInfo
	 * is connected.
	 */
	public boolean isOnline() 
	{
	    ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) 
		{
			// for API 23 (Marshmallow 6+)
			Network network = cm.getActiveNetwork();
			if (network == null)
				return false;
			NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
			if (capabilities != null) 
			{
				// Any one of the three transports is enough; other transport types are not
				// counted.
				boolean answer = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
				answer |= capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
				answer |= capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
				return answer;
			} 
			else
				return false;
		} 
		else 
		{
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isConnected())
				return false;
			return true;
		}
	}
	/**
	 * Takes the first non-empty link among adsLink1, adsLink2 and adsLink3. When serverWork is
	 * false, the WebView keeps the visibility the layout gave it. Otherwise it is shown and loaded
	 * only when online with a link, and set to GONE in every other case so it takes no space.
	 */
	private void callMyAd()
	{
		WebView webView = findViewById(R.id.webView2);  
		String adLink = MainActivity.adsLink1;
		
		if(adLink.equals(""))
		adLink = MainActivity.adsLink2;
		if(adLink.equals(""))
		adLink = MainActivity.adsLink3;
		
		if(MainActivity.serverWork == true)
		 {	 
			 if(isOnline() && !adLink.equals(""))
			 {	
				    webView.setVisibility(View.VISIBLE);
	
					webView.setOnTouchListener(new View.OnTouchListener() 
					{
					    @Override
					    public boolean onTouch(View v, MotionEvent event) 
					    {
					        // Returning true for move events consumes drags so the page cannot
					        // scroll, while other touch events still reach the WebView.
					        return (event.getAction() == MotionEvent.ACTION_MOVE);
					    }
					});
			        webView.getSettings().setJavaScriptEnabled(true);
			        webView.setVerticalScrollBarEnabled(false);
			        webView.setHorizontalScrollBarEnabled(false);
			        webView.setBackgroundColor(Color.TRANSPARENT);
			        // Every navigation from the page becomes an external ACTION_VIEW intent.
			        // Returning true keeps the WebView from loading the URL itself, and if no app
			        // can handle the link, a short Arabic toast is shown.
			        webView.setWebViewClient(new WebViewClient() 
			        {
			            @Override
			            public boolean shouldOverrideUrlLoading(WebView view, String url) 
			            {
			            	try
							{ 
			            		// open the link outside the app
			            		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}
							catch (ActivityNotFoundException e)
							{
								Toast.makeText(Jadwal_eldarb.this, "لا يوجد لديك المتجر للتحميل", Toast.LENGTH_SHORT).show();
							}
			                  
			                return true;
			            }
			        });
	
			        webView.loadUrl(adLink);
			 }
			 else
			 {
				 webView.setVisibility(View.GONE);
			 }
		 }
	}
	
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  
	{
		//Handle when you hit the Back button
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// overridePendingTransition follows finish so the exit animation applies: Arabic uses
			// the slide_*_left2 pair and English uses slide_in_left with slide_out_left.
			finish();
			if(!MainActivity.IsEnglish)
			{
			//Animation Right
			 overridePendingTransition(R.anim.slide_out_left2, R.anim.slide_in_left2);
			}
			else
			{
				//Animation left
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		}
		//Hit Volume UP
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			startActivity(new Intent(this, Volume.class));
		}
		//Hit Volume DOWN
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			startActivity(new Intent(this, Volume.class));
		}
		// All key releases are reported as handled and never reach the superclass handler.
		return true;
	}

}
