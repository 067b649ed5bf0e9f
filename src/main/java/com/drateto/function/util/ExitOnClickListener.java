package com.drateto.function.util;

import android.content.DialogInterface;

/**
 * Dismisses the clicked dialog, then ends the whole process with exit status 0.
 */
final class ExitOnClickListener implements DialogInterface.OnClickListener{

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		System.exit(0);
	}//　end of onClick
}
