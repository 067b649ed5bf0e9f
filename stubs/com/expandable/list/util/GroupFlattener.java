/*
 * Stand-in for the list helper of an expandable RecyclerView list library, which can't be had.
 * A small working replacement written from the app's callers.
 */
package com.expandable.list.util;

import com.expandable.list.model.ChildItem;
import com.expandable.list.model.ParentItem;

import java.util.ArrayList;
import java.util.List;

public class GroupFlattener {

    /**
     * The flat row list of the groups: a ChildItem for each group, followed by the group's child
     * rows when it starts out expanded.
     */
    public static List<Object> flatten(List<? extends ParentItem> groups) {
        List<Object> rows = new ArrayList<>();
        for (ParentItem group : groups) {
            ChildItem row = new ChildItem(group);
            rows.add(row);
            if (row.isExpanded() && group.getChildList() != null) {
                rows.addAll(group.getChildList());
            }
        }
        return rows;
    }
}
