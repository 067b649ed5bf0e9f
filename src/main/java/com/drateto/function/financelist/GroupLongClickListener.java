/*
 * Handles a long press on a group row's name cell by running a GroupLongClickAction for that
 * group's item. It acts only when the host is not in touch-name mode, its isDataLoaded and
 * isPulling flags are both false, and the header scroller has finished; otherwise it returns false
 * and the press is not consumed. The action gets the row holder's horn image when the position
 * lies in the list's visible window, else a new ImageView.
 */
package com.drateto.function.financelist;

import android.view.View;
import android.widget.ImageView;

import com.drateto.variable.object.STKItem;

class GroupLongClickListener implements View.OnLongClickListener {

    final FinanceListAdapter adapter;
    final int position;
    final ChartHolder holder;

    GroupLongClickListener(FinanceListAdapter adapter,final int position,final ChartHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }

    @Override
    public boolean onLongClick(View view) {

        boolean stopped=false;

        if (!adapter.host.isTouchName && !adapter.host.isDataLoaded && !adapter.host.isPulling) {
            final boolean scrollerStopped = adapter.host.headerScroller.isFinished();
            if (scrollerStopped) {
                ImageView iconView;
                // The visible window runs from the first visible position up to but not including
                // it plus the child count, e.g. 4 and 6 cover positions 4 to 9.
                if(position>=adapter.host.listView.getFirstVisiblePosition() && position<adapter.host.listView.getFirstVisiblePosition()+adapter.host.listView.getChildCount()) {
                    iconView = holder.horn;
                } else {
                    iconView = new ImageView(adapter.host.activity);
                }
                final GroupLongClickAction action = new GroupLongClickAction(adapter.host, (STKItem) adapter.host.adapter.getGroup(position), iconView, position);
                action.onLongClick(view);

                stopped = true;
            }
        }

        return stopped;
    }
}
