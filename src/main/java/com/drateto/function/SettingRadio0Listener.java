/*
 * Maps a radio group change onto slot 0 of the owner's settings: checked id 0 stores "1", id 1
 * stores "0", and any other id leaves the slot unchanged.
 */
package com.drateto.function;

import android.widget.RadioGroup;

class SettingRadio0Listener implements RadioGroup.OnCheckedChangeListener{

    final ActiveBackFragment owner;

    SettingRadio0Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup,
                                 int checkedId) {
        // The ids are compared with the literals 0 and 1, so the buttons must carry exactly those
        // ids.
        switch (checkedId){
            case 0:
                this.owner.settings[0] = "1";

                break;

            case 1:
                this.owner.settings[0] = "0";

                break;

            default:
                break;
        }
    }

}
