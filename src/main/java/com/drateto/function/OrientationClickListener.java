/*
 * Toggles the chart screen between landscape and portrait on click. In full-screen mode it hides
 * the stock info when going to landscape and shows it again on return to portrait.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationClickListener implements View.OnClickListener {
    final RtDiagramFragment2 owner;

    OrientationClickListener(RtDiagramFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the two fixed orientations are toggled; any other requested orientation leaves the
        // click without effect. The root view is made invisible before switching back to portrait,
        // and rotated is set only when going to landscape.
        if (owner.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            owner.rootView.setVisibility(View.INVISIBLE);
            owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (owner.isFullScreenMode()) owner.setStockInfoVisible(true);
        } else if (owner.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            owner.rotated = true;
            owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (owner.isFullScreenMode()) owner.setStockInfoVisible(false);
        }
    }
}
