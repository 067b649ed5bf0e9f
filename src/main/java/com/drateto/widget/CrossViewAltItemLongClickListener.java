/*
 * Hands a long press to rightItemLongClickListener while it exists and rightListView is active,
 * and returns its answer. Otherwise it returns false, so the long press is not consumed here.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.AdapterView;

class CrossViewAltItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final CrossView mCrossView;

    CrossViewAltItemLongClickListener( CrossView parent )
    {
        mCrossView = parent;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (mCrossView.rightItemLongClickListener != null && mCrossView.rightListView.isActive())
        {
            return mCrossView.rightItemLongClickListener.onItemLongClick(parent, view, position, id);
        }
        return false;
    }

}
