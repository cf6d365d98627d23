// Stand-in for the ads library's AdRequest: no ad service is reached from this project.
package com.google.android.gms.ads;

/**
 * One request for an ad; it carries nothing.
 */
public final class AdRequest {
	AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
