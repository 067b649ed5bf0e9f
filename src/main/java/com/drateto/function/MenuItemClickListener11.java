/*
 * Handles taps on the tools menu grid. It looks up the code at the tapped position in menuCodes
 * and sends the matching manager event with a bundle carrying that code. TOOLS1 also retitles the
 * action bar; unknown codes are only logged.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.DebugLog;

class MenuItemClickListener11 implements AdapterView.OnItemClickListener
{
	final FinanceToolsFragment owner;
	MenuItemClickListener11(FinanceToolsFragment fragment)
	{
		this.owner = fragment;
	}
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		this.owner.selectedIndex = position;

		// position indexes menuCodes directly, so it must be within the array.
		String functionID = owner.menuCodes[position];
	
		DebugLog.logIfEnabled("FinanceInvestment","functionID:" + functionID);
		Bundle bundle = new Bundle();
		bundle.putString("FunctionType", "EventManager");
		
		// Each known code gets its own event name, ExcludeDRCalculator or InvestCalculating, with
		// only functionID in the bundle.
		if(functionID.equals("TOOLS1") ){
			owner.titleView.setText(owner.props.getProperty("MANAGE_FINANCE_TOOLS", "除權息計算機"));
			bundle = new Bundle();
			bundle.putString("functionID", functionID);
			owner.sendManagerEvent("ExcludeDRCalculator", bundle);			
		}
		else if(functionID.equals("TOOLS2")){
			bundle = new Bundle();
			bundle.putString("functionID", functionID);
			owner.sendManagerEvent("InvestCalculating", bundle);			
		}else{
				DebugLog.logIfEnabled("FinanceInvestment","functionID:" + functionID + "Error!");
		}


	}
}
