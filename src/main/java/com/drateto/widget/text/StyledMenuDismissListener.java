/*
 * Closes the dialog on any click; createMenuDialogWithStyle attaches it to the menu's back button.
 */
package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createMenuDialogWithStyle(Context, Bundle, AdapterView.OnItemClickListener, int)
 */
final class StyledMenuDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
