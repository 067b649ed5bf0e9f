/*
 * Puts the open icon back on the title cell when the subject menu closes, undoing
 * PercentMenuClickListener's icon swap.
 */
package com.drateto.function;

import android.content.DialogInterface;

class MenuDismissListener3 implements DialogInterface.OnDismissListener{
	final PercentMenuClickListener owner;
	MenuDismissListener3(PercentMenuClickListener owner){
		this.owner=owner;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.owner.titleNameView.setCompoundDrawables(null, null,
				owner.owner.openIcon, null);
	}
}
