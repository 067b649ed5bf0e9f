/*
 * Runnable wrapper that lets guestLogin run on a separate thread through the fragment's
 * guestLoginTask field.
 */
package com.drateto.function;

class GuestLoginRunnable implements Runnable {
    final GubaAuthorFragment owner;

    GuestLoginRunnable(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.guestLogin();
    }
}
