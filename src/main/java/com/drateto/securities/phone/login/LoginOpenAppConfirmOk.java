package com.drateto.securities.phone.login;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LoginOpenAppConfirmOk implements DialogInterface.OnClickListener {
	final LoginDialog2 owner;
	final String packageName;

	LoginOpenAppConfirmOk(LoginDialog2 dialog, String packageId) {
		this.owner = dialog;
		this.packageName = packageId;
	}

	public void onClick(DialogInterface di, int i) {
		try {
			Intent intent = owner.activity.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				intent.putExtra("APSOURCE", "cloud");
				owner.activity.startActivity(intent);
				owner.loginDialog.show();
				return;
			}
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
		String url = "https://play.google.com/store/apps/details?id=".concat(packageName);
		owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
		owner.loginDialog.show();
	}
}
