/*
 * A dialog button handler that closes the dialog whichever button was pressed.
 */
package com.drateto.securities.utility;

import android.content.DialogInterface;

/**
 * Dialog點選按鈕事件處理實作
 */
final class DismissOnClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
