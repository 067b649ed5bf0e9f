/*
 * Pops the fragment manager's back stack when the back button of the news list's two-button action
 * bar is tapped.
 */
package com.drateto.function;

import android.view.View;

class TwoButtonBackListener implements View.OnClickListener {
    final NewsFragment fragment;

    TwoButtonBackListener(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
