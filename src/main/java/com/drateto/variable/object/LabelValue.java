/*
 * Holds a value, a label and a key as public strings, all starting empty rather than null.
 */
package com.drateto.variable.object;

public class LabelValue {

    public String value;

    public String label;

    public String key;

    public LabelValue() {
        this.value = "";
        this.label = "";
        this.key = "";
    }

}
