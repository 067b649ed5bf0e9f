/*
 * Runnable wrapper that lets loginWithSavedAccount run on a new thread, as LikeCallback does
 * through loginTask.
 */
package com.drateto.function;

class LoginRunnable implements Runnable {
    final GubaAuthorFragment owner;

    LoginRunnable(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loginWithSavedAccount();
    }
}
