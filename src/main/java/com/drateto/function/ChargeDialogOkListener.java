/*
 * Confirm button of the charge setting dialog. It turns the page's numeric charge type into a
 * carrier name and stores the choice in the cache, session state, network manager and encrypted
 * preferences. It then closes the dialog and leaves the page.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.loginflow.SessionState;
import com.drateto.network.NetworkManager;
import com.drateto.variable.utility.SqliteCacheUtility;

class ChargeDialogOkListener implements DialogInterface.OnClickListener {
	
	final ChargeNetworkSettingFragment chargePage;
	
	ChargeDialogOkListener(ChargeNetworkSettingFragment chargePage)
	{
		this.chargePage = chargePage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		// Codes 1, 2, 4 and 5 get their carrier names; any other value, including 0 and 3, falls
		// to "INTERNET".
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
		
		// For INTERNET the "charge" cache entry is removed instead of written, and the show-tele
		// session flag is set to true.
		if(chargePage.chargeTypeName.equals("INTERNET"))
		{
			SqliteCacheUtility.remove(chargePage.activity, "charge");
			SessionState.setShowTele(chargePage.activity, true);
		}
		else
			SqliteCacheUtility.putString(chargePage.activity, "charge", Integer.toString(chargePage.savedChargeType));
		SessionState.setCarrierType(chargePage.savedChargeType);
		NetworkManager.getInstance().setConnectMode(chargePage.savedChargeType);
		
		// The chosen name is saved under the page's function id twice, once in encrypted
		// preferences and once in the cache.
		EncryptedPreferences pref = new EncryptedPreferences(chargePage.activity);
		pref.openDefault();
		pref.putString(chargePage.functionId, chargePage.chargeTypeName);
		SqliteCacheUtility.putString(chargePage.activity, chargePage.functionId, chargePage.chargeTypeName);
		
		dialog.dismiss();
		chargePage.activity.onBackPressed();
	}
}
