/*
 * Back-arrow handler for the locked FutureFrameFragment action bar; it pops the fragment back
 * stack to the previous screen.
 */
package com.drateto.function;

import android.view.View;

class PopBackStackListener implements View.OnClickListener {
    final FutureFrameFragment owner;

    PopBackStackListener(FutureFrameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}
