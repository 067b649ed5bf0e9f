/*
 * Opens the order-phone dialog. It inflates the phone-setting layout, sizes and hints its edit
 * text, and wires OrderTelConfirmListener2 and OrderTelCancelListener2 to the two buttons.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

class OrderTelListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	OrderTelListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_ORDER_TEL_TITLE");
		// The width is the screen width minus scaleDp(40) and scaleDp(30); for example, on a
		// 1080-wide screen where those return 120 and 90, the edit text becomes 870 wide.
		View dialogView = ((LayoutInflater) this.owner.activity.getSystemService("layout_inflater")).inflate(LayoutIds.item_phone_setting, null);
		((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(this.owner.activity) - DimensionTextUtility.scaleDp(this.owner.activity, 40) - DimensionTextUtility.scaleDp(this.owner.activity, 30));
		((DratetoEditText) dialogView.findViewById(ViewIds.editText)).setHint(this.owner.props.getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "請輸入電話號碼"));
		// The clicked view is passed along so the confirm handler can read its "row,column" tag
		// and find which row to update.
		DialogUtils.createViewConfirmDialog(this.owner.activity, this.owner.props.getProperty("SYSTEM_SETTING_V2_ORDER_TEL_TITLE", ""), dialogView, this.owner.props.getProperty("CONFIRM", ""), new OrderTelConfirmListener2(this, dialogView, view), this.owner.props.getProperty("CANCEL", ""), new OrderTelCancelListener2(this)).show();
	}
}
