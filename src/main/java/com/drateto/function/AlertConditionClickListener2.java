/*
 * Opens the alert condition editor for the fragment's current stock. When there is no stock, or
 * its market type is null or one of the listed codes, it shows a not-supported toast instead.
 * Otherwise it hides the keyboard and asks the host to add a fragment, passing a request code of
 * 1000 and this fragment as its target, together with the current condition list, market type and
 * type.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.ToastUtility;

class AlertConditionClickListener2 implements android.view.View.OnClickListener {

	final AlertNotificationFragment2 fragment;

	AlertConditionClickListener2(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (fragment.stkItem22 == null) {
			ToastUtility.showToast(fragment.activity, fragment.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
		} else if (fragment.stkItem22.marketType == null
				|| fragment.stkItem22.marketType.equals("09")
				|| fragment.stkItem22.marketType.equals("11")
				|| fragment.stkItem22.marketType.equals("12")
				|| fragment.stkItem22.marketType.equals("13")) {

			ToastUtility.showToast(fragment.activity, fragment.props.getProperty("FUNCTION_NOT_SUPPORT_2"));

		} else {
			AppHelper.hideSoftKeyboard(fragment.activity, v);

			Bundle bundle = new Bundle();
			bundle.putString("FunctionType", "EventManager");
			bundle.putString("FunctionEvent", "AlertCondition");
			Bundle config = new Bundle();
			// The current condition list goes to the editor through putSerializable, so the
			// alertItems list must be Serializable.
			config.putSerializable("AlertConditionData", fragment.alertItems);
			config.putString("MarketType", fragment.stkItem22.marketType);
			config.putString("Type", fragment.stkItem22.type);
			bundle.putBundle("Config", config);
			fragment.host.addFragment(bundle, 1000, fragment);
		}
	}
}
