/*
 * Passes a child click to CrossView's leftChildClickListener only while it is set and leftListView
 * is active, returning the delegate's result. Otherwise it returns false and the click stays
 * unconsumed.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.ExpandableListView;

class CrossViewChildClickListener implements ExpandableListView.OnChildClickListener
{

    final CrossView mCrossView;

    CrossViewChildClickListener( CrossView parent )
    {
        mCrossView = parent;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupId, int childId,
            long id)
    {
        if (mCrossView.leftChildClickListener != null && mCrossView.leftListView.isActive())
        {
            return mCrossView.leftChildClickListener.onChildClick(parent, v, groupId, childId, id);
        }

        return false;
    }

}
