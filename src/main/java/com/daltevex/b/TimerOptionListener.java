/*
 * Handles a tap in the timer list by toasting the chosen label and restarting MainActivity's
 * screen timer for the matching duration.
 */
package com.daltevex.b;

import android.content.DialogInterface;
import android.widget.Toast;

class TimerOptionListener implements DialogInterface.OnClickListener {
	final SettingsDialog settingsDialog;
	final CharSequence[] options;

	TimerOptionListener(SettingsDialog settingsDialog, CharSequence[] options) {
		this.settingsDialog = settingsDialog;
		this.options = options;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(settingsDialog.activity.getApplicationContext(),
				options[which], Toast.LENGTH_SHORT).show();
		switch (which) {
		case 0:
			// Each duration has 1000 ms added, for example 10*60*1000+1000 = 601000 ms.
			// ScreenTimer shows minutes rounded down, so the first tick, which reads at or
			// slightly under the full span, still shows 00:10 rather than 00:09.
			settingsDialog.activity.startScreenTimer(10 * 60 * 1000 + 1000);// 10
																			// min
			break;
		case 1:
			settingsDialog.activity.startScreenTimer(20 * 60 * 1000 + 1000);// 20min
			break;
		case 2:
			settingsDialog.activity.startScreenTimer(30 * 60 * 1000 + 1000);// 30min
			break;
		case 3:
			settingsDialog.activity.startScreenTimer(60 * 60 * 1000 + 1000);// 60min
			break;
		case 4:
			settingsDialog.activity.startScreenTimer(120 * 60 * 1000 + 1000);// 120min
			break;
		default:
			break;
		}
	}
}
