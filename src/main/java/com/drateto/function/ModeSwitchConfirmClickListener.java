/*
 * Left back button of the mode-switch screen: it logs a changeShowMode event from previousMode to
 * AppState.showMode, then leaves. Because the tab listener updates AppState.showMode on each
 * selection, "to" is the last selected mode.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;

import org.json.JSONException;
import org.json.JSONObject;

class ModeSwitchConfirmClickListener implements View.OnClickListener {
	final StockDetailModeSwitchFragment owner;

	ModeSwitchConfirmClickListener(final StockDetailModeSwitchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		final JSONObject jo = new JSONObject();
		try {
			jo.put("from", this.owner.previousMode);
			jo.put("to", AppState.showMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BehaviorUtility.getInstance().addEventWithExtra("changeShowMode", jo);
		final boolean isFromSetting = this.owner.config.getBoolean("IsFromSetting");
		// The & operator evaluates both sides, and both must hold. For mode 3 opened from
		// settings, every back-stack entry down to and including SYSTEM_SETTING_CUSTOM is popped
		// (flag 1 is the inclusive flag), and the host reopens that screen from the bundle.
		if (AppState.showMode == 3 & isFromSetting) {
			this.owner.getFragmentManager().popBackStack(EventType.SYSTEM_SETTING_CUSTOM.name(), 1);
			final Bundle bundle = new Bundle();
			bundle.putString("FunctionType", "EventManager");
			bundle.putString("FunctionEvent", "SystemSettingCustom");
			this.owner.host.restoreState(bundle);
		} else {
			this.owner.getFragmentManager().popBackStack();
		}
	}
}
