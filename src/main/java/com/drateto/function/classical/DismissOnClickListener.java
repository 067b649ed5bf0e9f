/*
 * Button listener that only dismisses its dialog, used as the trend fragment's suspension-alert
 * positive button.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

	final ClassicalRtDiagramFragment owner;

	DismissOnClickListener(ClassicalRtDiagramFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
