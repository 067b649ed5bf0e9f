/*
 * Closes the dialog on any click, whatever the value of which; createMenuDialogWithBack uses it
 * for its back button.
 */
package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createMenuDialogWithBack(Context, Bundle, boolean, AdapterView.OnItemClickListener)
 */
final class MenuBackDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
