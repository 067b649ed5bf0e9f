package com.drateto.widget;

import android.view.View;

/**
 * Click handler that forwards each click, with the clicked view, to the switch button's
 * onLockedClick.
 */
class SwitchButtonOnClickA3 implements View.OnClickListener {
    final SwitchButton switchBtn;
    SwitchButtonOnClickA3(SwitchButton switchBtn){
        this.switchBtn = switchBtn;
    }

    @Override
    public void onClick(View view) {
        switchBtn.onLockedClick(view);
    }
}
