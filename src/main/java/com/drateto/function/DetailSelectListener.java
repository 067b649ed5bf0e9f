/*
 * Reacts to a stock chosen on the detail screen by reopening the stock detail view for that one
 * stock. It does this unless show mode is 1 while the activity requests landscape.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class DetailSelectListener implements ItemListener {
	
	final BaseStockDetailFragment fragment;
	
	DetailSelectListener(BaseStockDetailFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onItemEvent(STKItem item, int position) {
		
		try {
			// Only show mode 1 combined with a landscape request skips the reload; every other
			// combination runs it.
			if (!(AppState.showMode == 1 && 
					fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
		        // The current fragment is popped first, then the host gets the StockDetail event,
		        // then the popup closes and the content view refreshes.
		        fragment.getFragmentManager().popBackStack();
		        Bundle event = new Bundle();
		        event.putString("FunctionType", "EventManager");
		        event.putString("FunctionEvent", "StockDetail");
		        Bundle config = new Bundle();
		        // The set holds only the chosen item, so its position is always 0.
		        ArrayList itemSet = new ArrayList();
		        itemSet.add(item);
		        config.putParcelableArrayList("ItemSet", itemSet);
		        config.putInt("ItemPosition", 0);
		        event.putBundle("Config", config);
		        fragment.host.restoreState(event);
		        fragment.popupWindow.dismiss();
				
				((ActivityContainer)fragment.host.getContentView()).refresh();
		    } 
        }catch(Exception e) {
        	// Any failure is printed and ignored, including a content view that is not an
        	// ActivityContainer.
        	e.printStackTrace();
        }
	}
}
