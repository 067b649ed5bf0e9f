/*
 * Switches the portfolio screen to the month tab. It swaps the tab button styles, resets the
 * selection to the first month, rebinds the list to the current portfolio, stores the tab choice
 * under the key onCreate reads, and posts a redraw. refresh() calls it through performClick to
 * reapply the saved tab.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;

class MonthTabClickListener2 implements View.OnClickListener {
    final PortfolioMonthFragment fragment;

    MonthTabClickListener2(PortfolioMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.monthButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        this.fragment.monthButton.setTextColor(0xFFE1E1E1);
        this.fragment.yearButton.setTextColor(0xFFA3AEB2);
        this.fragment.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        this.fragment.monthYearLabel.setBackgroundColor(0xFF111416);
        this.fragment.monthYearLabel.setTextColor(0xFF777E81);

        this.fragment.selectedIndex = 0;

        // monthLabels is null until onCreateView builds it; with index 0, any non-empty array has
        // a label to show.
        if (this.fragment.monthLabels != null && this.fragment.monthLabels.length > 0) {
            this.fragment.monthYearLabel.setText(this.fragment.monthLabels[this.fragment.selectedIndex]);
        }

        if (this.fragment.portfolio != null) {
            this.fragment.dataAdapter.setPortfolio(this.fragment.portfolio);
            this.fragment.dataAdapter.notifyDataSetChanged();
        }

        // True means the month tab; YearTabClickListener2 writes false under the same key.
        this.fragment.upTab = true;
        this.fragment.setBoolean(PortfolioMonthFragment.TAG + "upTabIndex", this.fragment.upTab);

        Message msg = this.fragment.uiHandler.obtainMessage();
        msg.what = 0;
        msg.obj = 0;
        this.fragment.uiHandler.sendMessage(msg);
    }
}
