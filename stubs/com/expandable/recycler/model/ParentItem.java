/*
 * Stand-in for the parent-row model of an expandable RecyclerView list library, as the app's
 * quote grid names it; the library can't be had. The same type as
 * com.expandable.list.model.ParentItem (through com.a.a.b.ParentListItem).
 */
package com.expandable.recycler.model;

public interface ParentItem extends com.a.a.b.ParentListItem {
}
