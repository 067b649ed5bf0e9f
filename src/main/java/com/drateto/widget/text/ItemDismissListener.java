package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createItemDialogCancelable(Context, String, String[], boolean, android.widget.AdapterView.OnItemClickListener, boolean)
 */
final class ItemDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Closes the item dialog from its BACK button; the item listener is not affected.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
