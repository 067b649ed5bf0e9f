/*
 * Click handler that ignores the clicked view and calls the switch button's setOnState.
 */
package com.drateto.widget;

import android.view.View;

class SwitchButtonOnClickB8 implements View.OnClickListener {
    final SwitchButton switchBtn;
    SwitchButtonOnClickB8(SwitchButton switchBtn){
        this.switchBtn = switchBtn;
    }


    @Override
    public void onClick(View v) {
        switchBtn.setOnState();
    }
}
