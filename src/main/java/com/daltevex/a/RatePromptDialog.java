/*
 * Shows a title-less yes/no dialog built from main_dialog that sends the user on to another
 * dialog. Yes opens RateDialog and no opens FeedbackDialog, each given the same activity and
 * preferences editor. This dialog writes no preference itself and closes after any click.
 */
package com.daltevex.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.kapye.bluelight.R;

public class RatePromptDialog extends Dialog implements OnClickListener {
	public Activity activity;
	public Button yesButton;
	public Button noButton;
	public SharedPreferences.Editor editor;

	public RatePromptDialog(Activity a, SharedPreferences.Editor editor) {
		super(a);
		this.activity = a;
		this.editor = editor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_dialog);
		yesButton = findViewById(R.id.btn_yes);
		noButton = findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:
			RateDialog rateDialog = new RateDialog(activity,editor);
			// The transparent window background lets the layout's own shape show in place of the
			// default dialog frame.
			rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			rateDialog.show();
			
			
			break;
		case R.id.btn_no:
			FeedbackDialog feedbackDialog = new FeedbackDialog(activity,editor);
			feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			feedbackDialog.show();
			break;
		default:
			break;
		}

		// The next dialog is its own window tied to the activity, so it stays open after this one
		// is dismissed.
		dismiss();
	}
}
