// Stand-in for the ads library's AdSize: no ad service is reached from this project.
package com.google.android.gms.ads;

/**
 * The size of a banner; SMART_BANNER fills the width of the screen.
 */
public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
