/*
 * Closes the hint popup owned by the settings fragment and clears the reference, so the next hint
 * click builds a fresh popup.
 */
package com.drateto.function;

import android.view.View;

class DismissHintClickListener implements View.OnClickListener {

    final HintPagerAdapter owner;
    
    DismissHintClickListener(HintPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.hintPopup.dismiss();
        owner.owner.hintPopup = null;
    }

}
