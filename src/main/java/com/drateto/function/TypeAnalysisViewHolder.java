/*
 * Caches one type row's name, up/down and bar views, so TypeAnalysisAdapter reuses them for
 * recycled rows.
 */
package com.drateto.function;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 類型比重-ViewHolder
 */
class TypeAnalysisViewHolder {

	/**類型**/
	TextView nameView;
	/**漲跌**/
	TextView upDnView;
	/**標準列**/
	ProgressBar progressBar;
	
	final FundFragment owner;
	
	TypeAnalysisViewHolder(FundFragment owner) {
		this.owner = owner;
	}
}
