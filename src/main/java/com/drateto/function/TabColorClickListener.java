package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

class TabColorClickListener implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    TabColorClickListener(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.closeSlidingDrawer();
        int i = 0;
        // Labels are looked up by the ids 0 through tabCount-1, which are the ids the tab views
        // are expected to carry.
        while (i < this.fragment.tabCount) {
            ((TextView) this.fragment.tabLayout.findViewById(i)).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            i++;
        }
        ((TextView) v).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
        this.fragment.selectTab(v.getId());
    }
}
