/*
 * Stand-in for the group-row wrapper of an expandable RecyclerView list library under its shrunk
 * package com.a.a.b, which can't be had. com.expandable.list.model.ChildItem is it, so that a test
 * for a group row by this name holds.
 */
package com.a.a.b;

public interface ParentWrapper {
}
