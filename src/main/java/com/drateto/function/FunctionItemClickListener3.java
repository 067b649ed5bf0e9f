/*
 * Routes a tap on the StockOptionV2 function menu. The tapped position indexes the owner's
 * parallel menuCodes and menuNames arrays, and the code selects a FunctionList constant. Most
 * constants send a named manager event that carries the item title, while SOS opens a dialog
 * instead.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class FunctionItemClickListener3 implements AdapterView.OnItemClickListener {

	final StockOptionV2 owner;

	FunctionItemClickListener3(StockOptionV2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stored on the owner before dispatch, for every entry including SOS.
		owner.selectedIndex = position;

		String code = owner.menuCodes[position];
		String title = owner.menuNames[position];
		// Enum valueOf throws IllegalArgumentException for a name that matches no constant, so
		// each menuCodes entry must equal a FunctionList constant name exactly.
		StockOptionV2.FunctionList function = StockOptionV2.FunctionList.valueOf(code);
		switch (function) {
		case WARRANT_CALCULATOR:
			Bundle b = new Bundle();
			b.putString("title", title);
			owner.sendManagerEvent("StockOptionCalculator", b);
			break;
		case WARRANT_FILTER:
			b = new Bundle();
			b.putString("title", title);
			owner.sendManagerEvent("WarrantFilter", b);
			break;
		case WARRANT_HOT:
			b = new Bundle();
			b.putString("title", title);
			owner.sendManagerEvent("WarrantPopularRank", b);
			break;
		case RISK_HEDGING:
			b = new Bundle();
			b.putString("title", title);
			owner.sendManagerEvent("StockWarrantRiskHedging", b);
			break;
		case SOS:
			owner.showSosDialog(title, code);

			break;
		case SOT:
			b = new Bundle();
			b.putString("title", title);
			owner.sendManagerEvent("StockOptionTarget", b);
			break;
		}
	}
}
