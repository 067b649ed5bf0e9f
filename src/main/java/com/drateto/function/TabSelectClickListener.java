/*
 * Selecting a tab resets tabs 0 to tabCount-1 to the skin's default text color, colors the tapped
 * one with selectedColor and passes its id to selectTab. Every id in that range must resolve to a
 * TextView in tabContainer, or the reset loop fails.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

class TabSelectClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    TabSelectClickListener(FinanceListManagerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tabs use their index as view id
        for (int i = 0; i < this.owner.tabCount; ++i) {
            ((TextView) this.owner.tabContainer.findViewById(i)).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        }

        ((TextView) v).setTextColor(this.owner.selectedColor);
        // The color change happens before selectTab, so the tapped tab is highlighted even if
        // selection work follows.
        this.owner.selectTab(v.getId());
    }
}
