/*
 * Waits for the first global layout of the fragment's root view, then unregisters itself and draws
 * the D, C and A sections in the current simple or full mode.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutReadyListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final SecuritiesIndexFragment owner;

    LayoutReadyListener2(SecuritiesIndexFragment securitiesIndexFragment) {
        this.owner = securitiesIndexFragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before drawing so later layout passes don't redraw the sections;
        // API 16 and later use removeOnGlobalLayoutListener, while older levels only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            this.owner.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.owner.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        this.owner.showDSection(this.owner.isSimpleMode);
        this.owner.showCSection(this.owner.isSimpleMode);
        this.owner.showASection(this.owner.isSimpleMode);
    }
}
