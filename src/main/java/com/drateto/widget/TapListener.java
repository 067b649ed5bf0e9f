package com.drateto.widget;

/**
 * Double-tap callback; the diagram gesture listener calls it on every double tap.
 */
public interface TapListener {
    void onTap();
}
