/*
 * Opens the subject menu dialog from the title cell of IncomeStatementFrame.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

class PercentMenuClickListener implements View.OnClickListener{
	final IncomeStatementFrame owner;
	PercentMenuClickListener(IncomeStatementFrame owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// The dialog gets its title from SUB_TITLE and its entries from percentSubjects, so a
		// position picked in the menu indexes that same array.
		bundle.putString("title", owner.labels.getProperty("SUB_TITLE", ""));
		bundle.putStringArray("menu", owner.percentSubjects);
		this.owner.menuDialog = DialogUtils.createMenuDialogWithBack(owner.activity, bundle, true,
				new MenuItemClickListener8(this));
		owner.menuDialog.show();
		// Shown first, then given the dismiss listener that restores the open icon; meanwhile the
		// close icon marks the menu as open.
		owner.menuDialog.setOnDismissListener(new MenuDismissListener3(this));
		owner.titleNameView.setCompoundDrawables(null, null, owner.closeIcon, null);
	}
}
