package com.drateto.securities.phone.login;

import android.widget.CompoundButton;

/**
 * Shows or masks all three password fields together, following the checkbox.
 */
class ShowPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePwDialog owner;

    ShowPasswordCheckListener(ChangePwDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Cursor positions are read before the type change, because changing the type can move
        // them; they are restored below.
        int oldSelection = this.owner.oldPwEdit.getSelectionStart();
        int newSelection = this.owner.newPwEdit.getSelectionStart();
        int confirmSelection = this.owner.confirmPwEdit.getSelectionStart();
        // 145 shows the password fields as plain text, 129 masks them.
        if (isChecked) {
            this.owner.oldPwEdit.setInputType(145);
            this.owner.newPwEdit.setInputType(145);
            this.owner.confirmPwEdit.setInputType(145);
        } else {
            this.owner.oldPwEdit.setInputType(129);
            this.owner.newPwEdit.setInputType(129);
            this.owner.confirmPwEdit.setInputType(129);
        }

        this.owner.oldPwEdit.setSelection(oldSelection);
        this.owner.newPwEdit.setSelection(newSelection);
        this.owner.confirmPwEdit.setSelection(confirmSelection);

    }
}
