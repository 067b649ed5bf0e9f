/*
 * Switches the base-data screen to its industry tab (index 2) when the button is clicked. It marks
 * this button selected and the other two unselected, then reloads the tab's field names from
 * configuration. It saves the index so onCreate can restore it, and redraws the list from the
 * shared company data if that has arrived.
 */
package com.drateto.function.profitloss;

import android.view.View;

import com.drateto.function.DrawableRes;

class IndustryTabClickListener implements View.OnClickListener {
    final StockBaseDataFragment owner;

    IndustryTabClickListener(StockBaseDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.industryButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.industryButton.setTextColor(-1973791);
        owner.companyButton.setTextColor(-6050126);
        owner.companyButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        owner.contactButton.setTextColor(-6050126);
        owner.contactButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        // A missing or empty property still yields one element, because splitting "" returns a
        // one-item array holding "".
        owner.dataNames = owner.configProps.getProperty("STOCK_DATABASE_INDUSTRY_INFO", "").split(",");
        owner.tabIndex = 2;
        owner.setInt(StockBaseDataFragment.logTag + "upTabIndex", owner.tabIndex);
        if (owner.companyData != null) {
            owner.listAdapter.setData(owner.companyData);
            owner.listAdapter.notifyDataSetChanged();
        }
    }
}
