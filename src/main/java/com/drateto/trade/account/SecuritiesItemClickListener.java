/*
 * Handles the login/logout button on a favourite broker row. When the shared loggedIn flag is set,
 * it asks for logout confirmation. Otherwise it switches the app properties to the chosen broker,
 * fills in the account info and login-flow identifiers, and starts a TP login. index selects a
 * code in favoriteNames and groupIndex a code in allCodes; the adapter passes the same row
 * position for both.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.view.View;

import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.phone.login.TPLogin;
import com.drateto.securities.phone.login.TPLoginInfo;
import com.drateto.trade.TradeStrings;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;

class SecuritiesItemClickListener implements android.view.View.OnClickListener{
	
	final SecuritiesOftenAdapter adapter;
	final int index;
	final int groupIndex;
	
	SecuritiesItemClickListener(SecuritiesOftenAdapter adapter, int index, int groupIndex){
		this.adapter = adapter;
		this.index = index;
		this.groupIndex = groupIndex;
	}
	
	

	@Override
	public void onClick(View v) {
		// loggedIn is the static flag that the adapter and the handler write from the first user's
		// login state.
		if (SecuritiesManageFragment.loggedIn) {
			AlertDialog.Builder logoutConfirm = new AlertDialog.Builder(
					adapter.fragment.activity)
					.setTitle(
							adapter.fragment.messageProperties.getProperty("MULTI_SECURITY_LOGOUT_NOTIFY_TITLE"))
					.setMessage(
							adapter.fragment.messageProperties.getProperty("MULTI_SECURITY_LOGOUT_NOTIFY_MESSAGE")
									+ "「"
									+ adapter.fragment.accInfo.getSecuritiesName()
									+ "」?")
					.setPositiveButton(adapter.fragment.accInfo.getMessage("OK"),
							new DialogOkListener2(this))
					.setNegativeButton(adapter.fragment.accInfo.getMessage("CANCEL"),
							new LogoutCancelListener(this));
			logoutConfirm.show();
		} else {
			// Otherwise a fresh login starts: the TP-removed flag is cleared and, when multiple
			// securities are enabled, saved tab state is dropped before switching.
			NetworkManager.getInstance().tpRemoved = false;
			if (adapter.fragment.accInfo.isMultiSecurities()) {
				AccountsTabFragment
						.clearTabState(adapter.fragment.activity);
			}
			adapter.fragment.openPage(adapter.fragment.favoriteNames.get(index));
			// openPage reloads the app properties, so the ACCInfo instance is fetched again before
			// anything is written to it.
			adapter.fragment.accInfo = ACCInfo.getInstance();
			adapter.fragment.accInfo.setTpProdId(
					adapter.fragment.favoriteNames.get(index));
			adapter.fragment.accInfo.setSimpleSn(
					AppState.getSn());
			adapter.fragment.flowSettings.pid = "G:" + adapter.fragment.favoriteNames.get(index);
			adapter.fragment.accInfo.setSecuritiesName(adapter.fragment
					.getSecurityName(adapter.fragment.allCodes.get(groupIndex))
					+ "證券");
			TPLoginInfo info = new TPLoginInfo();
			// The SN is "G:" plus the broker code just stored as the product ID plus the app_sn
			// string; flowSettings.pid uses the same "G:" prefix.
			info.SN = "G:" + adapter.fragment.accInfo.getTpProdId()
					+ adapter.fragment.getString(TradeStrings.app_sn);
			info.TimeMargin = AppState.margin;
			info.PhoneModel = DeviceInfo.phoneModel;
			info.PhoneIMEI = DeviceInfo.imei;
			new TPLogin(
					adapter.fragment.itpLoginHelper,
					info, adapter.fragment.dialogCallback)
					.restartFlow(0);
		}
	}
	
}
