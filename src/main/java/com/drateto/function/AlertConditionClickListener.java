/*
 * Opens the alert-condition editor for the fragment's current stock when its view is clicked. A
 * missing stock, a null or excluded market type, or a futures item without alert support is
 * refused with a toast. Otherwise it builds a Bundle holding the condition list, market type and
 * item type and passes it to host.host.addFragment with code 1000. In composite mode the parent
 * fragment is the target; otherwise the alert fragment itself is.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class AlertConditionClickListener implements View.OnClickListener {

    final AlertNotificationFragment host;

    AlertConditionClickListener(AlertNotificationFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final View v) {
        if (host.stockItem == null) {
            ToastUtility.showToast(host.activity, host.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
            return;
        }

        // markets 09, 11, 12, 13 and futures without alert support are not supported
        if (host.stockItem.marketType == null ||
                host.stockItem.marketType.equals("09") ||
                host.stockItem.marketType.equals("11") ||
                host.stockItem.marketType.equals("12") ||
                host.stockItem.marketType.equals("13") ||
                (!host.osfAlertEnabled && STKItem.isFutures(host.stockItem))) {
            ToastUtility.showToast(host.activity, host.props.getProperty("FUNCTION_NOT_SUPPORT_2"));
            return;
        }

        // The keyboard is hidden before navigating so that it does not stay over the next screen.
        AppHelper.hideSoftKeyboard(host.activity, v);

        Bundle rootBundle = new Bundle();
        rootBundle.putString("FunctionType", "EventManager");
        rootBundle.putString("FunctionEvent", "AlertCondition");

        Bundle configBundle = new Bundle();
        configBundle.putSerializable("AlertConditionData", host.conditionBundles);
        configBundle.putString("MarketType", host.stockItem.marketType);
        configBundle.putString("Type", host.stockItem.type);

        // Composite mode sets Composite and every other mode sets skipNews; the product check
        // below can also set skipNews in either mode.
        if (host.composite) {
            configBundle.putBoolean("Composite", true);
        } else {
            configBundle.putBoolean("skipNews", true);
        }

        if (AppState.prodId.equals("FEA") ||
                AppState.prodId.equals("FET") ||
                AppState.prodId.equals("FE1")) {
            configBundle.putBoolean("skipNews", true);
        }

        rootBundle.putBundle("Config", configBundle);

        if (host.composite) {
            host.host.addFragment(rootBundle, 1000, host.getParentFragment());
        } else {
            host.host.addFragment(rootBundle, 1000, host);
        }
    }
}
