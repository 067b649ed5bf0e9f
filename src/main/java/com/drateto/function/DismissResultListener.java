/*
 * Closes the alert condition screen. It reports result code 0 straight to the target fragment's
 * onActivityResult and then pops the back stack.
 */
package com.drateto.function;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

class DismissResultListener implements View.OnClickListener {
    final AlertConditionFragment2 fragment;

    DismissResultListener(AlertConditionFragment2 alertConditionFragment2) {
        this.fragment = alertConditionFragment2;
    }

    @Override
    public void onClick(View view) {
        Fragment targetFragment = this.fragment.getTargetFragment();
        // Without a target fragment nothing happens, not even the back stack pop.
        if (targetFragment != null) {
            Intent intent;
            // Only in composite mode does the result carry a FUNCTION_CODE extra.
            // Otherwise the data is null.
            if (this.fragment.composite) {
                intent = new Intent();
                intent.putExtra("FUNCTION_CODE", "AlertNotification");
                targetFragment.onActivityResult(this.fragment.getTargetRequestCode(), 0, intent);
            } else {
                targetFragment.onActivityResult(this.fragment.getTargetRequestCode(), 0, null);
            }
            // getFragmentManager can return null when the fragment is detached, so the pop is
            // guarded.
            if (this.fragment.getFragmentManager() != null) {
                this.fragment.getFragmentManager().popBackStack();
            }
        }
    }
}
