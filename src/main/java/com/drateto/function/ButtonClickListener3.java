/*
 * Forwards any click to onBack on the owning fragment's host, which decides what going back means.
 */
package com.drateto.function;

import android.view.View;

class ButtonClickListener3 implements View.OnClickListener {

    final AlertConditionSettingFragment owner;

    ButtonClickListener3(AlertConditionSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.host.onBack();
    }
}
