/*
 * Click handler for the fingerprint prompt's no-more-show option. It turns the FINGER_TOUCH_SHOW
 * preference off in encrypted preferences, then shows a long confirmation toast and sends the user
 * to the menu.
 */
package com.drateto.trade.view;

import android.view.View;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.ToastUtility;

class NoMoreShowListener implements View.OnClickListener {
	final FingerTouchDialog owner;

	NoMoreShowListener(final FingerTouchDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		// 寫入設定檔不再顯示
		final EncryptedPreferences mSharedPreferences = new EncryptedPreferences(owner.activity);
		mSharedPreferences.openDefault();
		mSharedPreferences.putBoolean(PreferenceKeys.FINGER_TOUCH_SHOW, false);
		ToastUtility.makeToast(owner.activity, owner.messageProperties.getProperty("FINGER_TOUCH_TOAST_NO_MORE_SHOW"), Toast.LENGTH_LONG).show();
		owner.navigateToMenu();
	}
}
