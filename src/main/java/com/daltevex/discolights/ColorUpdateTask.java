/*
 * Runnable run on the UI thread that paints the static MainActivity.myView with the given color,
 * so myView must already be set when it runs.
 */
package com.daltevex.discolights;

class ColorUpdateTask implements Runnable {
	final MainActivity activity;
	final int color;

	ColorUpdateTask(MainActivity activity, int color) {
		this.activity = activity;
		this.color = color;
	}

	@Override
	public void run() {
		MainActivity.myView.setBackgroundColor(color);
	}	
}
