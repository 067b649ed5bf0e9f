/*
 * Handles a tap on one row of the detail popup: it logs the chosen stock and opens the stock
 * detail page with the whole list.
 */
package com.drateto.function.ads;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.FragmentPageView;

import org.json.JSONException;
import org.json.JSONObject;

class DetailClickListener implements View.OnClickListener
{
	final AdHandler handler;
	
	DetailClickListener(AdHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View view) {
		// Row index set by showPopup; it selects both the logged code and the starting position.
		int position = (Integer) view.getTag();
		
		try {
			JSONObject json = new JSONObject();
			json.put("id", this.handler.adView.adId);
			json.put("mid", this.handler.adView.mid);
			
			// Action 3, or 8 for body ads, matching the single-stock path in handleUrl.
			if( this.handler.adView.isBody )
				json.put("action", "8");
			else
				json.put("action", "3");
			
			json.put("content", this.handler.adView.items.get(position).code);
			
			AdsBehaviorTracker.getInstance().addEvent(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		AppState.mdsPos --;
		
		 Bundle event = new Bundle();
		 Bundle config = new Bundle();
		 
		 event.putString("FunctionType", "EventManager");
		 event.putString("FunctionEvent", "StockDetail");
		 
		 // Sends the full list with the tapped index, so tapping the second row gives ItemPosition
		 // 1 along with all items.
		 config.putParcelableArrayList("ItemSet", this.handler.adView.items);
		 config.putInt("ItemPosition", position);
		 event.putBundle("Config", config);
		 
		 ((FragmentPageView)this.handler.adView.hostContext).restoreState(event);
		
		// The popup closes only after the detail request is sent.
		if( this.handler.adView.popup != null )
			this.handler.adView.popup.dismiss();
	}

}
