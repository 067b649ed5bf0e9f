/*
 * Shrinks the detail text by one step of 2 in both the level and the web font size, updates the
 * zoom buttons, saves the level as NEWS_FONT_SIZE and reapplies the font.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class ZoomDownClickListener implements View.OnClickListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    ZoomDownClickListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.newsDetailFragment.fontSizeLevel -= 2;
        this.newsDetailFragment.webFontSize -= 2;
        // The button is disabled only on exact equality; for example, starting from 14 with
        // minFontZoom 10, it stays enabled at 12 and turns off at 10.
        if (this.newsDetailFragment.fontSizeLevel == this.newsDetailFragment.minFontZoom) {
            this.newsDetailFragment.zoomDownButton.setEnabled(false);
        }
        this.newsDetailFragment.zoomUpButton.setEnabled(true);
        SqliteCacheUtility.putString(this.newsDetailFragment.activity, "NEWS_FONT_SIZE", String.valueOf(this.newsDetailFragment.fontSizeLevel));
        this.newsDetailFragment.applyFontSize();
    }
}
