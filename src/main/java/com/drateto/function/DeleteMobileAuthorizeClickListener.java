/*
 * On click, clears the saved phone number and resets the custom stock group, then, for every
 * product type except 100001, hands the host a rule-confirmation event naming the PRECAUTION
 * function.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.object.AppState;

class DeleteMobileAuthorizeClickListener implements View.OnClickListener {
    final MobileAuthorizeSettingFragment fragment;

    DeleteMobileAuthorizeClickListener(MobileAuthorizeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhoneInfo.clearPhone(fragment.activity);
        CustomStockUtility.updateGroup(fragment.activity, "00000000000000", null, null);
        // Only product type 100001 stops after clearing; every other type goes on to the
        // confirmation event.
        if (AppState.productType != 100001) {
            Bundle pushBundle = new Bundle();
            // A missing PRECAUTION property gives an empty function name through the supplied
            // default.
            pushBundle.putString("functionName", fragment.props.getProperty("PRECAUTION", ""));
            pushBundle.putBoolean("Back", false);

            Bundle dataBundle = new Bundle();
            dataBundle.putBundle("Config", pushBundle);
            dataBundle.putString("FunctionType", "EventManager");
            dataBundle.putString("FunctionEvent", "TVRuleConfirm");
            fragment.host.restoreState(dataBundle);
        }
    }
}
