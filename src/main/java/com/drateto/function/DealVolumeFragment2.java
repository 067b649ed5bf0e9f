/*
 * Deal-volume fragment variant that inflates its own layout, paints the main layout black and
 * labels each visible price row by which reference price it equals.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.widget.DratetoTextView;

public class DealVolumeFragment2 extends DealVolumeFragment{

	private final String contentTag = "TVMinutePriceContent";
	protected final boolean useLegacyLayout = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// The layout goes into the inherited rootView before the superclass's onCreateView runs,
		// and that call's result is what gets returned.
		rootView = inflater.inflate(LayoutIds.fragment_deal_vol, container, false);

		return super.onCreateView(inflater, container, savedInstanceState);

	}


	@Override
	void onViewsBound(){
		mainLayout.setBackgroundColor(Color.BLACK);
	}


	@Override
	void updateRowView(int position, DratetoTextView catView, int space){
		int color;
		String content;

		// Checks run in this order with exact double equality, so a price equal to several
		// references takes the first match; each label is read from props with a built-in
		// fallback.
		if(visiblePrices.get(position).doubleValue()==lowPrice){
			color = Color.WHITE;
			content = props.getProperty("DEAL_VOL_DEAL_NAME", "\u73fe");
		}else if(visiblePrices.get(position).doubleValue()==openPrice){
			color = Color.RED;
			content = props.getProperty("DEAL_VOL_HI_NAME", "\u9ad8");
		}else if(visiblePrices.get(position).doubleValue()==highPrice){
			color = Color.GREEN;
			content = props.getProperty("DEAL_VOL_LOW_NAME", "\u4f4e");
		}else if(visiblePrices.get(position).doubleValue()==prevClose){
			color = Color.CYAN;
			content = props.getProperty("DEAL_VOL_OPEN_NAME", "\u958b");
		}else if(visiblePrices.get(position).doubleValue()==limitUp){
			color = Color.YELLOW;
			content = props.getProperty("DEAL_VOL_CLOSE_NAME", "\u6536");
		}else{
			// Unmatched rows get a transparent background, no text and black text; matched rows
			// keep whatever background they already had.
			catView.setBackgroundColor(Color.TRANSPARENT);
			content = null;
			color = Color.BLACK;
		}

		catView.setText(content);
		catView.setTextColor(color);
		catView.invalidate();
	}



}
