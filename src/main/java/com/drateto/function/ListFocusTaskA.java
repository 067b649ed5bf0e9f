/*
 * Runs on the UI thread after a right move. When the fragment's name array is null or empty there
 * is no row to focus, so it sets groupFocused, focuses the group bar and makes the list
 * unfocusable; otherwise the list becomes focusable and takes focus.
 */
package com.drateto.function;

class ListFocusTaskA implements Runnable {

    final ListFocusCallback3 callback;

    ListFocusTaskA(ListFocusCallback3 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.owner.nameArray == null) {
            callback.owner.groupFocused = true;

            callback.owner.changeGroupLayout.setFocusable(true);
            callback.owner.changeGroupLayout.requestFocus();
            callback.owner.listView.setFocusable(false);
        } else if (callback.owner.nameArray.length == 0) {
            callback.owner.groupFocused = true;
            callback.owner.changeGroupLayout.setFocusable(true);
            callback.owner.changeGroupLayout.requestFocus();
            callback.owner.listView.setFocusable(false);
        } else {
            callback.owner.listView.setFocusable(true);
            callback.owner.listView.requestFocus();
        }

    }

}
