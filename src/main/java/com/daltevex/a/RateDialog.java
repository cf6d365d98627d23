package com.daltevex.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.kapye.bluelight.R;
import com.daltevex.discolights.MainActivity;

/**
 * Asks for a rating. Yes opens the store page of the app; both buttons store "dontshowagain" as
 * true, so the prompt is not due again whichever choice is made.
 */
public class RateDialog extends Dialog implements OnClickListener {
	public Activity activity;
	public Button yesButton;
	public Button noButton;
	public SharedPreferences.Editor editor;

	public RateDialog(Activity a, SharedPreferences.Editor editor) {
		super(a);
		this.activity = a;
		this.editor = editor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rate_dialog);
		yesButton = findViewById(R.id.btn_yes);
		noButton = findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_yes) {
			MainActivity.openStorePage(activity);
		}
		editor.putBoolean("dontshowagain", true);
		editor.commit();
		dismiss();
	}
}
