// Stand-in for the ads library's InterstitialAd: it serves no ad and reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that shows nothing. loadAd marks it loaded; show uses up the loaded ad and
 * tells the listener that it closed.
 */
public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
