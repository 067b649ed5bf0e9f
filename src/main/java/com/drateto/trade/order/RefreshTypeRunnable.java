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
		TextView fo_tv_type = (TextView) panel.rootLayout.findViewById(TradeViewIds.fo_tv_type);
		fo_tv_type.setText(panel.stopMenuTexts[panel.mode]);

		panel.resetProductView();
		panel.clearOrderInputs();

		//重新送查詢
		panel.queryProduct(0);
	}
}
