/*
 * Flips the fragment's isLoading flag on each tap and restyles the header to match. A set flag
 * gives an up arrow, a fixed highlight color and a visible header group. A clear flag gives a down
 * arrow, white text and a hidden group.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class HeaderToggleClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    HeaderToggleClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // The inversion comes first, so each branch styles the state just entered.
        this.owner.isLoading = !this.owner.isLoading;
        if (this.owner.isLoading) {
            Drawable drawable = this.owner.activity.getResources().getDrawable(DrawableRes.btn_more_up_v3);
            // Bounds must be set explicitly, 16dp converted to pixels on each side, because
            // setCompoundDrawables uses them as given.
            drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.owner.activity, 16), (int) DimensionTextUtility.scaleDp(this.owner.activity, 16));
            this.owner.titleView.setCompoundDrawables(null, null, drawable, null);
            this.owner.titleView.setTextColor(-16732417);
            this.owner.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = this.owner.activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.owner.activity, 16), (int) DimensionTextUtility.scaleDp(this.owner.activity, 16));
            this.owner.titleView.setCompoundDrawables(null, null, drawable, null);
            this.owner.titleView.setTextColor(Color.WHITE);
            this.owner.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.GONE);
        }

    }
}
