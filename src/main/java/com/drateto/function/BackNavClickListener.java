/*
 * Pops the fragment back stack on tap; NewsListFragment wires it to the back button of its
 * zoom-style action bar.
 */
package com.drateto.function;

import android.view.View;

class BackNavClickListener implements View.OnClickListener {
    final NewsListFragment newsListFragment;

    BackNavClickListener(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        newsListFragment.getFragmentManager().popBackStack();
    }
}
