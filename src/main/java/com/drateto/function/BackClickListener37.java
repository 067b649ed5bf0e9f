package com.drateto.function;

import android.view.View;

class BackClickListener37 implements View.OnClickListener {
    final RtDiagramFragment2 owner;

    BackClickListener37(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Acts only in landscape (0). It then returns to portrait (1) and hides the root
        // view.
        if(this.owner.activity.getRequestedOrientation() != 0) {
            return;
        }

        this.owner.rootView.setVisibility(View.INVISIBLE);
        this.owner.activity.setRequestedOrientation(1);
    }
}
