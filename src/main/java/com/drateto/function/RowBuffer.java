/*
 * Holds parallel per-row arrays of labels, values, and checked and enabled flags; allocate(n)
 * replaces all four with new length-n arrays and stores n as size.
 */
package com.drateto.function;

class RowBuffer {
    public boolean[] checked;
    public boolean[] enabled;
    public String[] labels;
    public int size;
    public String[] values;
    final AlertConditionFragment touchHandler;

    RowBuffer(AlertConditionFragment fragment) {
        this.touchHandler = fragment;
    }

    public void allocate(int n) {
        this.size = n;
        this.labels = new String[n];
        this.values = new String[n];
        this.checked = new boolean[n];
        this.enabled = new boolean[n];
    }
}
