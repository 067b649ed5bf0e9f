/*
 * Holds selection state shared by the option popup's listeners and adapters: the strike rows,
 * index positions, the chosen buy and sell legs, and strategy details.
 */
package com.drateto.trade.widget;

import com.drateto.securities.object.StrategyDetailInfo;

import java.util.ArrayList;

	class OptionState {

		final PopOption popOption;
		
		OptionState(final PopOption popOption) {
			this.popOption = popOption;
			this.rows = new ArrayList<StrikeRow>();
			this.minIndex = 0;
			this.maxIndex = 0;
			this.firstIndex = 0;
			this.selectedRow = 0;
		}
		
		ArrayList<StrikeRow> rows;
		int selectedRow;
		int firstIndex;
		int minIndex;
		int maxIndex;
		OptionLeg buyTag;
		OptionLeg sellTag;
		String code;
		StrategyDetailInfo detail;
		StrategyDetailInfo[][] detailGrid;
	}
