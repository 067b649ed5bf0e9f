/*
 * Single-method callback that hands a View to onViewChanged.
 */
package com.drateto.widget;

import android.view.View;

public interface ViewCallback {
    void onViewChanged(View view);
}
