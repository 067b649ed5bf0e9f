/*
 * Single-method callback that hands a View to onView.
 */
package com.drateto.widget;

import android.view.View;

public interface ViewListener {
    void onView(View view);
}
