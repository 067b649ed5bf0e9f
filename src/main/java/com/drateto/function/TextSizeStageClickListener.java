/*
 * Click handler that steps the size stage from 1 to 5 and wraps back to 1, saves it under
 * NewsDetailStage3Textsize and posts message 8 to rebind the rows.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class TextSizeStageClickListener implements View.OnClickListener {
    private final NewsListFragment2 fragment;

    TextSizeStageClickListener(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // From the default 3, clicks give 4, 5, 1, 2, 3.
        if (fragment.textSizeStage < 5) {
            fragment.textSizeStage = fragment.textSizeStage + 1;
        } else {
            fragment.textSizeStage = 1;//back to the smallest
        }
        EncryptedPreferences prefs = new EncryptedPreferences(fragment.activity);
        prefs.openDefault();
        prefs.putInt("NewsDetailStage3Textsize", fragment.textSizeStage);
        fragment.uiHandler.sendEmptyMessage(8);
    }
}
