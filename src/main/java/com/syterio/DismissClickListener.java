/*
 * Dismisses the WebViewDialog when the exit button in its action bar is clicked.
 */
package com.syterio;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	final WebViewDialog dialog;

	DismissClickListener(WebViewDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
