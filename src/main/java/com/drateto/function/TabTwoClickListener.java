/*
 * Same flow as the finance tab, for group 2: highlights the base button, dims the others, sets
 * functionId to the group's first page code, position 0, and posts message 0 with page 0.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class TabTwoClickListener implements View.OnClickListener {
	final StockDetailFragment4 owner;

	TabTwoClickListener(StockDetailFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.baseButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		this.owner.baseButton.setTextColor(-1973791);
		this.owner.financeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		this.owner.financeButton.setTextColor(-6050126);
		this.owner.bargainingChipButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		this.owner.bargainingChipButton.setTextColor(-6050126);
		this.owner.currentGroup = 2;
		// pageCodeTable must have a group at index 2 with at least one code.
		this.owner.functionId = this.owner.pageCodeTable[this.owner.currentGroup][0];
		this.owner.currentPosition = 0;
		Message message = this.owner.handler.obtainMessage();
		message.what = 0;
		message.obj = Integer.valueOf(0);
		this.owner.handler.sendMessage(message);
	}
}
