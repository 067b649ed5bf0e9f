/*
 * Handles the no-more-show button. It writes false under FINGER_TOUCH_SHOW in the encrypted
 * preferences, shows a confirming toast and leaves the prompt through navigateAfterDialog.
 */
package com.drateto.function;

import android.view.View;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.ToastUtility;

class NoMoreShowClickListener implements View.OnClickListener {
	final FingerTouchDialog fragment;
	NoMoreShowClickListener(FingerTouchDialog f) {this.fragment=f;}
	
	@Override
	public void onClick(View v) {
		EncryptedPreferences ep = new EncryptedPreferences(fragment.activity);
		// openDefault is called before the write, as navigateAfterDialog also does.
		ep.openDefault();
		ep.putBoolean(PreferenceKeys.FINGER_TOUCH_SHOW, false);
		
		Toast toast = ToastUtility.makeToast(fragment.activity, fragment.props.getProperty("FINGER_TOUCH_TOAST_NO_MORE_SHOW"), Toast.LENGTH_LONG);
        toast.show();

		fragment.navigateAfterDialog();
	}
}
