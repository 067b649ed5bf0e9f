/*
 * Key-navigation callback for slot 5 that moves focus between the two page buttons. A right move
 * focuses next page while on page 1 and previous page otherwise. Up focuses previous page except
 * on page 1, and down focuses next page except on the last page. Left and exitEdit do nothing, and
 * clearFocus makes both buttons unfocusable.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class PageButtonFocusCallback2 implements PageEventListener {

    final ComplexChooseFragment owner;

    PageButtonFocusCallback2(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void moveLeft() {
    }

    @Override
    public void moveRight() {
        if (owner.currentPage == 1) {

            owner.activity.runOnUiThread(new NextButtonFocusRunnable(this));
        } else {
            owner.activity.runOnUiThread(new PrevButtonFocusRunnableB(this));
        }

    }

    @Override
    public void moveUp() {
        if (owner.currentPage != 1) {

            owner.activity.runOnUiThread(new PrevButtonFocusRunnable(this));
        }
    }

    @Override
    public void moveDown() {
        if (owner.currentPage != owner.totalPages) {

            owner.activity.runOnUiThread(new NextButtonFocusRunnableB(this));
        }
    }

    @Override
    public void clearFocus() {
        owner.pageUpButton.setFocusable(false);
        owner.pageDownButton.setFocusable(false);
    }

    @Override
    public void exitEdit() {


    }

}
