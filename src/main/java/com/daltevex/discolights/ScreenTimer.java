/*
 * CountDownTimer that shows the time left on MainActivity at each interval. When it finishes, it
 * clears FLAG_KEEP_SCREEN_ON so the screen can turn off again and shows a toast.
 */
package com.daltevex.discolights;

import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.Toast;

import com.kapye.bluelight.R;

import java.util.concurrent.TimeUnit;

public class ScreenTimer extends CountDownTimer {
	final MainActivity activity;

	public ScreenTimer(MainActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getWindow()
				.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.toast_screen_disabled),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// This shows hours and minutes left, not seconds, both rounded down. For example, 2403000
		// ms gives 0 hours and 40 minutes, so "00:40", and 7201000 ms gives 2 hours and 120-120 =
		// 0 minutes, so "02:00".
		String hms = String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
						- TimeUnit.HOURS
								.toMinutes(TimeUnit.MILLISECONDS
										.toHours(millisUntilFinished)));
		activity.setTimerText(hms);
	}
}
