/*
 * Opens or shuts the manager header group on each click, closing the sliding drawer first, and
 * keeps the title's arrow icon and text color matched to the new state.
 */
package com.drateto.function;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * Toggles the manager header group below the title. headerGroupExpanded true means the group is shown.
 */
class HeaderToggleClickListener3 implements View.OnClickListener {
	final FinanceListFragment2 owner;

	HeaderToggleClickListener3(FinanceListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.closeSlidingDrawer();
		// The flag is flipped before the branch, so each branch sets up the state being entered:
		// true shows the group with an up arrow and a blue title.
		owner.headerGroupExpanded = !owner.headerGroupExpanded;
		if (owner.headerGroupExpanded) {

			final Drawable drawable = owner.activity.getResources().getDrawable(
					DrawableRes.btn_more_up_v3);
			// setCompoundDrawables draws with the bounds as given, so they must be set first; both
			// sides are scaleDp of 16, cast to int.
			drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(owner.activity, 16), (int) DimensionTextUtility
					.scaleDp(owner.activity, 16)); // set the image size
			owner.actionBarTitle.setCompoundDrawables(null, null, drawable,
					null);

			owner.actionBarTitle.setTextColor(0xFF00AEFF);
			owner.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
		} else {

			final Drawable drawable = owner.activity.getResources().getDrawable(
					DrawableRes.btn_more_down_v3);
			drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(owner.activity, 16), (int) DimensionTextUtility
					.scaleDp(owner.activity, 16)); // set the image size
			owner.actionBarTitle.setCompoundDrawables(null, null, drawable,
					null);

			// The collapsed state puts back the white title and hides the group with GONE, so it
			// takes no space in the layout.
			owner.actionBarTitle.setTextColor(0xFFFFFFFF);
			owner.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.GONE);
		}
	}
}
