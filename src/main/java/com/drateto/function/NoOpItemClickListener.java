/*
 * Holds a ChannelGridFragment reference but never reads it; setting it on a grid makes taps on
 * that grid's items do nothing.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	final ChannelGridFragment fragment;

	NoOpItemClickListener(ChannelGridFragment fragment) {
		this.fragment = fragment;
	}

	// Item clicks are ignored.
	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
	}
}
