/*
 * Success step posted by RePostCallback: it shows a short toast and then closes the open popups.
 */
package com.drateto.function;

import android.widget.Toast;

import com.drateto.function.util.PopupWindowHelper;

class RePostSuccessRunnable implements Runnable {

	RePostSuccessRunnable(GubaRePostView inGubaRePostView) {
		rePostView = inGubaRePostView;
	}

	final GubaRePostView rePostView;

	public void run() {
		Toast.makeText(rePostView.activity, "", Toast.LENGTH_SHORT)
				.show();

		// PopupWindowHelper closes all its popups here, not only the one holding this panel.
		PopupWindowHelper.dismissAll();
	}
}
