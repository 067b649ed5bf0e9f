package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.View;

class BackClickListener37 implements View.OnClickListener {
    final RtDiagramFragment2 owner;

    BackClickListener37(RtDiagramFragment2 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Acts only in landscape. It then returns to portrait and hides the root
        // view.
        if(this.owner.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return;
        }

        this.owner.rootView.setVisibility(View.INVISIBLE);
        this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
