/*
 * Click listener for the fragment's back button that hands every click to popBackAndReset on the
 * owning fragment.
 */
package com.syterio;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final BranchMenuFragment owner;

    BackButtonListener(BranchMenuFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.popBackAndReset();
    }
}
