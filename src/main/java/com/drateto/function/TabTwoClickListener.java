package com.drateto.function;

import android.os.Message;
import android.view.View;

/**
 * Highlights the third button and selects group index 2, then restarts at that group's first page.
 */
class TabTwoClickListener implements View.OnClickListener {
	final StockDetailFragment4 owner;

	TabTwoClickListener(StockDetailFragment4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.thirdGroupButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
		this.owner.thirdGroupButton.setTextColor(-1973791);
		this.owner.secondGroupButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		this.owner.secondGroupButton.setTextColor(-6050126);
		this.owner.firstGroupButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
		this.owner.firstGroupButton.setTextColor(-6050126);
		this.owner.selectedGroup = 2;
		// Takes the first code of group 2, so groupCodes needs at least three rows and row 2 must
		// not be empty.
		this.owner.functionId = this.owner.groupCodes[this.owner.selectedGroup][0];
		this.owner.selectedPage = 0;
		// Sends message 0 with page 0 boxed as an Integer.
		Message message = this.owner.handler.obtainMessage();
		message.what = 0;
		message.obj = Integer.valueOf(0);
		this.owner.handler.sendMessage(message);
	}
}
