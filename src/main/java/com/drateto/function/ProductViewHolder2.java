/*
 * Caches a product row's name view so reused rows skip the lookup.
 */
package com.drateto.function;

import android.widget.TextView;

class ProductViewHolder2 {

	final ComplexChooseFragment host;

	TextView nameView;

	ProductViewHolder2(ComplexChooseFragment ref) {
		host = ref;
	}
}// end of class
