/*
 * Click listener that TypeListView attaches to its action bar icon button, keeping a reference to
 * that view.
 */
package com.drateto.function.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TypeListView typeListView;

    BackClickListener(TypeListView typeListView) {
        this.typeListView = typeListView;
    }


    @Override
    public void onClick(View v) {

    }
}
