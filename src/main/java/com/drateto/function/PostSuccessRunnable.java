/*
 * Success step posted by PostCallback: it shows a short toast and pops the back stack, which
 * closes the compose screen.
 */
package com.drateto.function;

import android.widget.Toast;

class PostSuccessRunnable implements Runnable {
	PostSuccessRunnable(GubaPostFragment gubaPostFragment) {
		this.fragment = gubaPostFragment;

	}

	final GubaPostFragment fragment;

	public void run() {
		Toast.makeText(fragment.activity, "", Toast.LENGTH_SHORT).show();
		fragment.getFragmentManager().popBackStack();

	}
}
