/*
 * Does the same as ChartTabClickListener for the detail tab. It marks the detail button pressed
 * and the chart button plain, reloads the adapter from the fragment's dataRows and stores
 * detailTabSelected=true under the preference key that onCreate reads back. It then posts message
 * 0 to the fragment's handler.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;

class DetailTabClickListener2 implements View.OnClickListener {
    final StockDistributionFragment fragment;

    DetailTabClickListener2(StockDistributionFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	fragment.detailButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
	fragment.detailButton.setTextColor(0xffE1E1E1);
	fragment.chartButton.setTextColor(0xffA3AEB2);
	fragment.chartButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

	fragment.adapter.setData(fragment.dataRows);

	fragment.adapter.notifyDataSetChanged();

	fragment.detailTabSelected = true;
	fragment.setBoolean(StockDistributionFragment.TAG + "tabSelectPos", fragment.detailTabSelected);

	Message msg = fragment.handler.obtainMessage();
	msg.what = 0;
	msg.obj = 0;
	fragment.handler.sendMessage(msg);
    }
}
