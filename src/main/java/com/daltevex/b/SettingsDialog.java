/*
 * Builds the settings dialog over MainActivity, with a seek bar and two image buttons. The seek
 * bar reports through SeekBarListener, which recolors the activity. The timer button opens a list
 * of five durations handled by TimerOptionListener, and the brightness button opens a list of four
 * percentages handled by BrightnessOptionListener. Each list is built fresh per click and handed
 * to its listener along with the labels.
 */
package com.daltevex.b;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.kapye.bluelight.R;
import com.daltevex.discolights.MainActivity;

public class SettingsDialog extends Dialog implements OnClickListener {
	public MainActivity activity;
	private SeekBar seekBar;

	public SettingsDialog(MainActivity a) {
		super(a);
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timerButton:
			// show timer options
			CharSequence[] timerFinishedOptions = {
					"10 " + activity.getString(R.string.minutes),
					"20 " + activity.getString(R.string.minutes),
					"30 " + activity.getString(R.string.minutes),
					"1 " + activity.getString(R.string.hour),
					"2 " + activity.getString(R.string.hours) };

			
			AlertDialog.Builder timerBuilder = new AlertDialog.Builder(activity);
			timerBuilder.setTitle(activity.getString(R.string.time_option));
			// The listener gets the same array, so the tapped index lines up with these labels,
			// with 0 to 4 meaning 10, 20, 30, 60 and 120 minutes.
			timerBuilder.setItems(timerFinishedOptions, new TimerOptionListener(
					this, timerFinishedOptions));
			timerBuilder.create().show();
			break;
		case R.id.brigthButton:
			// setItems reports the tapped entry's index, from 0 for 100% to 3 for 0%.
			CharSequence[] brightnessOptions = { "100%", "70%", "30%", "0%" };

			
			AlertDialog.Builder brightnessBuilder = new AlertDialog.Builder(activity);
			brightnessBuilder.setTitle(activity.getString(R.string.bright_option));
			brightnessBuilder.setItems(brightnessOptions,
					new BrightnessOptionListener(this, brightnessOptions));
			brightnessBuilder.create().show();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		seekBar = findViewById(R.id.seekBar);
		ImageButton timerButton = findViewById(R.id.timerButton);
		ImageButton brightButton = findViewById(R.id.brigthButton);
		timerButton.setOnClickListener(this);
		brightButton.setOnClickListener(this);
		// The listener holds this dialog so it can reach activity when a drag ends.
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
	}
}
