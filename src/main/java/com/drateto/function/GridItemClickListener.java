/*
 * Routes a tap on IndexQuoteFrame's grid to a host event chosen by the menu code at that position.
 * When AppState.productType is 100002, every item opens FinanceListManager with its code as the
 * market type. Otherwise, the code's prefix picks the target: RD_ builds a one-item stock list,
 * RG_ opens FinanceListManager, FF_ opens the funds-flow page and JB_ opens JiangBoDiagram. Each
 * branch fills a Config bundle inside an EventManager bundle and passes it to host.restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class GridItemClickListener implements AdapterView.OnItemClickListener{

	final IndexQuoteFrame frame;

	GridItemClickListener(IndexQuoteFrame frame){
		this.frame = frame;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (AppState.productType == 100002) {

			Bundle config = new Bundle();

			Bundle from = new Bundle();
			from.putString("FunctionType", "EventManager");
			from.putString("FunctionEvent", "FinanceListManager");
			config.putString("MarketType", frame.menuCodes[position]);
			config.putString("FunctionName", frame.menuNames[position]);
			from.putBundle("Config", config);
			frame.host.restoreState(from);
		} else {
			// selectedPosition is recorded only on this path; the RD_ branch reads the name back
			// through it.
			frame.selectedPosition = position;

			String codeItem = frame.menuCodes[position];

			Bundle bundle = new Bundle();
			bundle.putString("FunctionType", "EventManager");

			// Prefixes are found with indexOf, so the text after the first match becomes the item
			// code; for example, "RD_POW00" gives "POW00". A code matching none of the four
			// prefixes leads to no call.
			if (codeItem.indexOf("RD_") > -1) {
				String itemCode = codeItem.substring(codeItem.indexOf("RD_") + 3);

				Bundle config = new Bundle();
				config.putString("FunctionName", frame.menuNames[frame.selectedPosition]);

				ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
				STKItem item = new STKItem();
				item.code = itemCode;
				// POW00 and OTC00 differ only in market type, 01 versus 02; both use type ZZ.
				if (item.code.equals("POW00")) { // To stock detail page with preset configuration
					bundle.putString("FunctionEvent", "StockDetail");
					item.marketType = "01";
					item.type = "ZZ";
				} else if (item.code.equals("OTC00")) { // To stock detail page with preset configuration
					bundle.putString("FunctionEvent", "StockDetail");
					item.marketType = "02";
					item.type = "ZZ";
				}  else if (item.code.equals("TAIWANVIX")) { // caution page first while the flag is set, else stock detail

					EncryptedPreferences prefs = new EncryptedPreferences(frame.getContext());
					prefs.openDefault();
					// getBoolean2 returns true when the key is absent, so the confirmation page is
					// chosen until false is stored.
					if (prefs.getBoolean2("TVIX_CAUTION", true)) {
						bundle.putString("FunctionEvent", "RuleConfirmV2");
					}else{
						bundle.putString("FunctionEvent", "StockDetail");
					}

					item.marketType = "05";
					item.type = "02";
				}

				// The item travels as a one-element parcelable list under ItemSet. For codes other
				// than the three above, only item.code is set.
				itemSet.add(item);
				config.putParcelableArrayList("ItemSet", itemSet);


				bundle.putBundle("Config", config);
				frame.host.restoreState(bundle);
			} else if(codeItem.indexOf("RG_") > -1) {	// To financial index page


				Bundle config = new Bundle();
				String itemCode = codeItem.substring(codeItem.indexOf("RG_") + 3);

				// Everything after "RG_" becomes the market type; for example, "RG_ABC" gives
				// "ABC".
				config.putString("MarketType", codeItem.substring(codeItem.indexOf("RG_") + 3));
				config.putString("FunctionName", frame.menuNames[position]);
				bundle.putString("FunctionEvent", "FinanceListManager");
				bundle.putBundle("Config", config);

				frame.host.restoreState(bundle);

			} else if(codeItem.indexOf("FF_") > -1) {	// To fund-flow page

				Bundle config = new Bundle();
				// Drops the first three characters, so the code must start with "FF_". For
				// example, "FF_01ZZ" gives "01ZZ", which selects the POW_FUNDS_FLOW title; any
				// other remainder selects OTC_FUNDS_FLOW.
				String itemCode = codeItem.substring(3);

				config.putString("MarketType", itemCode);
				config.putString("FunctionName", itemCode.equals("01ZZ") ? frame.props.getProperty("POW_FUNDS_FLOW") : frame.props.getProperty("OTC_FUNDS_FLOW"));
				bundle.putString("FunctionEvent", "IndexFundsFlowPortrait");
				bundle.putBundle("Config", config);

				frame.host.restoreState(bundle);

			}else if(codeItem.indexOf("JB_") > -1) {	// To jiangBo page
				Bundle config = new Bundle();
				// Reads menuCodes[position] again, which is the same value as codeItem.
				String codeItemNew = frame.menuCodes[position] ;
				config.putString("MarketType", codeItemNew.substring(codeItemNew.indexOf("JB_") + 3));
				config.putString("FunctionName", frame.menuNames[position]);
				bundle.putString("FunctionEvent", "JiangBoDiagram");
				bundle.putBundle("Config", config);

				frame.host.restoreState(bundle);

			}
		}
	}

}
