/*
 * Runs a counting screen with a plus button, a minus button and ten apple images: a plus tap shows
 * the next apple and plays a spoken number clip, and a minus tap hides the highest shown apple and
 * plays the clip for the new count. The int Counter is the state both click handlers share,
 * picking which apple changes and which clip plays, while MainActivity.IsEnglish picks the English
 * or Arabic clip. A tapped button is disabled until its clip ends, when the completion listener
 * releases the player and re-enables buttons according to Counter. Back and volume keys are
 * handled in onKeyUp.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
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

public class NumbersCountGame extends Activity
{
    /**
     * Plus raises the count and Minus lowers it; the completion listeners decide when each is
     * usable again.
     */
    private  Button Plus, Minus;
    
    /**
     * Apples in counting order: with the buttons used as enabled, the first Counter apples are
     * visible and the rest are hidden.
     */
    private  ImageView A1, A2, A3, A4, A5, A6, A7, A8, A9, A10;
    
    /**
     * Number of apples shown; the button states keep it from 0 to 10, and each handler changes it
     * before choosing an apple and a clip.
     */
    private  int Counter =0;
    
    /**
     * One zoom animation object reused for both buttons and every apple.
     */
    private  Animation Anim;
    
    /**
     * Player for the most recent clip; every branch that handles a tap replaces it with a new
     * player, which its completion listener stops, resets and releases.
     */
    private  MediaPlayer Speaker;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
      super.onCreate(savedInstanceState);
      // Window features must be requested before setContentView adds content, otherwise Android
      // throws at runtime.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);       
      setContentView(R.layout.count_game_screen);  
      
      // Loaded before the listeners are attached, so no click handler can reach a null animation.
      Anim = AnimationUtils.loadAnimation(this.getApplicationContext(),R.anim.zoom_in_fast);
      
      // UI must run before ClickListeners because the listeners are set on the Plus and Minus
      // views that UI looks up.
      UI();
      
      ClickListeners();
      
    } 

    /**
     * Looks up the views, gives the title the shared MainActivity typeface, and puts the screen
     * into the zero-count state that matches Counter's initial value.
     */
    private void UI()
    {
      ((TextView)findViewById(R.id.add_sub_title)).setTypeface(MainActivity.tf);
      
      Plus = findViewById(R.id.plusBtn);
      
      Minus = findViewById(R.id.MinusBtn);
      
      // Count starts at zero, so there is nothing to subtract yet.
      Minus.setEnabled(false);
      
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
      
      // All apples are hidden in code whatever the layout declares, so the visible apples agree
      // with Counter = 0.
      A1.setVisibility(View.INVISIBLE);
      A2.setVisibility(View.INVISIBLE);
      A3.setVisibility(View.INVISIBLE);
      A4.setVisibility(View.INVISIBLE);
      A5.setVisibility(View.INVISIBLE);
      A6.setVisibility(View.INVISIBLE);
      A7.setVisibility(View.INVISIBLE);
      A8.setVisibility(View.INVISIBLE);
      A9.setVisibility(View.INVISIBLE);
      A10.setVisibility(View.INVISIBLE);
      
      
    }
    
    private void ClickListeners()
    {
      
      Plus.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The count is raised first, so each branch tests the new value: going from 3 to 4 shows
          // A4 and plays the num4 clip.
          Counter++;
          
          Plus.startAnimation(Anim);
          // Plus stays disabled while the number is spoken; the completion listener decides
          // whether it comes back.
          Plus.setEnabled(false);
          
          if (Counter ==1)
            {
            A1.setVisibility(View.VISIBLE);
            A1.startAnimation(Anim);
            // The language flag is read on every tap, so switching it changes the next clip
            // without reopening this screen.
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num1_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num1_ar);}
            Speaker.start();
            }
          
          else if (Counter ==2)
            {
            A2.setVisibility(View.VISIBLE);
            A2.startAnimation(Anim);          
            if (MainActivity.IsEnglish)            
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num2_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num2_ar);}
            Speaker.start();
            }
          
          else if (Counter ==3)
            {
            A3.setVisibility(View.VISIBLE);
            A3.startAnimation(Anim);
           
            if (MainActivity.IsEnglish) 
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num3_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num3_ar);}
            Speaker.start();
            }
          
          else if (Counter ==4)
            {
            A4.setVisibility(View.VISIBLE);
            A4.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num4_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num4_ar);}
            Speaker.start();
            }
          
          else if (Counter ==5)
            {
            A5.setVisibility(View.VISIBLE);
            A5.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num5_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num5_ar);}
            Speaker.start();
            }
          
          else if (Counter ==6)
            {
            A6.setVisibility(View.VISIBLE);
            A6.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num6_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num6_ar);}
            Speaker.start();
            }
          
          else if (Counter ==7)
            {
            A7.setVisibility(View.VISIBLE);
            A7.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num7_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num7_ar);}
            Speaker.start();
            }
          
          else if (Counter ==8)
            {
            A8.setVisibility(View.VISIBLE);
            A8.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num8_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num8_ar);}
            Speaker.start();
            }
          
          else if (Counter ==9)
            {
            A9.setVisibility(View.VISIBLE);
            A9.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num9_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num9_ar);}
            Speaker.start();
            }
          
          else if (Counter ==10)
            {
            A10.setVisibility(View.VISIBLE);
            A10.startAnimation(Anim);
            if (MainActivity.IsEnglish)
            {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num10_en);}
            else
            { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num10_ar);}
            Speaker.start();
            }         
          
          // The listener is attached to whichever player the branch above just created, after
          // start has been called on it.
          Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
          {
            public void onCompletion(MediaPlayer mp)
            { 
              if (mp != null)
              {
                  try
                  {
                    // Stopping is only attempted if the player is still playing; reset and release
                    // then free it, and an IllegalStateException is swallowed so the button
                    // updates below still run.
                    if (mp.isPlaying())
                    {
                        mp.stop();
                    }
                    mp.reset();
                    mp.release();
                  }
                  catch (IllegalStateException e)
                  {}
                }         
                // At 10 Plus stays disabled so the count cannot pass ten; for counts 1 to 9 both
                // buttons are enabled again, e.g. after the clip for 4 both Plus and Minus become
                // usable.
                if(Counter==0)
                {Minus.setEnabled(false);}
                else if(Counter==10)
                {Plus.setEnabled(false);}
                else
                {Plus.setEnabled(true);Minus.setEnabled(true);}    
            }
      
          });
          
        }  
      });
    
      
    // Mirror of the Plus handler, hiding apples from the top down instead of showing them.
    Minus.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {                              
        // The count is lowered first, so the apple hidden is the one just above the new count:
        // going from 4 to 3 hides A4 and plays the num3 clip.
        Counter--;
        
        Minus.startAnimation(Anim);
        // Minus stays disabled until the clip for the new count finishes.
        Minus.setEnabled(false);
        
        // Only the minus path can reach zero, so only this handler plays the num0 clip.
        if (Counter ==0)
          {
          A1.setVisibility(View.INVISIBLE);
         
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num0_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num0_ar);}
          Speaker.start();
          }
        
        else if (Counter ==1)
          {
          A2.setVisibility(View.INVISIBLE);
        
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num1_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num1_ar);}
          Speaker.start();
          }
        
        else if (Counter ==2)
          {
          A3.setVisibility(View.INVISIBLE);
          
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num2_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num2_ar);}
          Speaker.start();
          }
        
        else if (Counter ==3)
          { 
          A4.setVisibility(View.INVISIBLE);
         
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num3_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num3_ar);}
          Speaker.start();
          }
        
        else if (Counter ==4)
          {
          A5.setVisibility(View.INVISIBLE);
          
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num4_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num4_ar);}
          Speaker.start();
          }
        
        else if (Counter ==5)
          {
          A6.setVisibility(View.INVISIBLE);
          
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num5_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num5_ar);}
          Speaker.start();
          }
        
        else if (Counter ==6)
          {
          A7.setVisibility(View.INVISIBLE);
         
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num6_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num6_ar);}
          Speaker.start();
          }
        
        else if (Counter ==7)
          {
          A8.setVisibility(View.INVISIBLE);
         
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num7_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num7_ar);}
          Speaker.start();
          }
        
        else if (Counter ==8)
          {
          A9.setVisibility(View.INVISIBLE);
         
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num8_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num8_ar);}
          Speaker.start();
          }
        
        else if (Counter ==9)
          {
          A10.setVisibility(View.INVISIBLE);
         
          if (MainActivity.IsEnglish)
          {Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num9_en);}
          else
          { Speaker=MediaPlayer.create(NumbersCountGame.this, R.raw.num9_ar);}
          Speaker.start();
          }
        
        // Same cleanup as in the Plus handler; reaching 0 leaves Minus disabled so the count
        // cannot go below zero.
        Speaker.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
          public void onCompletion(MediaPlayer mp)
          {             
            if (mp != null)
            {
              try
              {
                if (mp.isPlaying())
                {mp.stop();}
                mp.reset();
                mp.release();
              }
              catch (IllegalStateException e)
              {}
            }         
              // Here the 10 case keeps Plus disabled as in the Plus listener, and any count from 1
              // to 9 re-enables both buttons.
              if(Counter==0)
              {Minus.setEnabled(false);}
              else if(Counter==10)
              {Plus.setEnabled(false);}
              else
              {Plus.setEnabled(true);Minus.setEnabled(true);}    
          }
        });
        
      }

    });
    
    }

   /**
    * Back closes this screen, and either volume key opens the Volume activity instead of changing
    * the volume directly.
    */
   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event)
   {
       if(keyCode == KeyEvent.KEYCODE_BACK)
       {finish();}
       
       else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
       {startActivity(new Intent(NumbersCountGame.this,Volume.class));}                
     
       else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
       {startActivity(new Intent(NumbersCountGame.this,Volume.class));}
     
        // True is returned for every key, including ones not matched above, so each key-up is
        // reported as handled here.
        return true;                                 
   }

}
