/*
 * Click handler that saves the alert conditions, sets the fragment's command to -999, clears host
 * data, and then pops the back stack.
 */
package com.drateto.function;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {
    final AlertConditionSettingFragment fragment;

    CancelClickListener4(AlertConditionSettingFragment alertConditionSettingFragment) {
        fragment = alertConditionSettingFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveConditions();
        fragment.currentCommand = -999;
        fragment.host.clearData();
        fragment.getFragmentManager().popBackStack();
    }
}
