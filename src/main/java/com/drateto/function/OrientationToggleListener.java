package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * Turns the screen between portrait and landscape; the fragment rebuilds its bars in
 * onConfigurationChanged.
 */
class OrientationToggleListener implements View.OnClickListener {
    final TransactionDetailFragment3 fragment;

    OrientationToggleListener(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.setRequestedOrientation(
                fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
