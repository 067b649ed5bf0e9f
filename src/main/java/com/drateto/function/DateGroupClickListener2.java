package com.drateto.function;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.widget.invest.InvestProductDataObject;
import com.drateto.widget.text.DialogUtils;

/**
 * Opens the bottom menu for one closed product and records its position for the menu actions.
 */
class DateGroupClickListener2 implements View.OnClickListener {
	DateGroupClickListener2(DateGroupAdapter2 adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		// The closed-list menu hides the first two buttons and shows only controlButton4, the reverse
		// of the unrealized menu.
		adapter.fragment.controlButton1.setVisibility(View.GONE);
		adapter.fragment.controlButton2.setVisibility(View.GONE);
		adapter.fragment.controlButton4.setVisibility(View.VISIBLE);
		InvestProductDataObject object = adapter.fragment.closedProducts
				.get(groupPosition);
		// The title is the prefix, then characters 4–5 and 6–7 of getDate() joined by "/", then
		// the name. At least 8 characters are needed.
		adapter.fragment.dialogTitleView.setText(adapter.fragment.props.getProperty(
				"INVESTCALCULATING_MENU_DIALOG_TITLE", "")
				+ object.getDate().substring(4, 6)
				+ "/"
				+ object.getDate().substring(6, 8) + " " + object.getName());
		// semi-transparent black backdrop
		DialogUtils.showAtBottom(adapter.fragment.bottomDialog,
				new ColorDrawable(-1442840576));
		adapter.fragment.selectedPosition = groupPosition;
	}

	final DateGroupAdapter2 adapter;
	final int groupPosition;
}
