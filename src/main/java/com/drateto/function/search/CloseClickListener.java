/*
 * Click listener that TypeListView attaches to its action bar close button, keeping a reference to
 * that view.
 */
package com.drateto.function.search;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final TypeListView typeListView;

    CloseClickListener(TypeListView typeListView) {
        this.typeListView = typeListView;
    }


    @Override
    public void onClick(View v) {
    }
}
