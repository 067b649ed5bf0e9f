/*
 * Click handler that only logs, under the GubaHomeFragment tag, the tapped row's ChildViewHolder
 * tag and the child position captured when the listener was made.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class ChildTagLogListener implements View.OnClickListener {
	final GubaHomeAdapter adapter;
	final int position;

	ChildTagLogListener(GubaHomeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Log.d("GubaHomeFragment", " childonclick v.getTAG " + ((ChildViewHolder) v.getTag()).toString() + " position " + position);
	}
}
