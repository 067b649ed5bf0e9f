/*
 * Supplies two option arrays, a title, a subtitle and the current picks, and accepts a chosen
 * value.
 */
package com.drateto.variable.object;

public interface SelectionSource {

    String[] getOptionsA();

    String[] getOptionsB();

    String getTitle();

    String getSubtitle();

    String[] getSelectedItems();

    void setSelection(String value);
}
