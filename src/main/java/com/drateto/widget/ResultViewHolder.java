/*
 * Row view handles that ProfitLossResultAdapter caches in each row's tag.
 */
package com.drateto.widget;

import android.widget.TextView;

class ResultViewHolder {
	TextView titleText;

	TextView resultText;
}
