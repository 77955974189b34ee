/*
 * Runs a counting quiz: a random number of apple images, from one to ten, is shown and the child
 * picks that count from a spinner of "0" to "10". onCreate fills the spinner, then UI() builds and
 * hides the apple array, ShowApples() draws a count, and ClickListeners() wires the spinner and
 * reset button. A right pick shows the correct image and sound, locks the spinner and reveals
 * reset. A wrong pick shows the incorrect image and leaves the spinner open. Reset hides
 * everything and draws a new count.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NumbersRandomGame extends Activity {
	
	private Button reset;
	private ImageView answer; 
	private ImageView[] apples;
	private MediaPlayer Speaker;
	private Spinner spinner1;
	/**
	 * Random value from 0 to 9: the index of the last visible apple, so the shown count and the
	 * correct answer are one more.
	 */
	private int NumbersOfApples = 0;
	private boolean notFirstTime = false;
	private boolean notAfterReset = true;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.how_many_screen);
        
    	spinner1 = findViewById(R.id.spinner1);

		// Items sit at positions 0 to 10, so each position equals its value; "0" is offered but
		// never correct, since at least one apple is always shown.
		List<String> list = new ArrayList<String>();
		list.add("0");
		list.add("1");
		list.add("2");
		list.add("3");
		list.add("4");
		list.add("5");
		list.add("6");
		list.add("7");
		list.add("8");
		list.add("9");
		list.add("10");

		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(dataAdapter);
        
        // UI() must run before ShowApples() because it creates the apples array that ShowApples
        // indexes.
        UI();
        
    	ShowApples();
    	
    	ClickListeners(); 
      
        
    }
    
    private void ShowApples()
    {
    	//Set the random number
    	NumbersOfApples =  new Random().nextInt(10-0) + 0;
    	
    	// Shows apples[0] through apples[NumbersOfApples] and hides none, so callers hide all
    	// apples first. Example: nextInt returns 3, apples 0 to 3 show, four apples are visible
    	// and the answer is "4".
    	for(int i = 0; i<=NumbersOfApples; i++)
    		apples[i].setVisibility(View.VISIBLE);
    	
    }
    
    
    private void UI()
    {
    	reset=findViewById(R.id.reset);
    	reset.setVisibility(View.INVISIBLE);
    	((TextView)findViewById(R.id.Rnum_game)).setTypeface(MainActivity.tf);
    	//=========ImageViews=========
    	answer = findViewById(R.id.answer);
    	apples = new ImageView[10];
    	apples[0] = findViewById(R.id.Apple1);
    	apples[1] = findViewById(R.id.Apple2);
    	apples[2] = findViewById(R.id.Apple3);
    	apples[3] = findViewById(R.id.Apple4);
    	apples[4] = findViewById(R.id.Apple5);
    	apples[5] = findViewById(R.id.Apple6);
    	apples[6] = findViewById(R.id.Apple7);
    	apples[7] = findViewById(R.id.Apple8);
    	apples[8] = findViewById(R.id.Apple9);
    	apples[9] = findViewById(R.id.Apple10);
    	//Hide all the apples
    	for(int i = 0; i < 10; i++)
		    apples[i].setVisibility(View.INVISIBLE);

    	answer.setVisibility(View.INVISIBLE);
    }
    
    private void ClickListeners()
    {
    	reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				for(int i = 0; i < 10; i++)
				    apples[i].setVisibility(View.INVISIBLE);
				ShowApples();
				answer.setVisibility(View.INVISIBLE);
				spinner1.setEnabled(true); 
				// This fires onItemSelected, and notAfterReset=false makes that callback be
				// skipped. The selection was on the correct answer, which is at least "1", so this
				// is a real change.
				spinner1.setSelection(0);
				notAfterReset= false;
				reset.setVisibility(View.INVISIBLE);
				
			}
    	});
    	
spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// notAfterReset skips the one callback caused by reset. notFirstTime skips the
				// first callback the spinner fires when it is laid out with "0" selected.
				if(notAfterReset)
				{
				if(notFirstTime)
				{
				// Compares the chosen text to NumbersOfApples+1, the visible count; with
				// NumbersOfApples at 3 only "4" matches.
				if(spinner1.getSelectedItem().toString().equals(String.valueOf(NumbersOfApples+1)))
				{
					//In this case the child got the right answer
					answer.setImageResource(R.drawable.correct);
					answer.setVisibility(View.VISIBLE);
					// A new MediaPlayer is created for each judged pick; the completion listener
					// below releases it once the clip ends.
					Speaker = MediaPlayer.create(NumbersRandomGame.this,R.raw.correct);
					Speaker.start();
					// Locking the spinner stops further picks until reset enables it again.
					spinner1.setEnabled(false);
					reset.setVisibility(View.VISIBLE);
					
				}
				else
				{
					answer.setImageResource(R.drawable.incorrect);
					answer.setVisibility(View.VISIBLE);
					Speaker = MediaPlayer.create(NumbersRandomGame.this,R.raw.incorrect);
					Speaker.start();
				}
				
				Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
				{
					public void onCompletion(MediaPlayer Speaker1)
					{

		                Speaker1.stop(); //Stop the speaker
		                Speaker1.reset();//Reset the speaker
		                Speaker1.release();//Release the speaker
					
					}		
				});
				
			}//(notFirstTime)
			else
			{
				// The first callback only sets the flag, so the initial "0" selection is never
				// judged.
				notFirstTime = true;
			}
		}//(if(notAfterReset)
			else
				notAfterReset= true;
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		

    }
    
    public boolean onKeyUp(int keyCode, KeyEvent event)
	{
				// Same key handling as the menu: back finishes, either volume key opens Volume,
				// and every key-up returns true.
				if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
				else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
		
			 startActivity(new Intent(NumbersRandomGame.this,Volume.class));
		}
		
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			startActivity(new Intent(NumbersRandomGame.this,Volume.class));
		}
		
		return true;

	}
   
    
}
