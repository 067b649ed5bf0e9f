/*
 * Stand-in for the parent-row model of an expandable RecyclerView list library, which can't be
 * had. A small working replacement written from the app's callers: a group row and the child
 * rows it shows while expanded.
 */
package com.expandable.list.model;

import java.util.List;

public interface ParentItem {

    /** The child rows shown under this group while it is expanded; may be null. */
    List<?> getChildList();

    /** Whether the group starts out expanded. */
    boolean isExpandedByDefault();
}
