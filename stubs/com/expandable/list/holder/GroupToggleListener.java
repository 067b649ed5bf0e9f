/*
 * Stand-in for the expand/collapse callback of an expandable RecyclerView list library, which
 * can't be had. Written from the app's callers.
 */
package com.expandable.list.holder;

public interface GroupToggleListener {

    /** The group row at this adapter position was opened. */
    void onGroupExpand(int position);

    /** The group row at this adapter position was closed. */
    void onGroupCollapse(int position);
}
