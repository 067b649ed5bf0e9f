package com.drateto.securities.vote.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Plain dialogs of the vote screens.
 */
public class DialogUtility {

	/**
	 * A message with one 確定 button that closes it; the caller shows it.
	 */
	public static AlertDialog showSimpleAlertDialog(Context context, String message) {
		return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("確定", null).create();
	}
}
