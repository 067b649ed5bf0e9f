/*
 * Click handler that writes the checkbox state into slot 2 of the owner's settings, "1" when
 * checked and "0" otherwise.
 */
package com.drateto.function;

import android.view.View;
import android.widget.CheckBox;

class SettingCheck2Listener implements View.OnClickListener{

    final ActiveBackFragment owner;

    SettingCheck2Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(((CheckBox)v).isChecked())
            this.owner.settings[2] = "1";
        else
            this.owner.settings[2] = "0";
    }

}
