/*
 * Passes a child click on to CrossView's rightChildClickListener only while that listener is set
 * and rightListView reports itself active. Otherwise it returns false, leaving the click
 * unconsumed. The delegate's return value is passed back unchanged.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.ExpandableListView;

class CrossViewAltChildClickListener implements ExpandableListView.OnChildClickListener
{

    final CrossView mCrossView;

    CrossViewAltChildClickListener( CrossView parent )
    {
        mCrossView = parent;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupId, int childId,
            long id)
    {
        if (mCrossView.rightChildClickListener != null && mCrossView.rightListView.isActive())
        {
            return mCrossView.rightChildClickListener.onChildClick(parent, v, groupId, childId, id);
        }

        return false;
    }

}
