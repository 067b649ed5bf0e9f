/*
 * Returns the spinner label to its idle look, with the open icon and light text color, whenever
 * the menu dialog is dismissed, including after an item pick.
 */
package com.drateto.function;

import android.content.DialogInterface;

class MenuDismissListener2 implements DialogInterface.OnDismissListener {
	final MenuClickListener12 owner ;
	MenuDismissListener2(MenuClickListener12 o){
		this.owner = o;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.owner.spinnerText.setCompoundDrawables(null,null,owner.owner. openIcon, null);
		owner.owner.spinnerText.setTextColor(owner.owner.colorLightText);
	}
}
