/*
 * Holds the four views of one condition row so the adapter can rebind a recycled row without
 * looking them up again.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

public class ConditionViewHolder {

	final AlertNotificationFragment2 fragment;

	public ConditionViewHolder(AlertNotificationFragment2 fragment) {
		this.fragment = fragment;
	}

	public DratetoCheckBox checkBox;
	public TextView nameView;
	public TextView valueView;
	public TextView countView;

}
