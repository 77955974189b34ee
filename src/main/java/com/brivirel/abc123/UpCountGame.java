/*
 * Runs a counting screen for up to ten taps. Each press of the number button raises a shared
 * counter, shows it on the button, reveals the next of ten hidden apple images with a zoom
 * animation and plays that number's clip in English or Arabic, chosen by MainActivity.IsEnglish.
 * The button stays disabled while a clip plays. The clip's completion listener enables it again,
 * or at ten leaves it disabled and shows the reset button, which hides the apples and sets the
 * counter back to zero. Volume keys open the Volume screen.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class UpCountGame extends Activity {

	/**
	 * The ten apples start hidden and are revealed in order, so appleN is shown when Counter
	 * reaches N.
	 */
	private ImageView apple1, apple2,apple3,apple4,apple5,apple6,apple7,apple8,apple9,apple10;
	private Button Plus,reset;
	/**
	 * A single animation instance, loaded in onCreate and started on the button and on each apple
	 * as it is revealed.
	 */
	private Animation  Anim;
	/**
	 * Counts presses since the screen opened or was last reset, from 0 to 10, because the button
	 * stays disabled once the count reaches 10.
	 */
	private int Counter=0;
	/**
	 * Holds the player for the clip now playing; each press replaces it, and it is released when
	 * its clip completes.
	 */
	private MediaPlayer Speaker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, because the window feature cannot be applied
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.up_screen);
		Anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom_in_fast);
		// UI runs first because the listeners are attached to the buttons that UI looks up.
		UI();
		ClickListeners();
	}
	private void UI() {
		((TextView) findViewById(R.id.add_sub_title)).setTypeface(MainActivity.tf);
		Plus=this.findViewById(R.id.plusBtn);
		reset=this.findViewById(R.id.reset);
		apple1 = this.findViewById(R.id.Apple1);
		apple2 = this.findViewById(R.id.Apple2);
		apple3 = this.findViewById(R.id.Apple3);
		apple4 = this.findViewById(R.id.Apple4);
		apple5 = this.findViewById(R.id.Apple5);
		apple6 = this.findViewById(R.id.Apple6);
		apple7 = this.findViewById(R.id.Apple7);
		apple8 = this.findViewById(R.id.Apple8);
		apple9 = this.findViewById(R.id.Apple9);
		apple10 = this.findViewById(R.id.Apple10);
		// All apples and the reset button start hidden, so the screen opens in the same state that
		// a reset produces.
		apple1.setVisibility(View.INVISIBLE);
		apple2.setVisibility(View.INVISIBLE);
		apple3.setVisibility(View.INVISIBLE);
		apple4.setVisibility(View.INVISIBLE);
		apple5.setVisibility(View.INVISIBLE);
		apple6.setVisibility(View.INVISIBLE);
		apple7.setVisibility(View.INVISIBLE);
		apple8.setVisibility(View.INVISIBLE);
		apple9.setVisibility(View.INVISIBLE);
		apple10.setVisibility(View.INVISIBLE);
		reset.setVisibility(View.INVISIBLE);
		Typeface tf ;
		// Picks the button font by language; only the English branch also enlarges the button text
		// to 50 scaled pixels.
		if (!MainActivity.IsEnglish) {
          tf = Typeface.createFromAsset(getAssets(), "fonts/BArabics.ttf");
		}
		else
		{
		   tf = Typeface.createFromAsset(getAssets(), "fonts/10CESB.TTF");
		   Plus.setTextSize(50);
		}
		Plus.setTypeface(tf);
		
		
	}
	private void ClickListeners() {
		reset.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Restores the starting state: every apple hidden, counter at zero, the button
				// enabled and showing 0, and reset hidden again.
				apple1.setVisibility(View.INVISIBLE);
				apple2.setVisibility(View.INVISIBLE);
				apple3.setVisibility(View.INVISIBLE);
				apple4.setVisibility(View.INVISIBLE);
				apple5.setVisibility(View.INVISIBLE);
				apple6.setVisibility(View.INVISIBLE);
				apple7.setVisibility(View.INVISIBLE);
				apple8.setVisibility(View.INVISIBLE);
				apple9.setVisibility(View.INVISIBLE);
				apple10.setVisibility(View.INVISIBLE);
				Counter = 0;
			    Plus.setText(""+Counter);
			    Plus.setText(""+Counter);
			    Plus.setEnabled(true);
			    reset.setVisibility(View.INVISIBLE);
			    
			}});
		
		Plus.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v1) {
				// Counter is raised before the branch below, so the branch matches the new value;
				// the first press makes it 1 and shows apple1.
				Counter++;
				Plus.setText(""+Counter);
				Plus.startAnimation(Anim);
				// Stays disabled until the clip ends, so presses cannot start overlapping clips;
				// the completion listener below enables it again.
				Plus .setEnabled(false);
				if(Counter==1)
				{
					apple1.setVisibility(View.VISIBLE);
					apple1.startAnimation(Anim);
					// Each number has an _en clip and an _ar clip, and IsEnglish picks which one
					// is created for this press.
					if(MainActivity.IsEnglish)
					      Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num1_en);
					else
						  Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num1_ar);

					Speaker.start();
				}
				else if(Counter==2)
				{
					apple2.setVisibility(View.VISIBLE);
					apple2.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num2_en);
					else
						 Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num2_ar);

					Speaker.start();
				}
				else if(Counter==3)
				{
					apple3.setVisibility(View.VISIBLE);
					apple3.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num3_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num3_ar);

					Speaker.start();
				}
				else if(Counter==4)
				{
					apple4.setVisibility(View.VISIBLE);
					apple4.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num4_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num4_ar);

					Speaker.start();
				}
				else if(Counter==5)
				{
					apple5.setVisibility(View.VISIBLE);
					apple5.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num5_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num5_ar);

					Speaker.start();
				}
				else if(Counter==6)
				{
					apple6.setVisibility(View.VISIBLE);
					apple6.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num6_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num6_ar);

					Speaker.start();
				}
				else if(Counter==7)
				{
					apple7.setVisibility(View.VISIBLE);
					apple7.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num7_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num7_ar);

					Speaker.start();
				}
				else if(Counter==8)
				{
					apple8.setVisibility(View.VISIBLE);
					apple8.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num8_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num8_ar);

					Speaker.start();
				}
				else if(Counter==9)
				{
					apple9.setVisibility(View.VISIBLE);
					apple9.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num9_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num9_ar);

					Speaker.start();
				}
				else if(Counter==10)
				{
					apple10.setVisibility(View.VISIBLE);
					apple10.startAnimation(Anim);
					if(MainActivity.IsEnglish)
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num10_en);
					else
					     Speaker = MediaPlayer.create(UpCountGame.this, R.raw.num10_ar);

					Speaker.start();
				}

				// Speaker here is the player this press just created, since each branch from 1 to
				// 10 assigns it.
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						// Stops, resets and releases the finished player, so each press's player
						// is freed before the next press creates another.
						Speaker.stop();
						Speaker.reset();
						Speaker.release();
						// Ten completes the count: when the tenth clip ends, the button stays
						// disabled and reset appears, so only reset lets counting begin again.
						if (Counter == 10) {
							reset.setVisibility(View.VISIBLE);
							Plus.setEnabled(false);
						} else {
							Plus.setEnabled(true);
						}
					}

				});
				
			}
		});
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returns true for every key, so each key-up is reported as handled; back closes this
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			// Both volume keys open the Volume screen instead of changing the level here.
			startActivity(new Intent(this,Volume.class));	
		}
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			startActivity(new Intent(this,Volume.class));	
		}
		return true;
	}
}
