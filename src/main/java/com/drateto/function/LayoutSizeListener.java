/*
 * Measures the page-change layout after a layout pass, stores its width and height on the fragment
 * as buttonBaseSize and spareSize, and then sends message 4 to the fragment's UI handler.
 */
package com.drateto.function;

import android.os.Build;

class LayoutSizeListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener
{
    final FinanceListEditFragment owner;
    LayoutSizeListener(FinanceListEditFragment fragment)
    {
        this.owner = fragment;
    }

    @Override
    public void onGlobalLayout()
    {
        // The listener removes itself first so later layout passes don't repeat the work. The
        // older removal method is used below API 16, where the newer one does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            this.owner.changePageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            this.owner.changePageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        owner.buttonBaseSize = this.owner.changePageLayout.getWidth();
        owner.spareSize = this.owner.changePageLayout.getHeight();
        this.owner.uiHandler.sendEmptyMessage(4);
    }
}
