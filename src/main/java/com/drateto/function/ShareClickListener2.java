/*
 * Shares the current news body through AppHelper, using the SHARE_DIALOG_TITLE message as the
 * title; the body is whatever NewsContentCallback last stored.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class ShareClickListener2 implements View.OnClickListener {
    final FinanceNewsDetailFragment newsDetailFragment;

    ShareClickListener2(FinanceNewsDetailFragment newsDetailFragment) {
        this.newsDetailFragment = newsDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AppHelper.shareText(this.newsDetailFragment.activity, this.newsDetailFragment.props.getProperty("SHARE_DIALOG_TITLE"), this.newsDetailFragment.newsBody);
    }
}
