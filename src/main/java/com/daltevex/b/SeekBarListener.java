/*
 * Caches the settings seek bar value on every change and applies it only when the drag ends,
 * passing it to MainActivity.setBlueBackground as the blue channel.
 */
package com.daltevex.b;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	int progress;
	final SettingsDialog settingsDialog;

	SeekBarListener(SettingsDialog settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This is called for user and programmatic changes alike, and fromUser is ignored.
		this.progress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		settingsDialog.activity.setBlueBackground(progress);
	}
}
