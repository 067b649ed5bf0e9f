package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createMenuDialogWithTheme(Context, Bundle, AdapterView.OnItemClickListener, int, int)
 */
final class ThemedMenuDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Closes the dialog from the themed menu's negative button; which is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
