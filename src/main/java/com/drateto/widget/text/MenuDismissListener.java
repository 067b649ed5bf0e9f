/*
 * Closes the dialog on any click; createMenuDialog attaches it to the menu's back button.
 */
package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createMenuDialog(Context, Bundle, AdapterView.OnItemClickListener)
 */
final class MenuDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
