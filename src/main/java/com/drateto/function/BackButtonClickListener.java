/*
 * Pops the top entry off the fragment back stack when the action-bar back button of a
 * NewsListFragment is tapped.
 */
package com.drateto.function;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final NewsListFragment newsListFragment;

    BackButtonClickListener(NewsListFragment fragment) {
        newsListFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        newsListFragment.getFragmentManager().popBackStack();
    }
}
