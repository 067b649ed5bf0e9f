/*
 * Handles a child tap in the expandable dialog by passing the child index to the listener stored
 * under its group's label, then dismissing the builder's current dialog.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	final ExpandableDialogBuilder builder;

	ChildClickListener(ExpandableDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

        if (builder.childListeners != null) {
            // The key is the group label at items[groupPosition]; for example, with items
            // {"A","B"} a tap in group 1 looks up "B".
            if(builder.childListeners.get(builder.items[groupPosition]) != null){
                builder.childListeners.get(builder.items[groupPosition]).accept(childPosition);
            }
        }

        if (builder.dialog != null) {
			builder.dialog.dismiss();
		}

		// Returning false reports the tap to the list as not handled.
		return false;
	}
}
