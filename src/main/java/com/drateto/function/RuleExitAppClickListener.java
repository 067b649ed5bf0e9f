/*
 * Click handler that leaves the rule page by calling the fragment's exitApp and nothing else.
 */
package com.drateto.function;

import android.view.View;

class RuleExitAppClickListener implements View.OnClickListener {
    final RuleAuthorizeFragment fragment;

    RuleExitAppClickListener(RuleAuthorizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.exitApp();
    }
}
