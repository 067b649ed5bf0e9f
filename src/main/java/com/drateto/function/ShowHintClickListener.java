/*
 * Shows the hint pager in a popup anchored to the bottom of the window. The ViewPager and
 * PopupWindow are created on first use, and the stored popup is reused afterwards until
 * DismissHintClickListener clears it.
 */
package com.drateto.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.drateto.variable.utility.DimensionTextUtility;

class ShowHintClickListener implements View.OnClickListener {

    final StockDetailSettingFragment owner;
    
    ShowHintClickListener(StockDetailSettingFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        
        if (owner.hintPopup == null) {
            
            ViewPager pager = new ViewPager(owner.activity);
            pager.setBackgroundColor(Color.WHITE);
            pager.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            pager.setAdapter(new HintPagerAdapter(owner));
            // The popup height is the screen height less the status bar, e.g. 1920 − 72 = 1848 px,
            // so with bottom gravity it covers the area below the status bar.
            owner.hintPopup = new PopupWindow(pager, ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.getScreenHeight(owner.activity) - DimensionTextUtility.getStatusBarHeight(owner.activity));
            owner.hintPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            owner.hintPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
        else {
            // Reached after a back-key dismiss, which leaves hintPopup set.
            owner.hintPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

}
