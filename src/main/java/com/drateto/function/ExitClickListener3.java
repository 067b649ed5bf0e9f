/*
 * Routes a click on RuleConfirmFragment's back button to exitApp, which finishes the activity and
 * ends the process.
 */
package com.drateto.function;

import android.view.View;

class ExitClickListener3 implements View.OnClickListener {
    final RuleConfirmFragment owner;

    ExitClickListener3(RuleConfirmFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.exitApp();
    }
}
