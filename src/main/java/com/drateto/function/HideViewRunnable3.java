package com.drateto.function;

import android.view.View;

class HideViewRunnable3 implements Runnable {
    final BaseOptionTFrame owner;
    View target;

    public HideViewRunnable3(BaseOptionTFrame baseOptionTFrame, View view) {
        this.owner = baseOptionTFrame;
        this.target = view;
    }

    @Override
    public void run() {
        // INVISIBLE, so the view keeps its layout space, unlike GONE.
        this.target.setVisibility(View.INVISIBLE);
    }
}
