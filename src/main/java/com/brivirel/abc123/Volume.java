/*
 * Shows a slider bound to the music stream volume. onCreate sizes the slider to the stream's
 * maximum and sets it to the current level. After that, every slider change writes the new level
 * to the stream and to the label. Volume keys step the stream up or down by one and move the
 * slider to the level read back, and back closes the screen.
 */
package com.brivirel.abc123;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

public class Volume extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	private SeekBar sb;
	/**
	 * Copy of the level last shown in the label.
	 */
	int Volume;
	private AudioManager am;
	private TextView label;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // for no title bar
		setContentView(R.layout.volume_dialog);
		sb = findViewById(R.id.seekBar1);
		am = (AudioManager) getSystemService(AUDIO_SERVICE);
		label = findViewById(R.id.volLabel);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The maximum is set before the progress, so the current level is not clipped to the
		// slider's earlier maximum.
		sb.setMax(max);
		sb.setProgress(current);
		Volume = sb.getProgress();
		label.setText("" + Volume);
		// The listener is attached last, so the setProgress call above does not fire
		// onProgressChanged and write the volume during setup.
		sb.setOnSeekBarChangeListener(this); // set seekbar listener.
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Flag 0 sets the level without showing the system volume panel. This runs both for drags
		// and for the setProgress calls in onKeyUp.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		Volume = progress;
		label.setText("" + Volume);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Each key moves one step from the level read here, then reads the level again so the
		// slider and label show what the stream actually holds.
		int current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, current + 1, 0);
			Volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			sb.setProgress(Volume);
			label.setText("" + Volume);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			am.setStreamVolume(AudioManager.STREAM_MUSIC, current - 1, 0);
			Volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			sb.setProgress(Volume);
			label.setText("" + Volume);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
}
