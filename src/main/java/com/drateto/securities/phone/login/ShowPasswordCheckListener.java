/*
 * Checkbox handler that switches the old, new and confirmation password fields of the owning
 * ChangePwDialog between visible and masked text together.
 */
package com.drateto.securities.phone.login;

import android.text.InputType;
import android.widget.CompoundButton;

class ShowPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePwDialog owner;

    ShowPasswordCheckListener(ChangePwDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three selection starts are read before any input type changes and are restored
        // afterwards, so each cursor stays where it was.
        int oldSelection = this.owner.oldPwEdit.getSelectionStart();
        int newSelection = this.owner.newPwEdit.getSelectionStart();
        int confirmSelection = this.owner.confirmPwEdit.getSelectionStart();
        // Checked shows visible-password text in all three fields; unchecked restores
        // TYPE_TEXT_VARIATION_PASSWORD masking. All three fields must exist on the owner when this
        // fires.
        if (isChecked) {
            this.owner.oldPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.owner.newPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            this.owner.confirmPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            this.owner.oldPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.owner.newPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            this.owner.confirmPwEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        this.owner.oldPwEdit.setSelection(oldSelection);
        this.owner.newPwEdit.setSelection(newSelection);
        this.owner.confirmPwEdit.setSelection(confirmSelection);

    }
}
