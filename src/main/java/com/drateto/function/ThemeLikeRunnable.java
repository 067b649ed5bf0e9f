/*
 * Runnable wrapper that lets likeTheme run on a new thread, as LoginCallback does through
 * likeTask.
 */
package com.drateto.function;

class ThemeLikeRunnable implements Runnable {
    final GubaAuthorFragment owner;

    ThemeLikeRunnable(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.likeTheme();
    }
}
