/*
 * Holds a group row's TextView so GroupListAdapter can reuse the row through its tag.
 */
package com.drateto.widget;

import android.widget.TextView;

class GroupViewHolder {
	public TextView text;
	final GroupListAdapter adapter;

	GroupViewHolder(GroupListAdapter groupadapter){
		adapter = groupadapter;
	}
}
