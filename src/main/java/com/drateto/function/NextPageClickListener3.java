/*
 * Moves to the next article: position is incremented before the buttons and header refresh, modes
 * other than 3 blank the web view so the old body is not left showing, then the new body is
 * requested.
 */
package com.drateto.function;

import android.view.View;

class NextPageClickListener3 implements View.OnClickListener {

    final NewsDetailFragment2 owner;

    NextPageClickListener3(NewsDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.position++;
        owner.updatePageButtons();
        owner.updateNewsHeader();
        if (com.drateto.variable.object.AppState.showMode != 3)
            owner.webView.loadDataWithBaseURL(null, "", "text/html",
                    "UTF-8", null);
        owner.loadNewsBody();
    }
}
