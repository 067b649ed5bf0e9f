/*
 * Forwards group clicks to rightGroupClickListener when it is set and rightListView is active,
 * returning the delegate's result. In any other case it returns false, so the expandable list
 * applies its default group handling.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.ExpandableListView;

class CrossViewAltGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final CrossView mCrossView;

    CrossViewAltGroupClickListener( CrossView parent )
    {
        mCrossView = parent;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        if (mCrossView.rightGroupClickListener != null && mCrossView.rightListView.isActive())
        {
            return mCrossView.rightGroupClickListener.onGroupClick(parent, v, groupPosition, id);
        }

        return false;
    }
}
