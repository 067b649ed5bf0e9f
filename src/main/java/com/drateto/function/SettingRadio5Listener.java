/*
 * Sets slot 5 of the owner's settings from a radio group and notifies the owner's handler with a
 * message whose what is 1. Checked id 0 stores "1"; id 1 stores "0"; other ids do nothing.
 */
package com.drateto.function;

import android.os.Message;
import android.widget.RadioGroup;

class SettingRadio5Listener implements RadioGroup.OnCheckedChangeListener{

    final ActiveBackFragment owner;

    SettingRadio5Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup,
                                 int checkedId) {
        switch (checkedId){
            case 0:
                this.owner.settings[5] = "1";

                // arg1 0 accompanies the "1" choice, and what 1 keeps this group's messages apart
                // from SettingRadio1Listener's, which use what 0.
                Message enableMessage = Message.obtain();
                enableMessage.what = 1;
                enableMessage.arg1 = 0;
                this.owner.handler.sendMessage(enableMessage);

                break;

            case 1:
                // Turning slot 5 off also clears slots 6 and 7, the ones written by
                // SettingCheck6Listener and SettingCheck7Listener. The handler then receives arg1
                // 1.
                this.owner.settings[5] = "0";
                this.owner.settings[6] = "0";
                this.owner.settings[7] = "0";

                Message disableMessage = Message.obtain();
                disableMessage.what = 1;
                disableMessage.arg1 = 1;
                this.owner.handler.sendMessage(disableMessage);

                break;

            default:
                break;
        }
    }

}
