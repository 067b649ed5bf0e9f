/*
 * Cycles the news text size and saves it. Each click raises textSizeLevel by one up to 5, then
 * wraps to 1, stores it under NewsDetailStage3Textsize and redraws the current tab.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class TextSizeButtonClickListener implements View.OnClickListener {
	
	final NewsFragment2 fragment;
	TextSizeButtonClickListener(NewsFragment2 fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// For example, 4 becomes 5, and 5 wraps to 1.
		if (fragment.textSizeLevel < 5) {
            fragment.textSizeLevel++;
        } else {
        	fragment.textSizeLevel = 1;
        }
        final EncryptedPreferences p = new EncryptedPreferences(fragment.activity);
        p.openDefault();
        p.putInt("NewsDetailStage3Textsize", fragment.textSizeLevel);
        
        fragment.listAdapters.get(fragment.currentPage).notifyDataSetChanged();
	}
}
