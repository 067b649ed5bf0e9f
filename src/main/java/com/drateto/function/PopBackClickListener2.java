/*
 * Dialog button handler that leaves the channel grid screen by popping one fragment back-stack
 * entry, whichever button index is passed.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PopBackClickListener2 implements DialogInterface.OnClickListener {
	final ChannelGridFragment fragment;

	PopBackClickListener2(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.fragment.getFragmentManager().popBackStack();
	}
}
