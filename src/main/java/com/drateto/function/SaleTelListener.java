/*
 * Opens the sale-phone dialog. It follows the same steps as OrderTelListener but uses the SALE_TEL
 * title key and its own confirm and dismiss handlers.
 */
package com.drateto.function;

import android.view.LayoutInflater;
import android.view.View;

import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

class SaleTelListener implements View.OnClickListener {
	final SystemSettingCustomFragment2 owner;

	SaleTelListener(SystemSettingCustomFragment2 owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		this.owner.toggleTabGroup("SYSTEM_SETTING_V2_SALE_TEL_TITLE");
		// The inflater comes from the layout_inflater system service, and the layout is inflated
		// with no parent. The edit text is then set to the screen width minus scaleDp(40) and
		// scaleDp(30), so the dialog content fits with margins on both sides.
		View dialogView = ((LayoutInflater) this.owner.activity.getSystemService("layout_inflater"))
				.inflate(LayoutIds.item_phone_setting, null);
		((DratetoEditText) dialogView.findViewById(ViewIds.editText)).getLayoutParams().width
				= (int) (DimensionTextUtility.getScreenWidth(this.owner.activity)
				- DimensionTextUtility.scaleDp(this.owner.activity, 40)
				- DimensionTextUtility.scaleDp(this.owner.activity, 30));
		((DratetoEditText) dialogView.findViewById(ViewIds.editText)).setHint(
				this.owner.props.getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "請輸入電話號碼"));
		// The clicked view is handed to OrderTelConfirmListener3 together with the dialog view.
		// Cancel needs only this listener.
		DialogUtils.createViewConfirmDialog(this.owner.activity,
				this.owner.props.getProperty("SYSTEM_SETTING_V2_SALE_TEL_TITLE", ""), dialogView,
				this.owner.props.getProperty("CONFIRM", ""), new OrderTelConfirmListener3(this, dialogView, view),
				this.owner.props.getProperty("CANCEL", ""), new DismissDialogListener8(this)).show();
	}
}
