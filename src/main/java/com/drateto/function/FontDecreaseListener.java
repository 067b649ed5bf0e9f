/*
 * Click handler that shrinks news text by 2, saves the new value under NEWS_FONT_SIZE and posts
 * message 8 to rebind the rows.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class FontDecreaseListener implements View.OnClickListener {
    private final NewsListFragment2 fragment;

    FontDecreaseListener(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.fontSize -= 2;
        SqliteCacheUtility.putString(
                fragment.activity, "NEWS_FONT_SIZE", String.valueOf(fragment.fontSize));
        // Starting from 0 with the default minimum of -10, the fifth click reaches -10 and
        // disables zoom-out.
        if (fragment.fontSize == fragment.zoomMin) {
            fragment.zoomOutButton.setEnabled(false);
        }
        fragment.zoomInButton.setEnabled(true);
        fragment.uiHandler.sendEmptyMessage(8);
    }
}
