/*
 * A titled group of items stored in parallel arrays, where index i of names, ids and item keys
 * describes one item.
 */
package com.drateto.function;

class SmartChooseGroup {
    public String groupName;
    public String[] functionNames;
    public String[] functionIds;
    public String[] functionItems;
    final SmartChooseStockFragment owner;

    SmartChooseGroup(SmartChooseStockFragment smartChooseStockFragment) {
        this.owner = smartChooseStockFragment;
    }
}
