/*
 * Applies a saved stop-order type. It restores mode from savedMode, shows that mode's label,
 * resets the form and flags, then selects the first product.
 */
package com.drateto.trade.order;

import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class RefreshTypeRunnable implements Runnable
{
	final StopOrderFragment panel;

	RefreshTypeRunnable(StopOrderFragment panel)
	{
		this.panel = panel;
	}

	@Override public void run()
	{
		panel.mode = panel.savedMode;
		TextView fo_tv_type = (TextView) panel.rootView.findViewById(TradeViewIds.fo_tv_type);
		// savedMode must be a valid index into stopMenuLabels.
		fo_tv_type.setText(panel.stopMenuLabels[panel.mode]);

		panel.resetForm();
		panel.resetFlags();

		//重新送查詢
		panel.selectProduct(0);
	}
}
