package com.drateto.function;

import com.drateto.variable.utility.DimensionTextUtility;

class ChartPriceUpdater implements Runnable {

	final MessageHandlerCallback6 holder;

	ChartPriceUpdater(MessageHandlerCallback6 ref) {
		holder = ref;
	}

	@Override
	public void run() {
		if (holder.fragment.editMode) {
			// 设定正在编辑时页面的文字
			DimensionTextUtility.setFittedText(
					holder.fragment.pageCurrentText, "1",
					holder.fragment.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.fragment.activity, 10));
			DimensionTextUtility.setFittedText(holder.fragment.pageCountText,
					"1", holder.fragment.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.fragment.activity, 10));
		} else {
			// 设定当前页面的文字
			DimensionTextUtility.setFittedText(holder.fragment.pageCurrentText,
					"" + holder.fragment.currentPage,
					holder.fragment.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.fragment.activity, 10));
			DimensionTextUtility.setFittedText(holder.fragment.pageCountText,
					"" + holder.fragment.totalPages,
					holder.fragment.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.fragment.activity, 10));
		}
	}
}
