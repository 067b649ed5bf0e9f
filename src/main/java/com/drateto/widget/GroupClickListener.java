/*
 * Lets the builder's groupListener decide, at tap time, whether a group tap is consumed.
 */
package com.drateto.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ExpandableDialogBuilder builder;

    GroupClickListener(ExpandableDialogBuilder builder) {
        this.builder = builder;
    }

	@Override
	@SuppressLint("NewApi")
	public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
		// A true result from accept stops the list from expanding or collapsing the group; false,
		// or no listener at all, keeps the default toggle.
		if(builder.groupListener != null){
			return builder.groupListener.accept(groupPosition);
		}else{
			return false;
		}

	}
}
