/*
 * Reacts to the push switch of an AlertConditionFragment, treating switching on and switching off
 * differently.
 */
package com.drateto.function;

import com.drateto.widget.OnCheckedChangedListener;
import com.drateto.widget.SwitchButton;
import com.drateto.widget.text.DialogUtils;

class SwitchChangeListener implements OnCheckedChangedListener {
    final AlertConditionFragment parent;
    final SwitchButton switchButton;

    SwitchChangeListener(AlertConditionFragment parent, SwitchButton switchButton) {
        this.parent = parent;
        this.switchButton = switchButton;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Switching on takes effect at once: pushEnabled is set and the condition data is saved.
        if (isChecked) {
            this.parent.pushEnabled = true;
            this.parent.saveConditionData();
            return;
        }
        // Switching off only opens a confirmation dialog; its confirm and cancel buttons get
        // RefreshDismissListener and ConfirmDialogListener, each built with this listener.
        DialogUtils.createDialogWithIntFields(this.parent.activity, 17301543,
                this.parent.props.getProperty("MSG_NOTIFICATION", "訊息通知"),
                this.parent.props.getProperty("ALERT_MESSAGE_CONTENT", ""),
                this.parent.props.getProperty("CONFIRM", "確定"), new RefreshDismissListener(this),
                this.parent.props.getProperty("CANCEL", "取消"), new ConfirmDialogListener(this)).show();
    }
}
