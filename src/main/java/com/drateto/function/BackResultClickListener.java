/*
 * Closes the news detail screen, but first reports the item being read back to the fragment that
 * opened it.
 */
package com.drateto.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

class BackResultClickListener implements View.OnClickListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    BackResultClickListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Fragment targetFragment = this.newsDetailFragment.getTargetFragment();
        if (targetFragment != null) {
            Intent data = new Intent();
            // Column 1 of the current row is the id that NewsListFragment.onActivityResult
            // compares with its own rows to pick a scroll position.
            data.putExtra("NEWS_ID", this.newsDetailFragment.newsList[this.newsDetailFragment.newsIndex][1]);
            // Request code 100 matches the one NewsListItemListener passes to addFragment, and the
            // list acts on the result only when the result code equals LIST_REQUEST_CODE.
            targetFragment.onActivityResult(100, NewsListFragment2.LIST_REQUEST_CODE, data);
        }
        this.newsDetailFragment.getFragmentManager().popBackStack();
    }
}
