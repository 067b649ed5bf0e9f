/*
 * Callback that receives the View that was clicked.
 */
package com.drateto.widget;

import android.view.View;

public interface OnViewClickListener {
    public void onClick(View v);
}
