/*
 * Stand-in for the parent-row model of an expandable RecyclerView list library under its shrunk
 * package com.a.a.b, which can't be had. The same type as com.expandable.list.model.ParentItem;
 * getChildItemList() is its child rows.
 */
package com.a.a.b;

import com.expandable.list.model.ParentItem;

import java.util.List;

public interface ParentListItem extends ParentItem {

    default List<?> getChildItemList() {
        return getChildList();
    }
}
