/*
 * Runnable that refreshes the two page labels on the owner it reaches through the holder. In edit
 * mode both labels show 1. Otherwise they show the current page and the total page count.
 */
package com.drateto.function;

import com.drateto.variable.utility.DimensionTextUtility;

class ChartPriceUpdater implements Runnable {

	final MessageHandlerCallback6 holder;

	ChartPriceUpdater(MessageHandlerCallback6 ref) {
		holder = ref;
	}

	@Override
	public void run() {
		// Each label is fitted into 35/1000 of the screen width, with a size taken from 10 dp. On
		// a 1080-pixel screen that is 37800 / 1000 = 37 pixels, since integer division drops the
		// rest.
		if (holder.owner.editMode) {
			// 设定正在编辑时页面的文字
			DimensionTextUtility.setFittedText(
					holder.owner.pageCurrentText, "1",
					holder.owner.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.owner.activity, 10));
			DimensionTextUtility.setFittedText(holder.owner.pageCountText,
					"1", holder.owner.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.owner.activity, 10));
		} else {
			// 设定当前页面的文字
			DimensionTextUtility.setFittedText(holder.owner.pageCurrentText,
					"" + holder.owner.currentPage,
					holder.owner.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.owner.activity, 10));
			DimensionTextUtility.setFittedText(holder.owner.pageCountText,
					"" + holder.owner.totalPages,
					holder.owner.screenWidth * 35 / 1000,
					DimensionTextUtility.scaleDp(holder.owner.activity, 10));
		}
	}
}
