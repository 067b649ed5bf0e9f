/*
 * One selectable code and name entry, bound at construction to the SelectionManager passed in,
 * which createItem supplies.
 */
package com.drateto.variable.object;

public class SelectionItem {
    final SelectionManager owner;
    public String code;
    public String name;
    public boolean pinned;
    public boolean selected;

    public SelectionItem(SelectionManager manager){
        owner = manager;
    }
}
