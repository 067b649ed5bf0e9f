/*
 * Grows the detail text by 2 in both the level and the web font size, keeps the zoom buttons in
 * step, stores the level as a string under NEWS_FONT_SIZE and reapplies the font.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.SqliteCacheUtility;

class ZoomUpClickListener implements View.OnClickListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    ZoomUpClickListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.newsDetailFragment.fontSizeLevel += 2;
        this.newsDetailFragment.webFontSize += 2;
        // As with zooming down, only exact equality disables the button; for example, going from
        // 16 to 18 turns it off when maxFontZoom is 18.
        if (this.newsDetailFragment.fontSizeLevel == this.newsDetailFragment.maxFontZoom) {
            this.newsDetailFragment.zoomUpButton.setEnabled(false);
        }
        this.newsDetailFragment.zoomDownButton.setEnabled(true);
        SqliteCacheUtility.putString(this.newsDetailFragment.activity, "NEWS_FONT_SIZE", String.valueOf(this.newsDetailFragment.fontSizeLevel));
        this.newsDetailFragment.applyFontSize();
    }
}
