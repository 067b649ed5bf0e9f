/*
 * When a dialog wired to it is cancelled, the channel grid screen leaves by popping one entry from
 * the fragment back stack.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PopBackCancelListener implements DialogInterface.OnCancelListener {
	final ChannelGridFragment fragment;

	PopBackCancelListener(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		this.fragment.getFragmentManager().popBackStack();
	}
}
