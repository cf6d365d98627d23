/*
 * Handles a pick from the brightness list: the picked index chooses both the label shown in a
 * short toast and the value handed to the settings dialog's activity as window brightness.
 */
package com.daltevex.b;

import android.content.DialogInterface;
import android.widget.Toast;

class BrightnessOptionListener implements DialogInterface.OnClickListener {
	/**
	 * Window brightness for each label of SettingsDialog, in the same order: 100%, 70%, 30%, 0%.
	 */
	static final float[] BRIGHTNESS_VALUES = { 1.0f, 0.7f, 0.3f, 0.0f };
	final SettingsDialog settingsDialog;
	final CharSequence[] options;

	BrightnessOptionListener(SettingsDialog settingsDialog, CharSequence[] options) {
		this.settingsDialog = settingsDialog;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(settingsDialog.activity.getApplicationContext(),
				options[which], Toast.LENGTH_SHORT).show();
		// which must lie in 0 to 3 to index the four values, so the list needs exactly four
		// entries in this order.
		settingsDialog.activity.setScreenBrightness(BRIGHTNESS_VALUES[which]);
	}
}
