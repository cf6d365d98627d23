package com.daltevex.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Decides whether the rate prompt is due and shows it. The prompt is due until "dontshowagain" is
 * stored true, which the rate and feedback dialogs do on either answer.
 */
public class PromptManager {
	final Activity activity;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	public PromptManager(Activity activity) {
		this.activity = activity;
	}

	public void init(Context context) {
		preferences = context.getSharedPreferences("prompt", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public boolean shouldShowPrompt() {
		return !preferences.getBoolean("dontshowagain", false);
	}

	public void showPrompt() {
		RatePromptDialog ratePromptDialog = new RatePromptDialog(activity, editor);
		ratePromptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ratePromptDialog.show();
	}
}
