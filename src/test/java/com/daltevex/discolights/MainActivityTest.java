/*
 * Runs MainActivity under Robolectric and drives it through clicks, menu items, the back key,
 * looper time and lifecycle calls, then checks window flags, the light's color, the timer text,
 * started intents, toasts, dialogs and the stub ad objects. A fresh activity is built before each
 * test, and the helpers read state from it. The ad objects are static fields of MainActivity, so
 * tests clear their flags first to prove that a step sets them again. The rate prompt stays due
 * until the "prompt" preferences hold dontshowagain as true.
 */
package com.daltevex.discolights;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daltevex.a.FeedbackDialog;
import com.daltevex.a.RateDialog;
import com.daltevex.a.RatePromptDialog;
import com.kapye.bluelight.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Store URI that the rate paths start by default; menuRateOpensMarketOrElseTheWebPage shows
	 * the web URL used when this one cannot be started.
	 */
	static final String MARKET = "market://details?id=com.kapye.bluelight";
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() {
		// setup() runs create, start, postCreate, resume and visible, so the window, views and
		// menu exist before each test.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	int flags() {
		return activity.getWindow().getAttributes().flags;
	}

	/**
	 * Assumes the light view's background is a ColorDrawable; the cast throws otherwise.
	 */
	int lightColor() {
		return ((ColorDrawable) activity.findViewById(R.id.my_view).getBackground()).getColor();
	}

	String timerText() {
		// Runs pending main-looper work first, so text set by queued callbacks is current when
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) activity.findViewById(R.id.timerTextView)).getText().toString();
	}

	/**
	 * The settings button opens an AlertDialog list, and getLatestAlertDialog returns the most
	 * recently shown one.
	 */
	AlertDialog openSettingsList(int buttonId) {
		activity.settingsDialog.show();
		activity.settingsDialog.findViewById(buttonId).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	Intent nextStarted() {
		// Removes the intent from the record as it reads it, and returns null if nothing was
		// started.
		return shadowOf(activity).getNextStartedActivity();
	}

	boolean promptDue() {
		return activity.promptManager.shouldShowPrompt();
	}

	@Test
	public void launchShowsFullScreenBlueLightCountdownAndAds() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// The mask keeps other window flags from affecting the comparison.
		assertEquals(FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON, flags() & (FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON));
		assertEquals(Color.rgb(0, 0, 200), lightColor());
		// The countdown starts at 40 minutes, which countdownEndLetsScreenTurnOff passes by idling
		// 41 minutes.
		assertEquals("00:40", timerText());
		LinearLayout overlay = (LinearLayout) MainActivity.bannerAd.getParent();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, overlay.getGravity());
		assertTrue(MainActivity.bannerAd.loaded);
		assertTrue(MainActivity.interstitialAd.isLoaded());
	}

	@Test
	public void tapOnLightOpensSettingsReloadsAdsAndTogglesFullScreen() {
		// Both ads are first marked not loaded, so the asserts after the tap prove that the tap
		// reloads them.
		MainActivity.interstitialAd.show();
		MainActivity.bannerAd.loaded = false;
		View light = activity.findViewById(R.id.my_view);
		light.performClick();
		assertTrue(activity.settingsDialog.isShowing());
		assertTrue(MainActivity.interstitialAd.isLoaded());
		assertTrue(MainActivity.bannerAd.loaded);
		// The first tap drops full screen and the second restores it.
		assertEquals(0, flags() & FLAG_FULLSCREEN);
		light.performClick();
		assertEquals(FLAG_FULLSCREEN, flags() & FLAG_FULLSCREEN);
	}

	@Test
	public void seekBarSetsBlueOnlyWhenTouchEnds() {
		activity.settingsDialog.show();
		SeekBar seekBar = activity.settingsDialog.findViewById(R.id.seekBar);
		assertEquals(255, seekBar.getMax());
		// setProgress alone leaves the color at 200; only onStopTrackingTouch applies the
		// progress, so 100 becomes rgb(0, 0, 100).
		seekBar.setProgress(100);
		assertEquals(Color.rgb(0, 0, 200), lightColor());
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals(Color.rgb(0, 0, 100), lightColor());
	}

	@Test
	public void timerChoiceRestartsCountdownWithScreenOn() {
		// Screen-on is cleared first, so the final check proves the timer choice sets it again.
		activity.getWindow().clearFlags(FLAG_KEEP_SCREEN_ON);
		AlertDialog list = openSettingsList(R.id.timerButton);
		assertEquals(activity.getString(R.string.time_option), shadowOf(list).getTitle().toString());
		assertEquals(5, shadowOf(list).getItems().length);
		// Item 3 is the one-hour choice, so the toast reads "1 hour" and the timer restarts at
		// "01:00".
		shadowOf(list).clickOnItem(3);
		assertEquals("1 hour", ShadowToast.getTextOfLatestToast());
		assertEquals("01:00", timerText());
		assertEquals(FLAG_KEEP_SCREEN_ON, flags() & FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void brightnessChoiceSetsWindowBrightness() {
		AlertDialog list = openSettingsList(R.id.brigthButton);
		assertEquals(activity.getString(R.string.bright_option), shadowOf(list).getTitle().toString());
		shadowOf(list).clickOnItem(1);
		assertEquals("70%", ShadowToast.getTextOfLatestToast());
		// A delta of 0 demands the exact float from the brightness table.
		assertEquals(0.7f, activity.getWindow().getAttributes().screenBrightness, 0f);
		shadowOf(list).clickOnItem(3);
		assertEquals(0.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}

	@Test
	public void countdownEndLetsScreenTurnOff() {
		// Forty-one minutes outlasts the 40-minute countdown started at launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41));
		assertEquals(0, flags() & FLAG_KEEP_SCREEN_ON);
		assertEquals(activity.getString(R.string.toast_screen_disabled), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuSettingsReloadsAdsAndOpensSettings() {
		MainActivity.interstitialAd.show();
		shadowOf(activity).clickMenuItem(R.id.setting);
		assertTrue(activity.settingsDialog.isShowing());
		assertTrue(MainActivity.interstitialAd.isLoaded());
	}

	@Test
	public void menuShareStartsChooserAroundPlainText() {
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.chose_share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.subject_share), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is text_share, then the web store URL, then two newlines.
		assertEquals(activity.getString(R.string.text_share)
				+ "https://play.google.com/store/apps/details?id=com.kapye.bluelight\n\n",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuExitFinishes() {
		shadowOf(activity).clickMenuItem(R.id.exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuRateOpensMarketOrElseTheWebPage() {
		// By default Robolectric does not check that an activity resolves the intent, so the
		// market intent is recorded as started.
		shadowOf(activity).clickMenuItem(R.id.rate);
		assertEquals(Uri.parse(MARKET), nextStarted().getData());

		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.kapye.bluelight");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web intent gets a resolver, and checkActivities(true) makes starting an
		// unresolved intent throw, so the rate action has to fall back to the web URL.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity).clickMenuItem(R.id.rate);
		assertEquals(web, nextStarted().getData());
	}

	@Test
	public void firstBackShowsDuePromptAndStays() {
		// While the prompt is due, the first back shows the prompt instead of finishing, and a
		// second back finishes.
		activity.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RatePromptDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutDuePromptShowsInterstitialAndFinishes() {
		// Storing the flag makes the prompt not due, so back shows the interstitial, which clears
		// its loaded flag, and finishes.
		activity.getSharedPreferences("prompt", Context.MODE_PRIVATE).edit()
				.putBoolean("dontshowagain", true).commit();
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(MainActivity.interstitialAd.isLoaded());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutNetworkJustFinishes() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, back shows neither the prompt nor the interstitial, which stays
		// loaded.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(MainActivity.interstitialAd.isLoaded());
		assertTrue(activity.isFinishing());
	}

	/**
	 * Clicks a button on the newest dialog, checks that it closed, and returns the newest dialog
	 * afterwards: the follow-up dialog if one opened, otherwise the one just closed.
	 */
	Dialog answer(int buttonId) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(buttonId).performClick();
		assertFalse(dialog.isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void promptYesThenRateYesOpensStoreAndStopsPrompt() {
		activity.onBackPressed();
		// Yes on the prompt opens RateDialog, and yes there starts the market URI and stores
		// dontshowagain.
		assertTrue(answer(R.id.btn_yes) instanceof RateDialog);
		answer(R.id.btn_yes);
		assertEquals(Uri.parse(MARKET), nextStarted().getData());
		assertFalse(promptDue());
	}

	@Test
	public void rateNoStopsPromptWithoutOpeningStore() {
		activity.onBackPressed();
		answer(R.id.btn_yes);
		answer(R.id.btn_no);
		// No on RateDialog starts nothing but still stops the prompt.
		assertNull(nextStarted());
		assertFalse(promptDue());
	}

	@Test
	public void promptNoThenFeedbackYesOpensMailAndStopsPrompt() {
		activity.onBackPressed();
		assertTrue(answer(R.id.btn_no) instanceof FeedbackDialog);
		answer(R.id.btn_yes);
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// The mailto data must carry the URI-encoded subject_yes_no string as its subject.
		assertTrue(mail.getDataString().contains("?subject=" + Uri.encode(activity.getString(R.string.subject_yes_no))));
		assertFalse(promptDue());
	}

	@Test
	public void feedbackYesWithoutMailAppClosesAndStopsPrompt() {
		// No activity resolves the mail intent here, so starting it throws; the dialog must still
		// close and store the flag.
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.onBackPressed();
		answer(R.id.btn_no);
		answer(R.id.btn_yes);
		assertFalse(promptDue());
	}

	@Test
	public void bannerFollowsPauseResumeAndDestroy() {
		// Each controller lifecycle step must be passed on to the banner's matching flag.
		controller.pause();
		assertTrue(MainActivity.bannerAd.paused);
		controller.resume();
		assertFalse(MainActivity.bannerAd.paused);
		controller.pause().stop().destroy();
		assertTrue(MainActivity.bannerAd.destroyed);
	}
}
