/*
 * Click handler that dismisses the WarrantInfoDialog it was built with; that dialog attaches it to
 * button05.
 */
package com.drateto.widget;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	// Parent Object
	final WarrantInfoDialog dialog;

	DialogDismissListener(WarrantInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
