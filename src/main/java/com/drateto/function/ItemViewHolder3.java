/*
 * Caches the name view of one popup list row so recycled rows skip the lookup.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class ItemViewHolder3 {
	
	final BaseStockDetailFragment fragment;
	
	DratetoTextView nameView;
	
	ItemViewHolder3(BaseStockDetailFragment fragment) {
		
		this.fragment = fragment;
	}
}
