/*
 * Shows or hides the second set of order rows (the bs2, otrade2, orcn2, vol2 and price2 layouts)
 * depending on whether rb_same or rb_diff is checked, then refreshes the stop labels.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class LayoutToggleCheckedListener implements RadioGroup.OnCheckedChangeListener
{
	final FuturesOptionsStopOrder panel;

	LayoutToggleCheckedListener(FuturesOptionsStopOrder panel)
	{
		this.panel = panel;
	}

	@Override public void onCheckedChanged(RadioGroup group, int checkedId)
	{
        // The lookups run on each change against the panel's current rootView.
        LinearLayout layout_bs2 = (LinearLayout) panel.rootView.findViewById(TradeViewIds.layout_bs2);
		LinearLayout layout_otrade2 = (LinearLayout) panel.rootView.findViewById(TradeViewIds.layout_otrade2);
		LinearLayout layout_orcn2 = (LinearLayout) panel.rootView.findViewById(TradeViewIds.layout_orcn2);
		LinearLayout layout_vol2 = (LinearLayout) panel.rootView.findViewById(TradeViewIds.layout_vol2);
		LinearLayout layout_price2 = (LinearLayout) panel.rootView.findViewById(TradeViewIds.layout_price2);
        // Uses GONE rather than INVISIBLE, so hidden rows take no space in the form.
        if (checkedId == TradeViewIds.rb_same)
		{
			layout_bs2.setVisibility(View.GONE);
			layout_otrade2.setVisibility(View.GONE);
			layout_orcn2.setVisibility(View.GONE);
			layout_vol2.setVisibility(View.GONE);
			layout_price2.setVisibility(View.GONE);
		}
		else if (checkedId == TradeViewIds.rb_diff)
		{
			layout_bs2.setVisibility(View.VISIBLE);
			layout_otrade2.setVisibility(View.VISIBLE);
			layout_orcn2.setVisibility(View.VISIBLE);
			layout_vol2.setVisibility(View.VISIBLE);
			layout_price2.setVisibility(View.VISIBLE);
		}
		// Any other id, such as -1 after clearCheck, keeps visibility unchanged but still
		// refreshes the labels.
		panel.updateStopLabels();
    }
}
