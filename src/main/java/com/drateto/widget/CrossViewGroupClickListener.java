/*
 * Forwards group clicks to leftGroupClickListener when it is set and leftListView is active.
 * Otherwise it returns false, so the expandable list applies its default group handling.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.ExpandableListView;

class CrossViewGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final CrossView mCrossView;

    CrossViewGroupClickListener( CrossView parent )
    {
        mCrossView = parent;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        if (mCrossView.leftGroupClickListener != null && mCrossView.leftListView.isActive())
        {
            return mCrossView.leftGroupClickListener.onGroupClick(parent, v, groupPosition, id);
        }

        return false;
    }
}
