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
		int position = (Integer) view.getTag();
		
		try {
			JSONObject json = new JSONObject();
			json.put("id", this.handler.adView.adId);
			json.put("mid", this.handler.adView.mid);
			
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
		
		 Bundle ls1 = new Bundle();
		 Bundle ls2 = new Bundle();
		 
		 ls1.putString("FunctionType", "EventManager");
		 ls1.putString("FunctionEvent", "StockDetail");
		 
		 ls2.putParcelableArrayList("ItemSet", this.handler.adView.items);
		 ls2.putInt("ItemPosition", position);
		 ls1.putBundle("Config", ls2);
		 
		 ((FragmentPageView)this.handler.adView.context2).restoreState(ls1);
		
		if( this.handler.adView.popup != null )
			this.handler.adView.popup.dismiss();
	}

}
