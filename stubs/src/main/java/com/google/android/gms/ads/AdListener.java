// Stand-in for the ads library's AdListener: no ad service is reached from this project.
package com.google.android.gms.ads;

/**
 * Told when an interstitial closes.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
