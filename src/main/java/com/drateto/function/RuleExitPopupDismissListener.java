/*
 * Click handler that closes the fragment's exit popup, reading the popup field at click time.
 */
package com.drateto.function;

import android.view.View;

class RuleExitPopupDismissListener implements View.OnClickListener {
    final RuleAuthorizeFragment fragment;

    RuleExitPopupDismissListener(RuleAuthorizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.exitPopup.dismiss();
    }
}
