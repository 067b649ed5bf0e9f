/*
 * Click handler set on each child row that only logs the row's holder and the child position the
 * row was bound with.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class ChildClickListener2 implements View.OnClickListener {
    final GubaExpandableAdapter adapter;
    private final int childPosition;

    ChildClickListener2(GubaExpandableAdapter adapter, final int childPosition) {
        this.adapter = adapter;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The cast needs the clicked view's tag to be a TopicBarHolder, which getChildView stores
        // on every child row it builds.
        Log.d("GubaHomeHotFragment", " childonclick v.getTAG " + ((TopicBarHolder)v.getTag()).toString() + " childPostiton " + childPosition);
    }
}
