/*
 * Runnable that makes one view invisible while keeping its layout space. ColoredTableLayout posts
 * it to end a cell's flash.
 */
package com.drateto.widget;

import android.view.View;

class HideRunnable implements Runnable {
    final ColoredTableLayout owner;
    View view;

    public HideRunnable(ColoredTableLayout owner, View view){
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }

}
