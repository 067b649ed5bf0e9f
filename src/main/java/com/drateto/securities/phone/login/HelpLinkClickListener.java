/*
 * Handles taps on login-screen help links, choosing the behavior from the action code given at
 * construction. Code 0 asks for confirmation before dialing the order line, and code 1 opens a web
 * page. Code 2 and any other code each launch a separate app by package name. If that app is
 * absent, its store page opens instead.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HelpLinkClickListener implements View.OnClickListener {
	final LoginDialog2 helper;

	final int action;

	HelpLinkClickListener(LoginDialog2
			instance, int action) {
		this.helper = instance;
		this.action = action;
	}

	/*
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		Intent intent;
		// Action 0 never dials directly. DialPhoneClickListener dials only after the positive
		// button is pressed.
		switch (this.action) {
		case 0:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					this.helper.activity);
			builder.setTitle("外撥確認");
			builder.setMessage("確認是否撥打『語音下單專線』\n(02)5550123");
			builder.setPositiveButton("確定", new DialPhoneClickListener(this));
			builder.setNegativeButton("取消", new HelpCancelClickListener(this));
			builder.show();
			break;
		case 1:
			intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://www.broker.example/mobile/index.html"));
			this.helper.activity.startActivity(intent);
			break;
		case 2:
			intent = this.helper.activity.getPackageManager()
					.getLaunchIntentForPackage("com.drateto.android.hncb");
			// A null launch intent means the package is not installed or has no launcher entry, so
			// its store listing is opened instead.
			if (intent == null) {
				System.gc();
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.drateto.android.hncb"));
				this.helper.activity.startActivity(intent);
			} else {
				this.helper.activity.startActivity(intent);
			}
			break;
		default:
			intent = this.helper.activity.getPackageManager().getLaunchIntentForPackage("com.scin.myecover");
			if (intent == null) {
				System.gc();
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.scin.myecover"));
				this.helper.activity.startActivity(intent);
			} else {
				this.helper.activity.startActivity(intent);
			}
		}
	}
}
