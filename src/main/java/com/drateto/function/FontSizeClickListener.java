/*
 * Steps the news detail text size on each tap, saves the new level in encrypted preferences and
 * sends the page script a JSON command to apply it.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class FontSizeClickListener implements View.OnClickListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    FontSizeClickListener(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Cycles the font size level through 1..5
        if (this.newsDetailFragment.stage3FontSize < 5) {
            this.newsDetailFragment.stage3FontSize++;
        } else {
            this.newsDetailFragment.stage3FontSize = 1;
        }
        EncryptedPreferences ePref = new EncryptedPreferences(this.newsDetailFragment.activity);
        ePref.openDefault();
        // The value is saved after the step, so the stored level is the one just applied; for
        // example, 5 wraps to 1 and 1 is written.
        ePref.putInt("NewsDetailStage3Textsize", this.newsDetailFragment.stage3FontSize);

        // A fresh object on each tap replaces the previous command, so only cmd and size are sent.
        this.newsDetailFragment.responseJson = new JSONObject();

        try {
            this.newsDetailFragment.responseJson.put("cmd", "newsbody.setfontsize");
            this.newsDetailFragment.responseJson.put("size", this.newsDetailFragment.stage3FontSize);

            if (FinanceNewsDetailFragment.debugLog) {
                Log.d("FinanceNewsDetail", "size " + this.newsDetailFragment.stage3FontSize);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }
        // The JSON text is inlined as the execjs argument, for example an object with cmd
        // newsbody.setfontsize and size 3; after a JSONException, whatever fields were already
        // added are still sent.
        this.newsDetailFragment.webView.loadUrl("javascript: execjs(" + this.newsDetailFragment.responseJson + ")");
    }
}
