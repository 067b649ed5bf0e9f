package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createMenuDialogWithBackAndButton(Context, Bundle, boolean, boolean, View.OnClickListener, android.widget.AdapterView.OnItemClickListener)
 */
final class MenuBackButtonDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Closes the dialog from its negative button; the separate close button is not affected.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
