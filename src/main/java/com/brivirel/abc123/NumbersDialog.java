/*
 * Shows a menu of nine buttons, each starting a numbers activity, with a slide animation pair
 * picked by MainActivity.IsEnglish after each launch. onCreate inflates the layout, then UI()
 * looks up the buttons and gives them the shared MainActivity.tf typeface, and ClickListeners()
 * attaches the handlers. The talking button goes through isLargeAdInstalled() first. When that
 * returns false, it opens MyAdActivity for a result, and onActivityResult then opens Numbers. Back
 * finishes the screen and either volume key opens Volume.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class NumbersDialog extends Activity{

private Button Talking ;
private Button Count ;
private Button Up;
private Button Down;
private Button Random;
private Button AdditionGame;
private Button SubGame;
private Button jadwal_eldarb;
private Button jadwal_eldarb_game;

/**
 * Request code for the MyAdActivity launch; onActivityResult opens Numbers only when it gets this
 * code back.
 */
private final int AFTER_AD     =1;
 
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.numbers_dialog);
	    
	    // UI() must run first: the listeners are attached to the button fields it fills, and those
	    // fields are still null before it runs.
	    UI();
	    ClickListeners();


		
	}
	
	public void UI()
	{
	//====================Buttons=====================
		Talking=findViewById(R.id.TalkButton);
		Count=findViewById(R.id.CountButton);
		Up=findViewById(R.id.upCount);
		Down=findViewById(R.id.downCount);
		Random=findViewById(R.id.random);
		AdditionGame=findViewById(R.id.AdditionScr);
		SubGame = findViewById(R.id.Sub);
		jadwal_eldarb   = findViewById(R.id.jadwal_eldarb);
		jadwal_eldarb_game = findViewById(R.id.jadwal_eldarb_game);
		
	//====================Fonts=======================
		Talking.setTypeface(MainActivity.tf);
		Count.setTypeface(MainActivity.tf);
		Up.setTypeface(MainActivity.tf);
		Down.setTypeface(MainActivity.tf);
		Random.setTypeface(MainActivity.tf);
		AdditionGame.setTypeface(MainActivity.tf);
		SubGame.setTypeface(MainActivity.tf);
		jadwal_eldarb.setTypeface(MainActivity.tf);
		jadwal_eldarb_game.setTypeface(MainActivity.tf);
	
		
		
	}

	public void ClickListeners()
	{
		Talking.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
			                 // Opens Numbers straight away when isLargeAdInstalled() is true,
			                 // which covers both an installed ad package and no ad configured;
			                 // otherwise the ad screen comes first.
			                 if(isLargeAdInstalled())
			                 {
			                	 startActivity(new Intent(NumbersDialog.this,Numbers.class));
		      	     	         // overridePendingTransition comes right after startActivity so
		      	     	         // the chosen pair applies to that launch: the left3 pair when
		      	     	         // MainActivity.IsEnglish is true, the plain left pair otherwise.
		      	     	         // Each handler below repeats this choice.
		      	     	         if(MainActivity.IsEnglish)
	       	     		         { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
	       	     		         else
	       	     		         {overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }		
			                 }
			                 else
			                 {
			                 // No transition is set here; the Numbers launch and its animation
			                 // happen in onActivityResult once MyAdActivity returns.
			                 startActivityForResult(new Intent(NumbersDialog.this,MyAdActivity.class),AFTER_AD);
			                 }
			}
		});
		
		Count.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
					startActivity(new Intent(NumbersDialog.this,NumbersCountGame.class));
					if(MainActivity.IsEnglish)
		  	     		 { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
		  	     		else
		  	     		{overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});
		
		Up.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(NumbersDialog.this,UpCountGame.class));
				if(MainActivity.IsEnglish)
	  	     		 { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
	  	     		else
	  	     		{overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});
		
		Down.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(NumbersDialog.this,DownCountGame.class));
				if(MainActivity.IsEnglish)
	  	     		 { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
	  	     		else
	  	     		{overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});
		
		
		Random.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(NumbersDialog.this,NumbersRandomGame.class));
				if(MainActivity.IsEnglish)
	  	     	 { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
	  	     	else
	  	     	{overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});
		
		AdditionGame.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Addition and subtraction open the same Addittion_Game activity; only the boolean
				// extra "Addittion" differs, true here and false in the SubGame handler.
				Intent i = new Intent(NumbersDialog.this,Addittion_Game.class);
				i.putExtra("Addittion", true); 
				startActivity(i);
				if(MainActivity.IsEnglish)
	  	     	{ overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
	  	     	else
	  	     	{overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});
		
		
		SubGame.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent i = new Intent(NumbersDialog.this,Addittion_Game.class);
				i.putExtra("Addittion", false);
				startActivity(i);
				if(MainActivity.IsEnglish)
	  	     { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
	  	     else
	  	     {overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});
		
		jadwal_eldarb.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				            // Same Numbers activity as the talking button, but with the
				            // "isJadwalEldarb" extra set to true and no ad check.
				            Intent i = new Intent(NumbersDialog.this,Numbers.class);
				            i.putExtra("isJadwalEldarb", true);
				            startActivity(i);
						    if(MainActivity.IsEnglish)
					  	     { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
					  	     else
					  	     {overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
		});

		jadwal_eldarb_game.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{       startActivity(new Intent(NumbersDialog.this,Jadwal_eldarb_Game.class));
			        if(MainActivity.IsEnglish)
		  	     { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
		  	     else
		  	     {overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }
			}
});

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes this menu and either volume key opens the Volume activity.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		
		
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
		{
		
			 startActivity(new Intent(NumbersDialog.this,Volume.class));
		}
		
		else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			startActivity(new Intent(NumbersDialog.this,Volume.class));
		}
		
		// Returns true for every key, including keys not matched above, so each key-up is reported
		// as handled.
		return true;
	}
	
	
	public boolean isLargeAdInstalled()
    {
		
		// With no ad package or image URL configured (null or empty), this reports true so the
		// talking button skips the ad.
		if(MainActivity.largeAdPkg==null || MainActivity.largeAdImgURl==null || MainActivity.largeAdPkg.equals("") || MainActivity.largeAdImgURl.equals(""))
		{
			return true;
		}
    	    	
    	PackageManager pm = this.getPackageManager();
    	try
    	{
    		// Succeeds only if the ad package is installed on the device; the metadata it returns
    		// is not used.
    		pm.getPackageInfo(MainActivity.largeAdPkg, PackageManager.GET_META_DATA);
    		return true;
    	}
    	catch(PackageManager.NameNotFoundException e)
    	{
    		// Package not found, so the caller shows MyAdActivity first.
    		return false;
    	}
    	
    }
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// resultCode and data are ignored, so Numbers opens however MyAdActivity ended, including
		// when the user backed out of it.
		if(requestCode ==AFTER_AD)
		{
			                 startActivity(new Intent(NumbersDialog.this,Numbers.class));
      	     	         if(MainActivity.IsEnglish)
       	     		         { overridePendingTransition (R.anim.slide_in_left3, R.anim.slide_out_left3);  }
       	     		         else
       	     		         {overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_left);   }		
	}
	}
}
