/*
 * Opens the stock detail view for a chosen stock for a FunctionSetupClickListener, reaching the
 * fragment through the holder's fragment field. Show mode 1 with a landscape request leaves the
 * screen as it is.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class SmartDetailSelectListener implements ItemListener {
	
	final FunctionSetupClickListener holder;
	
	SmartDetailSelectListener(FunctionSetupClickListener holder) {
		
		this.holder = holder;
	}
	
	@Override
	public void onItemEvent(STKItem item, int position) {
		
		try {
			if (!(AppState.showMode == 1 && 
					holder.fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
		        // The current fragment is popped before the StockDetail event goes to the host;
		        // then the popup closes and the host's content view is refreshed.
		        holder.fragment.getFragmentManager().popBackStack();
		        Bundle event = new Bundle();
		        event.putString("FunctionType", "EventManager");
		        event.putString("FunctionEvent", "StockDetail");
		        Bundle config = new Bundle();
		        ArrayList itemSet = new ArrayList();
		        // The set holds just one item, so ItemPosition is 0.
		        itemSet.add(item);
		        config.putParcelableArrayList("ItemSet", itemSet);
		        config.putInt("ItemPosition", 0);
		        event.putBundle("Config", config);
		        holder.fragment.host.restoreState(event);
		        holder.fragment.popupWindow.dismiss();
				
				((ActivityContainer)holder.fragment.host.getContentView()).refresh();
		    } 
        }catch(Exception e) {
        	// Any failure is only printed, such as a content view that is not an
        	// ActivityContainer.
        	e.printStackTrace();
        }
	}
}
