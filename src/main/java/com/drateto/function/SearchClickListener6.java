/*
 * Search click handler: it shows the stock search popup through PopupWindowHelper, keeps it on the
 * fragment so it can be dismissed later, then registers a StockSelectListener as the search view's
 * listener.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.financelist.AlertSettingSearchView;
import com.drateto.function.util.PopupWindowHelper;

class SearchClickListener6 implements View.OnClickListener{
	final TypeQuoteFragment3 owner;
	
	SearchClickListener6(TypeQuoteFragment3 ref){
		owner = ref;
	}
	
	@Override
	public void onClick(View v) {
		owner.popupWindow = PopupWindowHelper.showPopup(owner.activity, owner.host, owner.config, owner.stockSelectListener);
		AlertSettingSearchView.setListener(new StockSelectListener(this));
	}
}
