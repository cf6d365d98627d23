/*
 * Interstitial ad listener set by MainActivity.createInterstitialAd, holding the activity that
 * owns the ad.
 */
package com.daltevex.discolights;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	final MainActivity activity;
	AdClosedListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
	}
}
