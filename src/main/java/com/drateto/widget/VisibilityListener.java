/*
 * Callback pair with separate no-argument methods, show and hide.
 */
package com.drateto.widget;

public interface VisibilityListener {
    void show();

    void hide();
}
