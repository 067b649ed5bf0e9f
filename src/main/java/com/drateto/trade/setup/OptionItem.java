/*
 * One choice: a value, a display label, and a selectable flag that starts true.
 */
package com.drateto.trade.setup;

public class OptionItem {
    boolean selectable;
    String label;
    String value;

    public OptionItem(String value, String label) {
        this.value = value;
        this.label = label;
        this.selectable = true;
    }
}
