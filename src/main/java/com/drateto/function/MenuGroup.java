/*
 * One sub-tab: its button label plus parallel arrays of item names, item templates and item codes,
 * where index i describes row i.
 */
package com.drateto.function;

class MenuGroup {
    public String name;
    public String[] items;
    public String[] templates;
    public String[] codes;

    MenuGroup(SmartChooseStockFragment2 fragment) {
        super();
    }
}
