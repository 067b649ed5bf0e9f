/*
 * Click handler that applies the chosen charge type at once, with no dialog. It uses the same name
 * mapping and storage steps as the dialog's confirm button, then shows a completion toast and
 * stays on the page.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class ChargeOptionClickListener implements View.OnClickListener {
	final ChargeNetworkSettingFragment chargePage;
	
	ChargeOptionClickListener(ChargeNetworkSettingFragment chargePage)
	{
		this.chargePage = chargePage;
	}
	
	@Override
	public void onClick(View v) 
	{
		if ( chargePage.savedChargeType == 1 )
			chargePage.chargeTypeName = "CHT";
		else if ( chargePage.savedChargeType == 2 )
			chargePage.chargeTypeName = "FET";
		else if ( chargePage.savedChargeType == 4 )
			chargePage.chargeTypeName = "QMA";
		else if ( chargePage.savedChargeType == 5 )
			chargePage.chargeTypeName = "TCC";
		else
			chargePage.chargeTypeName = "INTERNET";
		
		// Here "charge" is written for every type, so INTERNET stores its number (for example "0")
		// instead of removing the entry, and the show-tele flag is left as it was.
		SqliteCacheUtility.putString(chargePage.activity, "charge", Integer.toString(chargePage.savedChargeType));
		SessionState.setCarrierType(chargePage.savedChargeType);
		NetworkManager.getInstance().setConnectMode(chargePage.savedChargeType);
		
		EncryptedPreferences pref = new EncryptedPreferences(chargePage.activity);
		pref.openDefault();
		pref.putString(chargePage.functionId, chargePage.chargeTypeName);
		SqliteCacheUtility.putString(chargePage.activity, chargePage.functionId, chargePage.chargeTypeName);
		
		// The toast text is the message property CHARGE_SETTING_COMPLETE.
		ToastUtility.makeToast(chargePage.activity, chargePage.props.getProperty("CHARGE_SETTING_COMPLETE")).show();
	}
}
