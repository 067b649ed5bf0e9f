/*
 * Reads the clicked view's tag as a string to compare it with PILLAR, so a view without a tag
 * throws NullPointerException.
 */
package com.drateto.function;

import android.view.View;

// 檢查點擊元件的標籤是否為 PILLAR，目前不做任何處理
class PillarTagClickListener2 implements View.OnClickListener {

	final FundFragment owner;

	PillarTagClickListener2(FundFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		String tag = view.getTag().toString();

		if (tag.equals("PILLAR")) {
		}
	}
}
