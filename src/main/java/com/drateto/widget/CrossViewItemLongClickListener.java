/*
 * Hands a long press to leftItemLongClickListener while it exists and leftListView is active, and
 * returns its answer. Otherwise it returns false and the press is not consumed.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.AdapterView;

class CrossViewItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CrossView mCrossView;

    CrossViewItemLongClickListener( CrossView parent )
    {
        mCrossView = parent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (mCrossView.leftItemLongClickListener != null && mCrossView.leftListView.isActive())
        {
            return mCrossView.leftItemLongClickListener.onItemLongClick(parent, view, position, id);
        }
        return false;
    }

}
