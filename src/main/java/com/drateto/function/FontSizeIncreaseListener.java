package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;

/**
 * 增大字型
 */
class FontSizeIncreaseListener implements View.OnClickListener {

    final NewsDetailFragment2 fragment;

    FontSizeIncreaseListener(NewsDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppState.showMode == 3) {
            if (fragment.textSize < 5) {
                fragment.textSize++;
                EncryptedPreferences ep = new EncryptedPreferences(fragment.activity);
                ep.openDefault();
                ep.putInt("NewsDetailStage3Textsize", fragment.textSize);
                fragment.buildFontSizePayload();
                fragment.webView.loadUrl("javascript: execjs('" + fragment.fontSizePayload.toString() + "')");
            }
        } else {
            fragment.fontSizeSetting += 2;
            fragment.fontSize += 2;
            SqliteCacheUtility.putString(fragment.activity, "NEWS_FONT_SIZE",
                    String.valueOf(fragment.fontSizeSetting));
            fragment.updateZoomButtons();
            fragment.applyFontSize();
        }
    }
}
