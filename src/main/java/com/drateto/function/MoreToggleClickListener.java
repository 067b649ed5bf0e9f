package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

class MoreToggleClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    MoreToggleClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is toggled first, so the branches below act on the new state.
        this.fragment.flagG = !this.fragment.flagG;
        if (this.fragment.flagG) {
            Drawable drawable = this.fragment.activity.getResources().getDrawable(DrawableIds.btn_more_up_v3);
            // setCompoundDrawables draws with the bounds the drawable already has, unlike the
            // WithIntrinsicBounds variant, so a 16 dp square is set here first.
            drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16), (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16));
            this.fragment.titleText.setCompoundDrawables(null, null, drawable, null);
            // This is the same colour HeaderTextOnTouch applies on press while flagG is clear.
            this.fragment.titleText.setTextColor(-16732417);
            // The early return skips the hidden-state branch below.
            this.fragment.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
            return;
        }
        Drawable drawable = this.fragment.activity.getResources().getDrawable(DrawableIds.btn_more_down_v3);
        drawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16), (int) DimensionTextUtility.scaleDp(this.fragment.activity, 16));
        this.fragment.titleText.setCompoundDrawables(null, null, drawable, null);
        this.fragment.titleText.setTextColor(Color.WHITE);
        // GONE, so the hidden panel takes no space.
        this.fragment.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.GONE);
    }
}
