/*
 * Shares the current article body through AppHelper.shareText, titled with the SHARE_DIALOG_TITLE
 * message property; an empty body is shared as it is.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;

class ShareClickListener4 implements View.OnClickListener {

    final NewsDetailFragment2 owner;

    ShareClickListener4(NewsDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppHelper.shareText(owner.activity,
                owner.props.getProperty("SHARE_DIALOG_TITLE"),
                owner.newsBody);
    }
}
