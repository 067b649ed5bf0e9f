/*
 * Sets refreshAllowed on the owner, then moves to the next stock through showNextItem.
 */
package com.drateto.function.classical;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
    private final ClassicalQuotedMainFragment owner;

    RefreshClickListener2(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.refreshAllowed = true;
        owner.showNextItem();
    }
}
