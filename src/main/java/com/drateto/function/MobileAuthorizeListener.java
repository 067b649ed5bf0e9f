/*
 * Handles a tap on the mobile-authorize entry. It toggles that tab group, clears the stored phone
 * info, and resets a custom stock group through CustomStockUtility. For most product types it then
 * opens a rule-confirmation event.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.variable.object.AppState;

class MobileAuthorizeListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	MobileAuthorizeListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_MOBILE_AUTHORIZE_TITLE");
		// Clearing happens on every click, even for product type 100001, where the click ends
		// after the group update.
		PhoneInfo.clearPhone(owner.activity);
        CustomStockUtility.updateGroup(owner.activity, "00000000000000", null, null);

        if (AppState.productType != 100001) {
            Bundle config = new Bundle();

            config.putString("functionName", owner.props.getProperty("PRECAUTION", ""));
            // Back is false, so the RuleConfirm screen is opened with that flag switched off in
            // its config.
            config.putBoolean("Back", false);

            Bundle event = new Bundle();
            event.putBundle("Config", config);
            event.putString("FunctionType", "EventManager");
            event.putString("FunctionEvent", "RuleConfirm");
            this.owner.host.restoreState(event);
        }

	}
}
