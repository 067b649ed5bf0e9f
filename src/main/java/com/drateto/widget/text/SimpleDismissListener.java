/*
 * Closes the dialog on any click; it is createSimpleDialog's OK button handler.
 */
package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createSimpleDialog(Context, String)
 */
final class SimpleDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
