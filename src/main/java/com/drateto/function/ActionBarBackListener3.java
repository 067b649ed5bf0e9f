/*
 * Pops the fragment manager's back stack when the back button of the news list's zoom-style action
 * bar is tapped.
 */
package com.drateto.function;

import android.view.View;

class ActionBarBackListener3 implements View.OnClickListener {
    final NewsFragment fragment;

    ActionBarBackListener3(NewsFragment newsFragment) {
        fragment = newsFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
