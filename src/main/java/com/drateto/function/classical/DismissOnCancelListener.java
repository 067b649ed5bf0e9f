/*
 * Cancel listener that only dismisses its dialog, used here for the trend fragment's
 * trading-suspension alert.
 */
package com.drateto.function.classical;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {

	final ClassicalRtDiagramFragment owner;

	DismissOnCancelListener(ClassicalRtDiagramFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}
}
