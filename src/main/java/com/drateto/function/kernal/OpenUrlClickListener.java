/*
 * Clicking the view dispatches a menu event through MainMenuHelper, passing the stored url in the
 * menu code position with a null name and no bundle.
 */
package com.drateto.function.kernal;

import android.view.View;

import com.drateto.function.util.MainMenuHelper;

class OpenUrlClickListener implements View.OnClickListener {
    final BaseActivity activity;
    final String url;

    OpenUrlClickListener(BaseActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        MainMenuHelper.dispatchMenuEvent(activity, url, null, activity, null);
    }
}
