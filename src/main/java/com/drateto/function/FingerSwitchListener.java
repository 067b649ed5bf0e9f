/*
 * Handles the prompt's switch. Turning it on saves the plugin's encrypted description and password
 * with the product id, then shows a toast with the masked user ID. In either state the prompt is
 * then left through navigateAfterDialog.
 */
package com.drateto.function;

import android.widget.Toast;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.OnCheckedChangedListener;

class FingerSwitchListener implements OnCheckedChangedListener {
	final FingerTouchDialog fragment;

	FingerSwitchListener(FingerTouchDialog f) {this.fragment=f;}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		if (isChecked) {
			FinanceDatabaseHelper df = new FinanceDatabaseHelper(fragment.activity);
			df.saveTouchInfo(
					TradeRegistry.hostCallbacks.encrypt(TradeRegistry.plugin.getDescription()),
					TradeRegistry.hostCallbacks.encrypt(TradeRegistry.plugin.getPassword()),
					com.drateto.variable.object.AppState.prodId,
					"1"
			);

			StringBuilder userId = new StringBuilder();
			userId.append(fragment.props.getProperty("FINGER_TOUCH_DIALOG_ID"));
			userId.append("  ");
			for (int i = 0; i < TradeRegistry.plugin.getDescription().length(); i++) {
				// Indexes 3 to 6 become '*', so "A123456789" shows as "A12****789"; a value of
				// three characters or fewer is shown unmasked.
				if (i > 2 && i < 7) {
					userId.append("*");
				} else {
					userId.append(TradeRegistry.plugin.getDescription().substring(i, (i + 1)));
				}
			}

			Toast toast = ToastUtility.makeToast(fragment.activity, String.valueOf(userId.append("\n").
							append(fragment.props.getProperty("FINGER_TOUCH_TOAST_ON"))),
					Toast.LENGTH_LONG);
			toast.show();
		}
		// Runs whether the switch went on or off, so turning it off also closes the prompt, with
		// nothing saved.
		fragment.navigateAfterDialog();
	}
}
