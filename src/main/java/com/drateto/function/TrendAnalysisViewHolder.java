/*
 * Caches one trend row's name, weight, average, difference and bar views, so TrendAnalysisAdapter
 * refills a recycled row without looking them up again.
 */
package com.drateto.function;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 趨勢分析的ViewHolder
 */
class TrendAnalysisViewHolder {
	/**named項目**/
	TextView nameView;
	/**權重比**/
	TextView weightView;
	/**均攤金額 **/
	TextView avgView;
	/**差額**/
	TextView differenceView;
	/**標準列**/
	ProgressBar progressBar;

	final FundFragment owner;
	
	TrendAnalysisViewHolder(FundFragment owner) {
		this.owner = owner;
	}
}
