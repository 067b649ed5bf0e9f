/*
 * Same as ContentReadyListener: each completion posts message 6, which ViewUpdateHandler uses to
 * update back-button focus from UiState.
 */
package com.drateto.function;

import com.drateto.function.object.OnCompleteListener;

class PageReadyListener implements OnCompleteListener {
    final FrameMenuFragment owner;

    PageReadyListener(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onComplete() {
        owner.handler.sendEmptyMessage(6);
    }
}
