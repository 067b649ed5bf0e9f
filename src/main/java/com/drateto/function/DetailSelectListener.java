package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

/**
 * Opens the stock detail for an item picked from this fragment's list.
 */
class DetailSelectListener implements ItemListener {
	
	final BaseStockDetailFragment fragment;
	
	DetailSelectListener(BaseStockDetailFragment fragment) {
		
		this.fragment = fragment;
	}
	
	@Override
	public void onItemEvent(STKItem paramSTKItem, int paramInt) {
		
		// Errors are printed and swallowed. If an earlier step throws, the popup is not dismissed.
		try {
			// Does nothing in show mode 1 with a landscape orientation request. The position
			// argument is ignored.
			if (!(AppState.showMode == 1 && 
					fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
		        fragment.getFragmentManager().popBackStack();
		        Bundle localBundle1 = new Bundle();
		        localBundle1.putString("FunctionType", "EventManager");
		        localBundle1.putString("FunctionEvent", "StockDetail");
		        Bundle localBundle2 = new Bundle();
		        ArrayList localArrayList = new ArrayList();
		        localArrayList.add(paramSTKItem);
		        localBundle2.putParcelableArrayList("ItemSet", localArrayList);
		        // A single-element list at position 0 limits the detail to the chosen stock.
		        localBundle2.putInt("ItemPosition", 0);
		        localBundle1.putBundle("Config", localBundle2);
		        fragment.host.restoreState(localBundle1);
		        fragment.popupWindow.dismiss();
				
				((ActivityContainer)fragment.host.getContentView()).refresh();
		    } 
        }catch(Exception e) {
        	e.printStackTrace();
        }
	}
}
