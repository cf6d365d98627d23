/*
 * Shows a title-less yes/no dialog built from no_dialog. Yes opens an email compose screen with a
 * preset subject and an empty body, and no does nothing more. Both buttons store dontshowagain as
 * true through the editor the caller passes in, and every click then closes the dialog.
 */
package com.daltevex.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.kapye.bluelight.R;

public class FeedbackDialog extends Dialog implements OnClickListener {
	public Activity activity;
	public Button yesButton;
	public Button noButton;
	public SharedPreferences.Editor editor;

	public FeedbackDialog(Activity a, SharedPreferences.Editor editor) {
		super(a);
		this.activity = a;
		this.editor = editor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.no_dialog);
		yesButton = findViewById(R.id.btn_yes);
		noButton = findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes:
			String emailSubject = activity
					.getString(R.string.subject_yes_no);
			// ACTION_SENDTO with a mailto URI limits the handlers to mail apps. The subject is
			// URI-encoded so spaces or ampersands in the string resource cannot break the query.
			Intent emailIntent = new Intent(
					android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example?subject="
			                + Uri.encode(emailSubject) + "&body=" + Uri.encode("")));
			try {
				// The empty catch keeps a device with no mail app from crashing on this click.
				activity.startActivity(emailIntent);
			} catch (android.content.ActivityNotFoundException anfe) {
			}
			// This is written after startActivity returns or finds no mail app, and commit writes
			// it synchronously.
			editor.putBoolean("dontshowagain", true);
			editor.commit();
			break;
		case R.id.btn_no:
			editor.putBoolean("dontshowagain", true);
			editor.commit();
			break;
		default:
			break;
		}
		
		// This runs for every click, including ids that match neither button.
		dismiss();
	}
}
