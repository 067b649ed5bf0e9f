/*
 * Shows or hides the password in an EditText as a compound button is checked or unchecked,
 * switching between the visible-password and hidden-password text input types.
 */
package com.drateto.securities.certificate;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

class PasswordVisibilityListener implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * The Password field.
     */
    final EditText passwordField;

    final CertificateFlow2 owner;

    /**
     * Instantiates a new Password visibility listener.
     *
     * @param owner the owner
     * @param item  the password field
     */
    PasswordVisibilityListener(CertificateFlow2 owner,
                               EditText item) {
        this.owner = owner;
        passwordField = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // The caret position is read before the input type changes and restored afterwards, so
        // toggling leaves it where the user had it.
        int cursor = passwordField.getSelectionStart();
        if (isChecked) {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordField.setSelection(cursor);
    }
}
