/*
 * Click handler for a back button that saves the fragment's condition data, sets its
 * currentCommand to -999, notifies its host through onBack, then pops the fragment back stack.
 */
package com.drateto.function;

import android.view.View;

class ActionBarBackListener2 implements View.OnClickListener {

    final AlertConditionFragment fragment;

    ActionBarBackListener2(AlertConditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.saveConditionData();

        fragment.currentCommand = -999;

        fragment.host.onBack();

        fragment.getFragmentManager().popBackStack();
    }
}
