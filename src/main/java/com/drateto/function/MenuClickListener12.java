/*
 * Opens the selection menu when the spinner label is tapped. It passes the title label and
 * menuItems to a menu dialog, sends item clicks to MenuItemClickListener7 and dismissal to
 * MenuDismissListener2, and shows the close icon and selected color until the dialog is dismissed.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class MenuClickListener12 implements View.OnClickListener {
	final FinancialBaseView owner ;
	
	MenuClickListener12(FinancialBaseView o){
		this.owner =o;
	}
	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		// A missing COMBINE_TITLE label gives an empty title.
		data.putString("title", owner.labels.getProperty("COMBINE_TITLE", ""));
		data.putStringArray("menu", owner.menuItems);
		owner.menuDialog = DialogUtils.createMenuDialogWithBack(owner.activity, data, true, new MenuItemClickListener7(this));
		owner.menuDialog.show();
		owner.menuDialog.setOnDismissListener(new MenuDismissListener2(this));
		
		//變換圖片
		owner.spinnerText.setCompoundDrawables(null, null, owner.closeIcon, null);
		owner.spinnerText.setTextColor(owner.colorSelectedText);
		
	}

}
