package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

/**
 * Switches the fragment to the option-month tab (selectedTab 2). It decides whether to reuse the
 * loaded data or request it again.
 */
class TabClickListener implements View.OnClickListener {
    final NativeRelateFragment fragment;

    TabClickListener(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.customSelected = false;
        fragment.pendingLoad = false;
        // Highlights tabButton1 and dims the other two buttons, even before any data arrives.
        fragment.tabButton1.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        fragment.tabButton1.setTextColor(0xffE1E1E1);
        fragment.tabButton2.setTextColor(0xffA3AEB2);
        fragment.tabButton2.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        fragment.tabButton3.setTextColor(0xffA3AEB2);
        fragment.tabButton3.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        // The code from the last related-list response is used when none has been set yet.
        if (fragment.optCode == null && fragment.relateResult != null
                && fragment.relateResult.Opt_code != null) {
            fragment.optCode = fragment.relateResult.Opt_code;
        }

        if (fragment.optCode == null) {
            // A list is already loaded but has no option code, so the load is only marked pending.
            if (fragment.relateList != null && fragment.relateResult != null) {
                fragment.pendingLoad = true;
                fragment.handler.sendEmptyMessage(0);
            } else {
                fragment.handler.sendEmptyMessage(0);
                if (AppState.isUseRdx()) {
                    fragment.requestNewOptionList();
                } else {
                    fragment.requestOldOptionList();
                }
            }
        } else if (fragment.optCode.equals("0")) {
            fragment.pendingLoad = true;
            fragment.handler.sendEmptyMessage(0);
        } else if (fragment.selectedTab != 2 || fragment.optionMonths == null) {
            if (AppState.isUseRdx()) {
                fragment.requestNewRelatedList();
            } else {
                fragment.requestOldRelatedList();
            }
        }

        fragment.selectedTab = 2;
        // The chosen tab is saved under TAG + "select_index" so the selection can be restored
        // later.
        fragment.setInt(NativeRelateFragment.TAG + "select_index", fragment.selectedTab);

        if (fragment.optionMonths != null) {
            fragment.optionMonthAdapter.setOptions(fragment.optionMonths);
            fragment.optionMonthAdapter.notifyDataSetChanged();
            fragment.handler.sendEmptyMessage(0);
        }

        fragment.handler.sendEmptyMessage(0);
    }
}
