/*
 * Shows or hides the list screen's header group each time the title is clicked. The shared flagG
 * on the screen holds the state, and the title's arrow icon and text color are restyled to match
 * it.
 */
package com.drateto.function;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;

/**
 * 標題點擊監聽 (切換標頭群組顯示)
 */
class HeaderToggleClickListener2 implements View.OnClickListener {
    private final FinanceListManagerFragment2 screen;

    HeaderToggleClickListener2(FinanceListManagerFragment2 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // flagG is flipped first, so the branch below reads the new state: true means the group
        // has just been opened.
        screen.flagG = !screen.flagG;
        
        if (screen.flagG) {
            // 展開標頭群組
            Drawable icon = screen.activity.getResources().getDrawable(DrawableRes.btn_more_up_v3);
            // The arrow is given 16 dp square bounds before it is set, because
            // setCompoundDrawables draws a drawable at its own bounds.
            icon.setBounds(0, 0, 
                    (int) DimensionTextUtility.scaleDp(screen.activity, 16),
                    (int) DimensionTextUtility.scaleDp(screen.activity, 16));
            screen.titleText.setCompoundDrawables(null, null, icon, null);
            screen.titleText.setTextColor(0xFF00AEFF);
            screen.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.VISIBLE);
        } else {
            // 收合標頭群組
            Drawable icon = screen.activity.getResources().getDrawable(DrawableRes.btn_more_down_v3);
            icon.setBounds(0, 0, 
                    (int) DimensionTextUtility.scaleDp(screen.activity, 16),
                    (int) DimensionTextUtility.scaleDp(screen.activity, 16));
            screen.titleText.setCompoundDrawables(null, null, icon, null);
            screen.titleText.setTextColor(0xFFFFFFFF);
            // GONE rather than INVISIBLE takes the group out of layout, so the views below move up
            // into its space.
            screen.rootView.findViewById(ViewIds.finance_list_manager_header_group).setVisibility(View.GONE);
        }
    }
}
