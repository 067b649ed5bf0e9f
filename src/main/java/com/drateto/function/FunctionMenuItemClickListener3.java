/*
 * Handles a tap in a sort menu: it dismisses the fragment's detail view, and for positions 0 to 3
 * stores that position as the fragment's sort mode and posts message 9 to its UI handler.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class FunctionMenuItemClickListener3 implements AdapterView.OnItemClickListener {
	final MinutePriceGestureListener2 owner;

	FunctionMenuItemClickListener3(MinutePriceGestureListener2 listener) {
		owner = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.fragment.detailView.dismiss();
		// Any other position only dismisses the detail view, leaving sortMode unchanged and
		// sending no message.
		switch (position) {
		case 0:
			owner.fragment.sortMode = 0;
			owner.fragment.uiHandler.sendEmptyMessage(9);
			break;
		case 1:
			owner.fragment.sortMode = 1;
			owner.fragment.uiHandler.sendEmptyMessage(9);
			break;
		case 2:
			owner.fragment.sortMode = 2;
			owner.fragment.uiHandler.sendEmptyMessage(9);
			break;
		case 3:
			owner.fragment.sortMode = 3;
			owner.fragment.uiHandler.sendEmptyMessage(9);
			break;
		}
	}
}
