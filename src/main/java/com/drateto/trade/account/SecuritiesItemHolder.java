/*
 * Holds the child views of one securities list row together with its adapter. It is stored as the
 * row's tag so that recycled rows skip the view lookups.
 */
package com.drateto.trade.account;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SecuritiesItemHolder
{
	final SecuritiesManageAdapter adapter;
	CheckBox checkBox;
	TextView nameView;
	ImageView icon;
	LinearLayout layout;

	SecuritiesItemHolder(SecuritiesManageAdapter adapter)
	{
		this.adapter = adapter;
	}
}
