// Stand-in for the ads library's AdView: it serves no ad and reaches no ad service. It keeps the
// state its calls leave, so that its owner's use of it can be seen.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view that stays empty. loadAd marks it loaded; pause, resume and destroy mark the
 * lifecycle its owner handed on.
 */
public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	public boolean loaded;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
		loaded = false;
	}
}
