/*
 * Handles the back button of RuleDisclaimerFragment by popping its fragment manager's back stack.
 * It returns to the previous screen, whereas the parent page's back button quits the app.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener24 implements View.OnClickListener {
    final RuleDisclaimerFragment owner;

    BackClickListener24(RuleDisclaimerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }
}
