/*
 * Closes the dialog on any click; it is createSimpleDialogWithStyle's OK button handler.
 */
package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createSimpleDialogWithStyle(Context, String, int)
 */
final class StyledSimpleDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
