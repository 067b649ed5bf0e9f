/*
 * Send click for the compose screen: it copies both editors into the fragment, then either shows a
 * dialog or starts sendPost on a new thread.
 */
package com.drateto.function;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	SendClickListener(GubaPostFragment gubaPostFragment) {
		fragment = gubaPostFragment;
	}

	final GubaPostFragment fragment;

	public void onClick(View v) {
		fragment.content = fragment.contentEdit.getText().toString();
		fragment.title = fragment.titleEdit.getText().toString();
		// Both title and content must be nonempty; whitespace counts as text, so " " passes.
		if (("").equals(fragment.content) || ("").equals(fragment.title)) {
			fragment.createDialog("", "").show();
		} else {
			// A worker thread is needed because sendPost runs the network request on its calling
			// thread.
			new Thread(fragment.sendRunnable).start();
		}
	}
}
