package com.drateto.function.util;

import android.content.DialogInterface;

/**
 * Closes the clicked dialog, whichever button was pressed.
 */
final class DismissOnClickListener implements DialogInterface.OnClickListener {
	@Override 
	public void onClick( DialogInterface dialog, int which ) {
		dialog.dismiss();
	}
}
