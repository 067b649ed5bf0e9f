/*
 * Switches the stock detail screen to the stock picked from the title popup list. When the pick
 * differs from the current index, it stores the new position and stock in the back-stack bundle
 * and updates the title text. It notifies a target fragment in show mode 2, then asks the fragment
 * to switch, update its function indexes and redraw. The soft keyboard is hidden on every click.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	
	final BaseStockDetailFragment fragment;
	
	PopupItemClickListener(BaseStockDetailFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Picking the stock already shown only hides the keyboard.
		if (fragment.index != position) {
			fragment.listPopup.dismiss();
			// The index is set before the bundle, title and refresh steps, since they read it.
			fragment.index = position;
            Bundle bundle = AppHelper.peekBackStackBundle();
            bundle.putInt(ConfigKeys.POSITION, fragment.index);
            STKItem stkItem = fragment.items.get(fragment.index);
            bundle.putParcelable(ConfigKeys.STK_ITEM, stkItem);
            // A code is shown instead of a name when the name is null or the market type is 11, 12
            // or 13; StockItemAdapter uses the same rule for row labels.
            if (fragment.items.get(fragment.index).name == null) {
            	fragment.slidingView.setTextName(stkItem.code);
            } else if ((stkItem.marketType != null) && 
                    ((stkItem.marketType.equals("11")) || stkItem.marketType.equals("12") || stkItem.marketType.equals("13"))) {
            	fragment.slidingView.setTextName(stkItem.code);
            } else {
            	fragment.slidingView.setTextName(stkItem.name);
            } 
            Fragment target = fragment.getTargetFragment();
            if ((target != null) && (AppState.showMode == 2)) {
	            // The new position goes under "ItemPosition" with request code 1004, and the
	            // target's onActivityResult is called directly.
	            Intent intent = new Intent();
	            intent.putExtra("ItemPosition", fragment.index);
	            target.onActivityResult(1004, 0, intent);
            } 
            fragment.onItemSwitched(stkItem);
            fragment.updateFunctionIndexes();
            fragment.refreshUi();
    	}
		
		AppHelper.hideSoftKeyboard(fragment.activity, view);
	}
}
