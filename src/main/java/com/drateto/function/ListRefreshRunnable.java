/*
 * Handles message 3 on the UI thread by telling the adapter its data changed. When the current
 * group has no names, whether the array is null or empty, focus moves to the group bar and the
 * list becomes unfocusable; otherwise focus stays where it is.
 */
package com.drateto.function;

class ListRefreshRunnable implements Runnable {

    final MessageHandlerCallback6 callback;

    ListRefreshRunnable(MessageHandlerCallback6 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.adapter.notifyDataSetChanged();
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

        }

    }

}
