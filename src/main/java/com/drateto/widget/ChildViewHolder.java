/*
 * Holds a child row's TextView so GroupListAdapter can reuse the row through its tag.
 */
package com.drateto.widget;

import android.widget.TextView;

class ChildViewHolder {
	public TextView text;
	final GroupListAdapter adapter;
	
	ChildViewHolder(GroupListAdapter groupadapter){
		adapter = groupadapter;
	}
}
