/*
 * Switches the fragment to the option tab, index 2. It restyles the three tab buttons and resolves
 * which option code to use. Depending on that code and the Rdx flag, it then marks the tab empty
 * or requests option or warrant data. The tab is saved under TAG plus "select_index", and any
 * loaded option items are pushed back into the adapter before the UI refresh.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class TabClickListener implements View.OnClickListener {
    final NativeRelateFragment fragment;

    TabClickListener(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.needsRefresh = false;
        fragment.isTabEmpty = false;
        fragment.optionsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        fragment.optionsButton.setTextColor(0xffE1E1E1);
        fragment.warrantsButton.setTextColor(0xffA3AEB2);
        fragment.warrantsButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        fragment.featuresButton.setTextColor(0xffA3AEB2);
        fragment.featuresButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        // A missing extraCode is taken from the loaded warrants list's Opt_code when one exists.
        if (fragment.extraCode == null && fragment.warrantsList != null
                && fragment.warrantsList.Opt_code != null) {
            fragment.extraCode = fragment.warrantsList.Opt_code;
        }

        // With still no code, an already loaded warrants reply means the tab is simply empty.
        // Otherwise the option list is requested, through requestOptionEx with Rdx or
        // requestOptionList without.
        if (fragment.extraCode == null) {
            if (fragment.warrantsItems != null && fragment.warrantsList != null) {
                fragment.isTabEmpty = true;
                fragment.uiHandler.sendEmptyMessage(0);
            } else {
                fragment.uiHandler.sendEmptyMessage(0);
                if (AppState.isUseRdx()) {
                    fragment.requestOptionEx();
                } else {
                    fragment.requestOptionList();
                }
            }
        } else if (fragment.extraCode.equals("0")) {
            // An extraCode of "0" marks the tab empty and makes no request.
            fragment.isTabEmpty = true;
            fragment.uiHandler.sendEmptyMessage(0);
        } else if (fragment.selectedTab != 2 || fragment.optionItems == null) {
            if (AppState.isUseRdx()) {
                fragment.requestWarrantsList();
            } else {
                fragment.requestRelatedList();
            }
        }

        // selectedTab is updated only after the checks above, because they compare against the
        // previous tab.
        fragment.selectedTab = 2;
        fragment.setInt(NativeRelateFragment.TAG + "select_index", fragment.selectedTab);

        // Loaded items are shown at once; a reply to a request made above may replace them later.
        if (fragment.optionItems != null) {
            fragment.optionsAdapter.setOptions(fragment.optionItems);
            fragment.optionsAdapter.notifyDataSetChanged();
            fragment.uiHandler.sendEmptyMessage(0);
        }

        fragment.uiHandler.sendEmptyMessage(0);
    }
}
