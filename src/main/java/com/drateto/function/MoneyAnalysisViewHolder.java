/*
 * Caches one money analysis row's name, amount, weight and bar views, so a recycled row is
 * refilled without looking them up again.
 */
package com.drateto.function;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 資產比重-ViewHolder
 */
class MoneyAnalysisViewHolder {

	/**類型**/
	TextView nameView;
	/**金額**/
	TextView moneyView;
	/**權重**/
	TextView weightView;
	/**標準列**/
	ProgressBar progressBar;
	
	final FundFragment owner;
	
	MoneyAnalysisViewHolder(FundFragment owner) {
		this.owner = owner;
	}
}
