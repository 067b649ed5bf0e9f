/*
 * Send click for the reply panel: it reads the editor into content, shows a dialog when the text
 * is empty, and otherwise starts sendPost on a new thread.
 */
package com.drateto.function;

import android.view.View;

class RePostClickListener implements View.OnClickListener {

	RePostClickListener(GubaRePostView gubaRePostView) {
		rePostView = gubaRePostView;
	}

	final GubaRePostView rePostView;

	public void onClick(View v) {
		rePostView.content = rePostView.contentEdit.getText().toString();
		// Only the exact empty string is refused; text made only of whitespace is sent.
		if (("").equals(rePostView.content)) {
			rePostView.createDialog("", "")
					.show();
		} else {
			new Thread(rePostView.sendRunnable).start();
		}
	}
}
