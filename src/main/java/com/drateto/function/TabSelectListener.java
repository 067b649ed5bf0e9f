/*
 * Tab click handler that closes the sliding drawer, repaints every tab header with the keyA04 skin
 * color and the clicked one with keyA16, then selects that tab by the view's id.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

class TabSelectListener implements View.OnClickListener {
    final FinanceListFragment2 host;

    TabSelectListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.closeSlidingDrawer();

        // Tab headers are looked up by ids 0 to tabCount - 1, so the tabs must carry exactly those
        // ids.
        for (int i = 0; i < this.host.tabCount; i++) {
            ((TextView) this.host.tabHeaderGroup.findViewById(i))
                    .setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        }

        ((TextView) v).setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
        // The view id is passed on as the tab to select.
        this.host.selectTab(v.getId());
    }
}
