/*
 * Handles the back button of the index quote screen by popping the fragment back stack.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

class BackClickListenerV2 implements View.OnClickListener {
    final IndexQuoteFrameV2Fragment fragment;

    BackClickListenerV2(IndexQuoteFrameV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The static flag starts false, so the BACK label is logged only when it has been turned
        // on.
        if (IndexQuoteFrameV2Fragment.debugEnabled) {
            Log.d("IndexQuoteFrameV2", this.fragment.props.getProperty("BACK", ""));
        }
        this.fragment.getFragmentManager().popBackStack();
    }
}
