/*
 * Pairs an integer id with a display name so that a chart entry can be listed as a LayerItem; both
 * getters return the stored values unchanged.
 */
package com.drateto.function;

import com.drateto.function.chartsetup.LayerItem;

class ValueLabel implements LayerItem{
	// 所屬圖表頁面
	final ChartFragment owner;
	public int index;
	public String label;
	public ValueLabel(ChartFragment owner, int idx, String label) {
		this.owner = owner;
		this.index = idx;
		this.label = label;
	}

	@Override
	public int getId() {
		return index;
	}

	@Override
	public String getName() {
		return label;
	}
}
