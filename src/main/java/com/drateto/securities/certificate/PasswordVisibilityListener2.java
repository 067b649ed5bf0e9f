/*
 * Switches a password field between visible and masked text when a checkbox changes.
 */
package com.drateto.securities.certificate;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

class PasswordVisibilityListener2 implements CompoundButton.OnCheckedChangeListener {

    final EditText editText;
    final CertificateFlow2 manager;
    PasswordVisibilityListener2(CertificateFlow2 m, EditText e) {
        manager = m;
        editText = e;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The cursor position is saved before the input type changes and is restored afterwards,
        // so the caret stays where the user left it.
        int selStart = editText.getSelectionStart();
        if ( isChecked ) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setSelection(selStart);
    }

}
