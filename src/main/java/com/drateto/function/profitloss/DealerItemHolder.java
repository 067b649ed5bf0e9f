/*
 * Caches a dealer row's subject TextView and four value TextViews in the view tag, so
 * DealerAdapter looks them up once per inflated row.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class DealerItemHolder {
	final NativeBrokerageFragment owner;
	TextView subject;

	TextView q1;

	TextView q2;

	TextView q3;

	TextView q4;

	DealerItemHolder(NativeBrokerageFragment nativeBrokerageFragment) {
		this.owner = nativeBrokerageFragment;
	}

}
