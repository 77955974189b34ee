/*
 * Shows an answer dialog for Jadwal_eldarb_Game. It displays the message and image passed in the
 * intent extras and sets DialogShown. Pressing yes or no stores the choice in the static
 * dialogAnswer, then finishes the dialog.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class JadwalEldarbAnswerDialog extends Activity 
{
	
	Button yes, no;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jadwal_answer_dialog);
		
		
		
		Jadwal_eldarb_Game.DialogShown = true;
		
		// Taps outside the dialog do not close it, so the choice comes from one of the two
		// buttons.
		setFinishOnTouchOutside(false); 
		
		yes = findViewById(R.id.YesBtn);
		no = findViewById(R.id.NoBtn);
		
		//Get the Messages from the Game
		Bundle bundle = getIntent().getExtras();
		
		//incorrect answer text
		TextView text = findViewById(R.id.textView1);
		// The launching intent must carry extras; a missing text or image key falls back to a
		// default Arabic message and the incorrect drawable.
		text.setText(bundle.getString("text" , "الإجابة خاطئة"));
		
		//Incorrect or correct Image
		ImageView LEDImage = findViewById(R.id.imageView1);
        LEDImage.setImageResource(bundle.getInt("image" , R.drawable.incorrect));
      

	
		
      //Yes and No buttons
        yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
			
				Jadwal_eldarb_Game.dialogAnswer = true;
				JadwalEldarbAnswerDialog.this.finish();
				
			}
		});
        
        no.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Jadwal_eldarb_Game.dialogAnswer = false;
				JadwalEldarbAnswerDialog.this.finish();			
			}
		});
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consumes every key release without calling the superclass handler.
		return true;
	}
}
