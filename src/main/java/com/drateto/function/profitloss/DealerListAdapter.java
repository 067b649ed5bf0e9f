/*
 * DealerAdapter variant for NativeSpBrokerFragment that lists at most five rows and sizes each one
 * to a sixth of the list view's height.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.view.ViewGroup;

class DealerListAdapter extends DealerAdapter {
	final NativeSpBrokerFragment brokerFragment;

	DealerListAdapter(NativeSpBrokerFragment nativeSpBrokerFragment) {
		super(nativeSpBrokerFragment);
		this.brokerFragment = nativeSpBrokerFragment;
	}

	// Shows at most five rows
	@Override
	public int getCount() {
		if (this.items == null || this.items.size() <= 5) {
			return super.getCount();
		}
		return 5;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		// This replaces the 32 dp height set by the base class; a 600 px list gives 100 px rows.
		convertView.getLayoutParams().height = this.brokerFragment.listView.getHeight() / 6;

		return convertView;
	}
}
