/*
 * Inflates the warrant dialog layout and keeps handles to its title and its buy and sell buttons.
 * setButtonsVisible reads the product code from the owning factory to decide which buttons to
 * reveal.
 */
package com.drateto.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class DialogContentView implements DialogContent {
	public DialogContentView(DialogContentFactory owner, Context context) {
		this.owner = owner;
		this.context = context;
		LayoutInflater factory = LayoutInflater.from(this.context);
		rootView = factory.inflate(LayoutIds.pop_window_dialog, null);
		
		titleView = ((TextView) rootView.findViewById(ViewIds.title_text));
		buyButton = ((Button) rootView.findViewById(ViewIds.title_button_buy));
		sellButton = ((Button) rootView.findViewById(ViewIds.title_button_sell));
	}
	
	@Override
	public void setButtonsVisible(boolean visible) {
		// Only ever reveals views: false, a null code or a blank code leaves visibility as the
		// layout set it. A code containing 01, 02 or 06 anywhere also reveals button03 and
		// button04; for example, "0601" matches.
		if (visible && owner.productCode != null
				&& !owner.productCode.trim().equals("")) {
			titleView.setVisibility(View.VISIBLE);
			buyButton.setVisibility(View.VISIBLE);
			sellButton.setVisibility(View.VISIBLE);
			
			if (owner.productCode.indexOf("01") > -1
					|| owner.productCode.indexOf("02") > -1
					|| owner.productCode.indexOf("06") > -1) {
				((Button) rootView.findViewById(ViewIds.button03))
						.setVisibility(View.VISIBLE);
				((Button) rootView.findViewById(ViewIds.button04))
						.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public View getView() {
		return rootView;
	}
	
	// Parent Object
	final DialogContentFactory owner;
	
	Context context;
	View rootView;
	private TextView titleView;
	private Button buyButton;
	private Button sellButton;
}
