/*
 * Click handler for the title. It closes the sliding drawer and flips the fragment's header group
 * between shown and hidden, switching the title's arrow icon and text color to match.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class MoreToggleListener implements View.OnClickListener {
    final FinanceListFragment2 host;

    MoreToggleListener(FinanceListFragment2 host) {
        this.host = host;
    }

    /**
     * Flips isHeaderShown and syncs the title icon, title color and header group visibility
     * to the new state.
     */
    @Override
    public void onClick(View v) {
        // The drawer is closed before the toggle.
        this.host.closeSlidingDrawer();
        this.host.isHeaderShown = !this.host.isHeaderShown;

        if (this.host.isHeaderShown) {
            Drawable icon = this.host.activity.getResources().getDrawable(DrawableRes.btn_more_up_v3);
            // setCompoundDrawables uses the drawable's own bounds, so each icon is first given a
            // 16 dp square scaled by scaleDp.
            icon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.host.activity, 16),
                    (int) DimensionTextUtility.scaleDp(this.host.activity, 16));
            this.host.actionBarTitle.setCompoundDrawables(null, null, icon, null);
            // The shown state uses the packed ARGB color -16732417. TextColorTouchListener2
            // applies the same value on press while the header is hidden.
            this.host.actionBarTitle.setTextColor(-16732417);
            this.host.rootView.findViewById(
                    ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
        } else {
            Drawable icon = this.host.activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            icon.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.host.activity, 16),
                    (int) DimensionTextUtility.scaleDp(this.host.activity, 16));
            this.host.actionBarTitle.setCompoundDrawables(null, null, icon, null);
            // The hidden state returns the title to white and removes the header group from
            // layout.
            this.host.actionBarTitle.setTextColor(Color.WHITE);
            this.host.rootView.findViewById(
                    ViewIds.finance_list_manager_header_group).setVisibility(View.GONE);
        }
    }
}
