/*
 * Stand-in for the group-row wrapper of an expandable RecyclerView list library, which can't be
 * had. A small working replacement written from the app's callers: one entry of the flat row
 * list that stands for a group and holds whether it is expanded.
 */
package com.expandable.list.model;

import java.util.List;

public class ChildItem implements com.a.a.b.ParentWrapper {

    private ParentItem parentItem;
    private boolean expanded;

    public ChildItem(ParentItem parentItem) {
        this.parentItem = parentItem;
        this.expanded = parentItem.isExpandedByDefault();
    }

    public ParentItem getParentItem() {
        return parentItem;
    }

    public void setParentItem(ParentItem parentItem) {
        this.parentItem = parentItem;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<?> getChildren() {
        return parentItem.getChildList();
    }
}
