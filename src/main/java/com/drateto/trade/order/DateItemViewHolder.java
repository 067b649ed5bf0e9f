/*
 * Caches one month row's views so getView can rebind a recycled row without repeated lookups.
 */
package com.drateto.trade.order;

import android.widget.Button;
import android.widget.TextView;

class DateItemViewHolder
{
	TextView dateText;
	TextView dealText;

	Button buyButton;
	Button sellButton;
}
