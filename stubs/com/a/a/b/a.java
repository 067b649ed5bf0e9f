/*
 * Stand-in for the parent-row model of an expandable RecyclerView list library under its shrunk
 * name com.a.a.b.a, which can't be had. The same type as com.expandable.list.model.ParentItem;
 * a() is its child rows.
 */
package com.a.a.b;

import com.expandable.list.model.ParentItem;

import java.util.List;

public interface a extends ParentItem {

    default List<?> a() {
        return getChildList();
    }
}
