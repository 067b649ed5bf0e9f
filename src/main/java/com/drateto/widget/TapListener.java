package com.drateto.widget;

/**
 * Single-tap callback; the diagram gesture listener calls it on every confirmed single tap.
 */
public interface TapListener {
    void onTap();
}
