/*
 * Runs GubaSearchFragment.sendLike when started; LoginCallback5 starts it on a new thread after
 * saving a token.
 */
package com.drateto.function;

class LikeRunnable implements Runnable {
    final GubaSearchFragment fragment;

    LikeRunnable(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sendLike();
    }
}
