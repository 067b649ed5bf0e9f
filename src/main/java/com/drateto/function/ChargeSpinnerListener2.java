/*
 * Spinner listener that keeps the page's charge type number and carrier name in step with the
 * chosen row, then refreshes the description text.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ChargeSpinnerListener2 implements AdapterView.OnItemSelectedListener {
	
	final ChargeNetworkSettingFragment chargePage;
	
	ChargeSpinnerListener2(ChargeNetworkSettingFragment chargePage)
	{
		this.chargePage = chargePage;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) 
	{
		// The spinner position is used directly as the type code. Position 3 and any position
		// above 5 go to default and give 0 / INTERNET; for example, position 4 sets 4 and QMA.
		switch ( position )
		{
		case 0:
			chargePage.savedChargeType = 0;
			chargePage.chargeTypeName = "INTERNET";
			break;
		case 1:
			chargePage.savedChargeType = 1;
			chargePage.chargeTypeName = "CHT";
			break;
		case 2:
			chargePage.savedChargeType = 2;
			chargePage.chargeTypeName = "FET";
			break;
		case 4:
			chargePage.savedChargeType = 4;
			chargePage.chargeTypeName = "QMA";
			break;
		case 5:
			chargePage.savedChargeType = 5;
			chargePage.chargeTypeName = "TCC";
			break;
		default:
			chargePage.savedChargeType = 0;
			chargePage.chargeTypeName = "INTERNET";
			break;
		}
		
		chargePage.updateDescription(chargePage.chargeTypeName);
	}

	/**
	 * Clearing the selection leaves the last chosen type in place.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> adapter) 
	{
		
	}
}
