/*
 * Handles a tab-strip selection much as a page change does. It reloads tabItemNames from
 * configProps, without the US ETF extras or the grid column reset, then leaves search mode,
 * selects the tab and refreshes the page controls.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.OnTabSelectedListener;

class MenuReloadListener implements OnTabSelectedListener {
    final TypeQuoteFragment2 fragment;

    MenuReloadListener(TypeQuoteFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position) {
        AppHelper.hideSoftKeyboard(this.fragment.activity, this.fragment.pageButtonLayout);
        this.fragment.pageButtonLayout.setVisibility(View.GONE);
        this.fragment.noMatchLayout.setVisibility(View.GONE);
        this.fragment.tabItemNames = new String[this.fragment.marketCodes.length][];

        for (int i = 0; i < this.fragment.marketCodes.length; i++) {
            String[] menuItemResId = null;
            try {
                // A non-String property makes getProperty return null, so the catch reads the
                // value as a String array instead.
                menuItemResId = this.fragment.configProps.getProperty(this.fragment.marketCodes[i] + "_Name").split(",");
            } catch (Exception e) {
                menuItemResId = (String[]) this.fragment.configProps.get(this.fragment.marketCodes[i] + "_Name");
            }

            this.fragment.tabItemNames[i] = menuItemResId;
        }

        // Unlike the page listener, this leaves pendingSearch unchanged.
        this.fragment.searchActive = false;
        this.fragment.selectTab(position);
        this.fragment.refreshPageControls();
    }
}
