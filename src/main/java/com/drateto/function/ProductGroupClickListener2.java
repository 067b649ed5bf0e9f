/*
 * Opens the bottom action menu for an unrealized product row. It shows controlButton1 and
 * controlButton2, hides controlButton4, titles the dialog with the product name and records the
 * row in the fragment's selectedPosition.
 */
package com.drateto.function;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ProductGroupClickListener2 implements View.OnClickListener {
	ProductGroupClickListener2(ProductGroupAdapter2 adapter, int groupPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.controlButton1.setVisibility(View.VISIBLE);
		adapter.fragment.controlButton2.setVisibility(View.VISIBLE);
		adapter.fragment.controlButton4.setVisibility(View.GONE);
		// The title prefix falls back to an empty string when the property is missing.
		adapter.fragment.dialogTitleView.setText(
				adapter.fragment.props.getProperty("INVESTCALCULATING_MENU_DIALOG_TITLE", "")
						+ adapter.fragment.unrealizedProducts
								.get(groupPosition).getName());
		// semi-transparent black backdrop
		DialogUtils.showAtBottom(adapter.fragment.bottomDialog,
				new ColorDrawable(-1442840576));
		// groupPosition was fixed when the adapter last bound this row.
		adapter.fragment.selectedPosition = groupPosition;
	}

	final ProductGroupAdapter2 adapter;
	final int groupPosition;

}
