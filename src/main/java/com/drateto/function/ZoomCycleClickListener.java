/*
 * Cycles the mode-3 article text size, saves it in encrypted preferences and pushes it to the
 * loaded page.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class ZoomCycleClickListener implements View.OnClickListener {

    final NewsDetailFragment2 owner;

    ZoomCycleClickListener(NewsDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Sizes below 5 step up by one and 5 wraps to 1, e.g. 3 gives 4 and 5 gives 1.
        if (owner.textSize < 5) {
            owner.textSize++;
        } else {
            owner.textSize = 1;
        }

        // store news font setting;
        EncryptedPreferences ep = new EncryptedPreferences(owner.activity);
        ep.openDefault();
        ep.putInt("NewsDetailStage3Textsize", owner.textSize);

        owner.buildFontSizePayload();
        // The JSON is placed inside single quotes in a javascript: URL, so execjs receives it as a
        // string.
        owner.webView.loadUrl("javascript: execjs('" + owner.fontSizePayload.toString() + "')");
    }
}
