package com.drateto.widget.text;

import android.content.DialogInterface;

/**
 * 僅做關閉用
 * @see DialogUtils#createExpandableDialog(Context, String, String[], HashMap, boolean, ItemFilter, Map, boolean)
 */
final class ExpandableDismissListener implements DialogInterface.OnClickListener {

	/**
	 * Closes the expandable dialog from its BACK button; which is ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
