/*
 * Finish button of the mode-switch screen: it saves the selected tab's mode to preferences and
 * AppState, shows a toast of the title plus the finish text, logs the change from previousMode,
 * and then leaves.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ToastUtility;

import org.json.JSONException;
import org.json.JSONObject;

class ModeSwitchFinishClickListener implements View.OnClickListener {
	final StockDetailModeSwitchFragment owner;

	ModeSwitchFinishClickListener(final StockDetailModeSwitchFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		final EncryptedPreferences ep = new EncryptedPreferences(this.owner.activity);
		ep.openDefault();
		// The value is the view id given to each preview in onCreateView, so it is a mode id from
		// AppState.showMultiModeIds, not the tab index.
		ep.putInt("ShowMode", this.owner.modeViews.get(this.owner.tabIndex).getId());
		AppState.showMode = this.owner.modeViews.get(this.owner.tabIndex).getId();
		ToastUtility.showMessage(this.owner.activity, this.owner.props.getProperty("STOCK_DETAIL_MODE_SWITCH_TITLE") + this.owner.props.getProperty("FINISH"));
		final JSONObject jo = new JSONObject();
		try {
			jo.put("from", this.owner.previousMode);
			jo.put("to", AppState.showMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BehaviorUtility.getInstance().addEventWithExtra("changeShowMode", jo);
		// For mode 3, a screen reached from system settings only pops itself. Otherwise two
		// back-stack entries are popped and the host opens the SystemSettingCustom screen from the
		// bundle.
		if (AppState.showMode == 3) {
			if (this.owner.isSystemSettingCome) {
				this.owner.getFragmentManager().popBackStack();
			} else {
				this.owner.getFragmentManager().popBackStack();
				this.owner.getFragmentManager().popBackStack();
				final Bundle bundle = new Bundle();
				bundle.putString("FunctionType", "EventManager");
				bundle.putString("FunctionEvent", "SystemSettingCustom");
				this.owner.host.restoreState(bundle);
			}
		} else {
			this.owner.getFragmentManager().popBackStack();
		}
	}
}
