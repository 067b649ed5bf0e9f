package com.drateto.widget;

/**
 * No-argument callback; the diagram gesture listener fires it on each confirmed single tap.
 */
public interface ActionListener {
    void onAction();
}
