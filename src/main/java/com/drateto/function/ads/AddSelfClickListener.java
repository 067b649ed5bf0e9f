/*
 * Handles a tap on one row of the add popup: it logs the chosen stock, opens the stock popup and
 * closes the choice popup.
 */
package com.drateto.function.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;

import org.json.JSONException;
import org.json.JSONObject;

class AddSelfClickListener implements View.OnClickListener
{
	final AdHandler handler;
	
	AddSelfClickListener(AdHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View view)
	{
		// Logs action 4, or 6 for body ads, with the code of the item at the row's tag index; both
		// the tag and items come from showPopup.
		try {
			JSONObject json = new JSONObject();
			json.put("id", this.handler.adView.adId);
			json.put("mid", this.handler.adView.mid);
			
			if( this.handler.adView.isBody )
				json.put("action", "6");
			else
				json.put("action", "4");
			
			json.put("content", this.handler.adView.items.get( ((Integer) view.getTag()) ).code);
			
			AdsBehaviorTracker.getInstance().addEvent(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		STKItem item = new STKItem();
		
		 item.code = this.handler.adView.items.get( ((Integer) view.getTag()) ).code;
		 
		 Bundle data = new Bundle();
		 
		 // Opens the stock popup with an empty Bundle, so the host context must be both an
		 // Activity and a FragmentPageView.
		 PopupWindowHelper.showStockPopup( (Activity) this.handler.adView.hostContext, (FragmentPageView) this.handler.adView.hostContext, 
				 data, item, false);
		 
		 // The choice popup is dismissed last, after the stock popup is shown.
		 if( this.handler.adView.popup != null )
			 this.handler.adView.popup.dismiss();
	}
}
