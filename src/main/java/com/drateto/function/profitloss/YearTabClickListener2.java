/*
 * Switches the portfolio screen to the year tab. It swaps the tab button styles, rebinds the list,
 * gives the label its year-tab background, stores false for the tab flag under the key onCreate
 * reads, and posts a redraw.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;

class YearTabClickListener2 implements View.OnClickListener {
    final PortfolioMonthFragment fragment;

    YearTabClickListener2(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.fragment.yearButton.setTextColor(0xFFE1E1E1);

        this.fragment.monthButton.setTextColor(0xFFA3AEB2);
        this.fragment.monthButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        // Unlike the month tab, this keeps selectedIndex, so the previously selected month
        // survives the switch.
        if (this.fragment.portfolio != null) {
            this.fragment.dataAdapter.setPortfolio(this.fragment.portfolio);
            this.fragment.dataAdapter.notifyDataSetChanged();
        }

        this.fragment.monthYearLabel.setBackgroundColor(0xFF182125);

        this.fragment.upTab = false;
        this.fragment.setBoolean(PortfolioMonthFragment.TAG + "upTabIndex", this.fragment.upTab);

        Message msg = this.fragment.uiHandler.obtainMessage();
        msg.what = 0;
        msg.obj = 0;
        this.fragment.uiHandler.sendMessage(msg);
    }
}
