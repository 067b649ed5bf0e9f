/*
 * Shows the owning fragment's progress bar while a page is below 100 percent and hides it at 100.
 * It checks current visibility first, so visibility changes only on a transition.
 */
package com.drateto.function;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final FundationInfoFrame owner;

    ProgressChromeClient(FundationInfoFrame owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // Progress is reported from 0 to 100. Example: 40 shows a hidden bar, and 100 hides a
        // shown one.
        if (!owner.progressBar.isShown() && newProgress < 100) {
            owner.progressBar.setVisibility(View.VISIBLE);
        } else if (owner.progressBar.isShown() && newProgress == 100) {
            owner.progressBar.setVisibility(View.INVISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
