/*
 * Key-navigation callback for slot 4 that moves focus between the group bar and the list. Left and
 * right both post a UI-thread task that focuses the list, or the group bar when the group has no
 * names. Down returns to the list only while groupFocused is set, and up moves to the group bar
 * only when the adapter's page value, set from the selected row, is 0.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class ListFocusCallback3 implements PageEventListener {

    final ComplexChooseFragment owner;

    ListFocusCallback3(ComplexChooseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void exitEdit() {

    }

    @Override
    public void moveLeft() {

        owner.activity.runOnUiThread(new ListFocusTaskB(this));
    }

    @Override
    public void moveRight() {

        owner.activity.runOnUiThread(new ListFocusTaskA(this));
    }

    @Override
    public void clearFocus() {
        owner.listView.setFocusable(false);
    }

    @Override
    public void moveDown() {
        if (owner.groupFocused) {
            owner.groupFocused = false;
            owner.changeGroupLayout.setFocusable(false);
            owner.listView.setFocusable(true);
            owner.listView.requestFocus();
        }
    }

    @Override
    public void moveUp() {
        if (owner.adapter.getPage() == 0) {
            owner.groupFocused = true;

            owner.changeGroupLayout.setFocusable(true);
            owner.changeGroupLayout.requestFocus();
            owner.listView.setFocusable(false);
        }
    }

}
