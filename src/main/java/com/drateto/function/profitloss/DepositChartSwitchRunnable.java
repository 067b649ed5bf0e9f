package com.drateto.function.profitloss;

import com.drateto.function.DrawableRes;

class DepositChartSwitchRunnable implements Runnable {

	DepositChartSwitchRunnable(ChartSwitchClickListener listener) {
		clickListener = listener;
	}

	private final ChartSwitchClickListener clickListener;

	@Override
	public void run() {
		// The mapping matches DepositFragment.onCreateView. Message 0 then shows or hides the
		// chart and re-binds the list.
		if (clickListener.fragment.showChart) {
			clickListener.fragment.switchIcon.setImageResource(DrawableRes.b_btn_swchart_small_n);
		} else {
			clickListener.fragment.switchIcon.setImageResource(DrawableRes.b_btn_swlist_small_n);
		}
		clickListener.fragment.handler.sendEmptyMessage(0);
	}

	

}
