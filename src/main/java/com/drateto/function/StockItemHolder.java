/*
 * Caches the name text view of one stock row and is stored in the row's tag.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class StockItemHolder {
	DratetoTextView nameView;
	final RtDiagramFragment owner;
	StockItemHolder(RtDiagramFragment owner) {
		this.owner = owner;
	}
}
