/*
 * Switches the owner to group 1: highlights the finance button, dims the other two, takes the
 * group's first page code as functionId, resets the position to 0 and posts message 0 with page 0
 * to the owner's handler.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class TabOneClickListener2 implements View.OnClickListener {
	final StockDetailFragment4 owner;

	TabOneClickListener2(StockDetailFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.financeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		this.owner.financeButton.setTextColor(-1973791);
		this.owner.bargainingChipButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		this.owner.bargainingChipButton.setTextColor(-6050126);
		this.owner.baseButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		this.owner.baseButton.setTextColor(-6050126);
		this.owner.currentGroup = 1;
		this.owner.functionId = this.owner.pageCodeTable[this.owner.currentGroup][0];
		this.owner.currentPosition = 0;
		Message message = this.owner.handler.obtainMessage();
		message.what = 0;
		message.obj = Integer.valueOf(0);
		this.owner.handler.sendMessage(message);
	}
}
