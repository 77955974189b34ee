/*
 * Runs a count-down game. A button starts at 10, and each press lowers the counter by one, hides
 * one of ten apple images, zooms the button and plays a spoken number in English or Arabic, as
 * MainActivity.IsEnglish selects. onCreate loads the animation, then UI binds and resets the
 * views, and only then does ClickListeners wire the buttons that use them. The counting button
 * stays disabled while a sound plays and is re-enabled from the player's completion callback. At
 * zero it stays disabled and the reset button appears, which restores every apple and the counter.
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

public class DownCountGame extends Activity 
{

	/**
	 * Minus is the counting button, bound to the plusBtn id; reset is made visible only by the
	 * completion callback once the count reaches zero.
	 */
	private Button Minus,reset;
	private ImageView A1,A2,A3,A4,A5,A6,A7,A8,A9,A10;
	/**
	 * Current count; presses take it from 10 down to 0, and the reset listener sets it back to 10.
	 */
	private int Counter = 10;
	private Animation Anim;
	/**
	 * Player for the number just spoken; each press replaces it with a new one, and its completion
	 * callback releases it.
	 */
	private MediaPlayer Speaker;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.down_screen);
		
		Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_fast);
		
		UI();
		
		ClickListeners();
	}
	
	/**
	 * Binds the title, both buttons and the ten apple images, makes every apple visible and hides
	 * reset, so the screen opens at a full count of 10.
	 */
	private void UI()
	{
		// Using the Font
		TextView Title = findViewById(R.id.add_sub_title);
		Title.setTypeface(MainActivity.tf);
		
		//Buttons
		Minus = findViewById(R.id.plusBtn);
		reset = findViewById(R.id.reset);
		
		// //////// Images ////////////
		A1 = findViewById(R.id.Apple1);
		A2 = findViewById(R.id.Apple2);
		A3 = findViewById(R.id.Apple3);
		A4 = findViewById(R.id.Apple4);
		A5 = findViewById(R.id.Apple5);
		A6 = findViewById(R.id.Apple6);
		A7 = findViewById(R.id.Apple7);
		A8 = findViewById(R.id.Apple8);
		A9 = findViewById(R.id.Apple9);
		A10 = findViewById(R.id.Apple10);
		
		//set Visible All Apples
		A1.setVisibility(View.VISIBLE);
		A2.setVisibility(View.VISIBLE);
		A3.setVisibility(View.VISIBLE);
		A4.setVisibility(View.VISIBLE);
		A5.setVisibility(View.VISIBLE);
		A6.setVisibility(View.VISIBLE);
		A7.setVisibility(View.VISIBLE);
		A8.setVisibility(View.VISIBLE);
		A9.setVisibility(View.VISIBLE);
		A10.setVisibility(View.VISIBLE);
		
		// reset visibility
		reset.setVisibility(View.INVISIBLE);
		
		// Fonts
		Typeface tf;
		// The Arabic numeral font is the default; the English font also raises the counting
		// button's text size to 50.
		if(!MainActivity.IsEnglish)
		tf = Typeface.createFromAsset(getAssets(), "fonts/BArabics.ttf");
		else
		{
		tf = Typeface.createFromAsset(getAssets(), "fonts/10CESB.TTF");
		Minus.setTextSize(50);
		}
		Minus.setTypeface(tf);
	}
	
	private void ClickListeners()
	{
		// Restores the starting state: all ten apples visible, 10 shown on the button, the button
		// enabled again after being left disabled at zero, and reset hidden.
		reset.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				A1.setVisibility(View.VISIBLE);
				A2.setVisibility(View.VISIBLE);
				A3.setVisibility(View.VISIBLE);
				A4.setVisibility(View.VISIBLE);
				A5.setVisibility(View.VISIBLE);
				A6.setVisibility(View.VISIBLE);
				A7.setVisibility(View.VISIBLE);
				A8.setVisibility(View.VISIBLE);
				A9.setVisibility(View.VISIBLE);
				A10.setVisibility(View.VISIBLE);
				
				Counter = 10;
				Minus.setText(""+Counter);
				Minus.setText(""+Counter);
				Minus.setEnabled(true);
				reset.setVisibility(View.INVISIBLE);
				
			}
		});
		Minus.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Each press decrements before the checks, so the first press shows 9, hides A10
				// and plays the nine sound, and the tenth press shows 0, hides A1 and plays the
				// zero sound.
				Counter--;
				Minus.setText(""+Counter);
				Minus.startAnimation(Anim);
				// Disabling here blocks further presses until the completion callback below runs,
				// so only one sound plays at a time and the counter moves one step per finished
				// sound.
				Minus.setEnabled(false);
				
				// A value of Counter hides apple A(Counter+1) and plays the matching raw sound for
				// the current language. Because the count starts at 10 and the button is disabled
				// at zero, only the values 9 down to 0 reach this chain.
				if(Counter == 0)
				{   
					A1.setVisibility(View.INVISIBLE);
					if(MainActivity.IsEnglish)
					{
						Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num0_en);
					}
					else
						Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num0_ar);
					Speaker.start();
				}
				else if(Counter == 1)
				{   
					A2.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num1_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num1_ar);
					
					Speaker.start();
				}
				else if(Counter == 2)
				{  
					A3.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num2_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num2_ar);
					
					Speaker.start();
				}
				else if(Counter == 3)
				{   
					A4.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num3_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num3_ar);
					
					Speaker.start();
				}
				else if(Counter == 4)
				{  
					A5.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num4_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num4_ar);
					
					Speaker.start();
				}
				else if(Counter == 5)
				{   
					A6.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num5_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num5_ar);
					
					Speaker.start();
				}
				else if(Counter == 6)
				{   
					A7.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num6_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num6_ar);
					
					Speaker.start();
				}
				else if(Counter == 7)
				{    
					A8.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num7_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num7_ar);
					
					Speaker.start();
				}
				else if(Counter == 8)
				{   
					A9.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num8_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num8_ar);
					
					Speaker.start();
				}
				else if(Counter == 9)
				{   
					A10.setVisibility(View.INVISIBLE);
					
					if(MainActivity.IsEnglish)
					{
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num9_en);
					}
					else
					Speaker = MediaPlayer.create(DownCountGame.this , R.raw.num9_ar);
					
					Speaker.start();
				}
				
				
				// Registered after start on whichever player the branch just created; it stops,
				// resets and releases that player, then either ends the round at zero or
				// re-enables the counting button.
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					

					@Override
					public void onCompletion(MediaPlayer mp) 

					{
						Speaker.stop();
						Speaker.reset();
						Speaker.release();
						
						if(Counter ==0)
						{
							// End of a round: the counting button stays disabled, and only reset
							// can start a new count.
							reset.setVisibility(View.VISIBLE);
							Minus.setEnabled(false);
						}
						else
							Minus.setEnabled(true);
					}
			});
				
				
			}
		});
	}
	
	
	//////////////////////////////////// volume stuff ////////////////////////////////////

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)  
	{
		//Handle when you hit the Back button
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		//Hit Volume UP
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
			// Both volume keys open the Volume activity.
			startActivity(new Intent(this, Volume.class));
		}
		//Hit Volume DOWN
		else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			startActivity(new Intent(this, Volume.class));
		}
		// Every key release is reported as handled, including keys not matched above, so the
		// superclass handler never runs.
		return true;
	}
}
