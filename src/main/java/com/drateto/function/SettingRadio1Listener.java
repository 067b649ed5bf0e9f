/*
 * Sets slot 1 of the owner's settings from a radio group and notifies the owner's handler with a
 * message whose what is 0. Checked id 0 stores "1"; id 1 stores "0"; other ids do nothing.
 */
package com.drateto.function;

import android.os.Message;
import android.widget.RadioGroup;

class SettingRadio1Listener implements RadioGroup.OnCheckedChangeListener{

    final ActiveBackFragment owner;

    SettingRadio1Listener(ActiveBackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup,
                                 int checkedId) {
        switch (checkedId){
            case 0:
                this.owner.settings[1] = "1";

                // arg1 0 accompanies the "1" choice, so the handler can tell the two choices
                // apart.
                Message enableMessage = Message.obtain();
                enableMessage.what = 0;
                enableMessage.arg1 = 0;
                this.owner.handler.sendMessage(enableMessage);

                break;

            case 1:
                // Turning slot 1 off also clears slots 2 and 3, the ones written by
                // SettingCheck2Listener and SettingCheck3Listener. The handler then receives arg1
                // 1.
                this.owner.settings[1] = "0";
                this.owner.settings[2] = "0";
                this.owner.settings[3] = "0";

                Message disableMessage = Message.obtain();
                disableMessage.what = 0;
                disableMessage.arg1 = 1;
                this.owner.handler.sendMessage(disableMessage);

                break;

            default:
                break;
        }
    }

}
