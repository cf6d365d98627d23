/*
 * Click handler for the main view. It shows the settings dialog, requests new banner and
 * interstitial ads, and flips FLAG_FULLSCREEN on the window's LayoutParams, which are fetched once
 * in the constructor and written back on each click.
 */
package com.daltevex.discolights;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

class FullscreenToggleListener implements OnClickListener {
	final MainActivity activity;
	WindowManager.LayoutParams windowParams;

	@Override
	public void onClick(View v) {
		activity.settingsDialog.show();
		MainActivity.loadBannerAd();
		MainActivity.loadInterstitialAd();
		if (activity.fullscreen) {
			
			windowParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			activity.fullscreen = false;
		} else {
			windowParams.flags &=(~ WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.fullscreen = true;
		}
		// setAttributes is needed for the changed flags to reach the window.
		activity.getWindow().setAttributes(windowParams);
	}

	FullscreenToggleListener(MainActivity activity) {
		this.activity = activity;
		windowParams = this.activity.getWindow().getAttributes();
	}
}
