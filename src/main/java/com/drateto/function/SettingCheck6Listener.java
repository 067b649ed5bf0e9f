/*
 * Click handler that writes the checkbox state into slot 6 of the owner's settings, "1" when
 * checked and "0" otherwise.
 */
package com.drateto.function;

import android.view.View;
import android.widget.CheckBox;

class SettingCheck6Listener implements View.OnClickListener{

    final ActiveBackFragment owner;

    SettingCheck6Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(((CheckBox)v).isChecked())
            this.owner.settings[6] = "1";
        else
            this.owner.settings[6] = "0";
    }

}
