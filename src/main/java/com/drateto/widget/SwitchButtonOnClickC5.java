/*
 * Click handler that ignores the clicked view and calls the switch button's setOffState.
 */
package com.drateto.widget;

import android.view.View;

class SwitchButtonOnClickC5 implements View.OnClickListener {
    final SwitchButton switchBtn;
    SwitchButtonOnClickC5(SwitchButton switchBtn){
        this.switchBtn = switchBtn;
    }
    @Override
    public void onClick(View view) {
        switchBtn.setOffState();
    }
}
