/*
 * Runs a light screen in which one view fills the window with a solid color. The color is set to
 * blue at start and re-tinted by the settings seek bar through setBlueBackground. ScreenTimer
 * keeps the screen on for a chosen span and shows the time left, and starting a new timer cancels
 * the old one. Tapping the view or the settings menu item opens SettingsDialog and reloads ads.
 * Banner and interstitial ads live in static fields shared with the listeners, and the first back
 * press may show a rating prompt or an interstitial.
 */
package com.daltevex.discolights;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kapye.bluelight.R;
import com.daltevex.a.PromptManager;
import com.daltevex.b.SettingsDialog;

import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * This is static so ColorUpdateTask can reach it. onCreate sets it before the first color is
	 * applied, and each later onCreate overwrites it.
	 */
	static View myView = null;
	/**
	 * These are static so listeners can reload ads through static methods, which need
	 * createBannerAd and createInterstitialAd to have run first.
	 */
	public static AdView bannerAd;
	public static InterstitialAd interstitialAd;
	PromptManager promptManager;
	/**
	 * When this is false, onCreate creates no ads, and onPause, onResume and onDestroy skip the
	 * banner.
	 */
	private boolean adsEnabled = true;
	String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	int colorLavender =  Color.rgb(154, 156, 246);
	int colorViolet =  Color.rgb(160, 139, 255);
	int colorSteelBlue =  Color.rgb(135, 170, 207);
	
	int colorButter =   Color.rgb(253, 241, 137);
	int colorPeach =  Color.rgb(249, 216, 153);  
	int colorCream =  Color.rgb(238, 231, 166);
	
	int colorLime =   Color.rgb(207, 241, 145);
    int colorMint =   Color.rgb(163, 218, 165);
    int colorSpringGreen =  Color.rgb(139, 255, 168);
	
	int colorRose =  Color.rgb(208, 168, 187); 
	int colorSalmon =  Color.rgb(234, 150, 152);
	int colorDust =   Color.rgb(223, 182, 179);
	
	int colorNone = Color.WHITE;	

	int colorIceWhite =  Color.rgb(243, 242, 254);
	int colorMintWhite =  Color.rgb(243, 254, 242);
	 
	
	int[] colorGroupA = { colorLavender, colorViolet, colorSteelBlue };
	int[] colorGroupB = { colorLime, colorMint, colorSpringGreen };
	int[] colorGroupC = { colorButter, colorPeach, colorCream };	
	int[] colorGroupD = { colorRose, colorSalmon, colorDust };
	int[] colorGroupE = { colorNone, colorIceWhite, colorMintWhite };

	/**
	 * Holds the current background color. It starts green, but onCreate replaces it with blue
	 * through setBlueBackground(200).
	 */
	int lightColor = Color.rgb(0, 200, 0);
	boolean running = true;
	/**
	 * Lets the back key offer a prompt or an ad on the first press only, since onBackPressed
	 * clears it and only onCreate sets it again.
	 */
	boolean showAdOnBack = true;
	/**
	 * FullscreenToggleListener reads and flips this on each tap of the main view.
	 */
	boolean fullscreen = false;
	SettingsDialog settingsDialog;
	/**
	 * There is at most one live timer, because startScreenTimer cancels the previous one before
	 * replacing it.
	 */
	ScreenTimer screenTimer;
	int timerIndex = 0;
	/**
	 * 20*60*1000 = 1200000 ms, which setBlueBackground passes to applyColor.
	 */
	int defaultTimerMillis = 20 * 60 * 1000;

	/**
	 * The range is inclusive at both ends. For (1, 100) this calls nextInt(100), which gives 0 to
	 * 99, then adds 1 for 1 to 100. max must be at least min or nextInt throws, and each call
	 * makes a new Random.
	 */
	public static int randomInRange(int min, int max) {
		return new Random().nextInt((max - min) + 1) + min;
	}

	public static void loadBannerAd() {
		Log.i("meeeInfo", "Start Request Banner Ads");
		bannerAd.loadAd(new AdRequest.Builder().build());
	}

	private void setBackgroundColorAsync(int color) {
		// runOnUiThread runs the task at once when called on the UI thread and posts it otherwise,
		// so callers on any thread can use it.
		this.runOnUiThread(new ColorUpdateTask(this, color));
	}

	public static void loadInterstitialAd() {
		Log.i("meeeInfo", "Start Request Interstitial Ads");
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * The ad is shown only if a load has finished, and this call starts no new load.
	 */
	public static void showInterstitialAd() {
		Log.i("meeeInfo", "Show interstitial Ads");
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Tries the store app's market: scheme first. If no activity handles it, it opens the store's
	 * web page for the same package id instead.
	 */
	public static void openStorePage(Activity activity) {
		String packageName = activity.getPackageName();
		Log.i("meeeInfo", "Package Name: " + packageName);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName));
			activity.startActivity(intent);
		} catch (android.content.ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ packageName)));
		}
	}

	public void createBannerAd() {
		bannerAd = new AdView(this);
		// The smart banner size follows the screen width, and onCreate adds the view to the
		// layout.
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(bannerAdUnitId);
	}

	/**
	 * Window brightness runs from 0 to 1 and applies to this window only, and setAttributes is
	 * needed for the new value to take effect.
	 */
	public void setScreenBrightness(float brightnessValue) {
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		windowParams.screenBrightness = brightnessValue;
		getWindow().setAttributes(windowParams);
	}

	/**
	 * Example: 200 gives Color.rgb(0, 0, 200), a pure blue stored in lightColor.
	 */
	public void setBlueBackground(int brightnessValue) {
		lightColor = Color.rgb(0, 0, brightnessValue);
		applyColor(lightColor, defaultTimerMillis);
	}

	public void applyColor(int bgColor, int timerMillis) {
		setBackgroundColorAsync(bgColor);
	}

	/**
	 * ScreenTimer calls this on each tick. It looks up timerTextView every time, so activity_main
	 * must already be the content view.
	 */
	public void setTimerText(String timeText) {
		TextView timerTextView = findViewById(R.id.timerTextView);
		timerTextView.setText(timeText);
	}

	public void startScreenTimer(int timerMillis) {
		// The screen stays on until ScreenTimer.onFinish clears this flag. Ticks come every 1000
		// ms.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (null != screenTimer) {
			// Cancelling first stops the old timer's ticks and keeps its onFinish from clearing
			// the keep-on flag while the new timer runs.
			screenTimer.cancel();
		}

		screenTimer = new ScreenTimer(this, timerMillis, 1000);
		screenTimer.start();

	}

	public void createInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialAdUnitId);
		// The listener is attached here, before loadInterstitialAd requests an ad.
		interstitialAd.setAdListener(new AdClosedListener(this));
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no network, which counts as unavailable.
		// A network that is still connecting counts as available.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	@Override
	public void onBackPressed() {

		if (isNetworkAvailable() && showAdOnBack) {
			// Showing the prompt skips super, so the activity stays open, and the next press, with
			// showAdOnBack now false, goes straight to super.
			if (promptManager.shouldShowPrompt()) {
				promptManager.showPrompt();
			} else {
				// Show ad only with a chance
				int i = randomInRange(1, 100);
				if (i <= 100) {
					Log.i("meeeInfo", "Show interstitial");
					// A loaded interstitial is shown just before super.onBackPressed finishes the
					// activity.
					showInterstitialAd();
					super.onBackPressed();
				} else {
					super.onBackPressed();
				}
			}
		} else {
			super.onBackPressed();

		}
		showAdOnBack = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 40min block screen
		startScreenTimer(40 * 60 * 1000 + 3000);
		settingsDialog = new SettingsDialog(this);
		settingsDialog.setCanceledOnTouchOutside(true);
		settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		promptManager = new PromptManager(this);

		promptManager.init(getApplicationContext());
		showAdOnBack = true;
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// Without the dim flag, the settings dialog leaves the colored screen behind it at full
		// brightness.
		settingsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		myView = findViewById(R.id.my_view);
		// setBlueBackground(200) below replaces this black at once, because runOnUiThread runs
		// synchronously on the UI thread.
		myView.setBackgroundColor(Color.BLACK);
		myView.setOnClickListener(new FullscreenToggleListener(this));
		setBlueBackground(200);
		if (adsEnabled) {
			createBannerAd();
			loadBannerAd();
			createInterstitialAd();
			loadInterstitialAd();
			// This layout fills the window with bottom-center gravity and sits over the content,
			// so the banner floats at the bottom of the screen above the color view.
			LinearLayout bannerOverlay = new LinearLayout(this);
			bannerOverlay.setOrientation(LinearLayout.VERTICAL);
			bannerOverlay.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			getWindow().addContentView(
					bannerOverlay,
					new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));

			bannerOverlay.addView(bannerAd, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		running = false;
		if (null != screenTimer) {
			screenTimer.cancel();
		}

		if (bannerAd != null && adsEnabled) {
			bannerAd.destroy();
		}
		super.onDestroy();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch falls through to super.onOptionsItemSelected, so the method returns that
		// result.
		switch (item.getItemId()) {
		case R.id.setting:
			loadBannerAd();
			loadInterstitialAd();
			settingsDialog.show();
			break;
		case R.id.share:
			// Any exception while building or starting the chooser is swallowed, and the menu item
			// then has no visible effect.
			try {
				String packageName = this.getPackageName();

				// create the send intent
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);

				// set the type
				shareIntent.setType("text/plain");
				// add a subject
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.subject_share));

				// build the body of the message to be shared
				String shareMessage = getString(R.string.text_share)
						+ "https://play.google.com/store/apps/details?id="
						+ packageName + "\n\n";

				// add the message

				shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

				// start the chooser for sharing
				startActivity(Intent.createChooser(shareIntent,
						getString(R.string.chose_share)));
			} catch (Exception e) {
			}

			break;

		case R.id.exit: {
			finish();
			break;
		}
		case R.id.rate: {
			openStorePage(this);
			break;
		}
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {

		if (bannerAd != null && adsEnabled) {
			// The banner is paused before super.onPause here, and onResume resumes it before
			// super.onResume.
			bannerAd.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (bannerAd != null && adsEnabled) {
			bannerAd.resume();
		}
		super.onResume();

	}

}
