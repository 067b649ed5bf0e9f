/*
 * Checks the group-name field of the rename dialog on each text change, after the ByteLengthFilter
 * base handling with the limit it was given. It shows an error and sets the static
 * FunctionActivity.nameInvalid flag when the text contains @, :, ; or =, or is empty, and clears
 * both otherwise. RenameGroupConfirmListener reads that flag before it applies a rename.
 */
package com.drateto.function;

import android.content.Context;
import android.support.design.widget.TextInputLayout;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ByteLengthFilter;
import com.drateto.widget.DratetoEditText;

class AlertNameTextWatcher extends ByteLengthFilter {
    final RenameGroupClickListener2 owner;
    final DratetoEditText editText;
    final TextInputLayout inputLayout;

    AlertNameTextWatcher(RenameGroupClickListener2 owner, int maxLength, DratetoEditText editText, TextInputLayout inputLayout) {
        super(maxLength);
        this.owner = owner;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // The checks read editText directly rather than the text argument. Reserved characters are
        // checked before emptiness, so "a=b" reports the special-character error.
        if (this.editText.getText().toString().indexOf("@") != -1 || this.editText.getText().toString().indexOf(":") != -1 || this.editText.getText().toString().indexOf(";") != -1 || this.editText.getText().toString().indexOf("=") != -1) {
            this.inputLayout.setErrorEnabled(true);
            // Messages come from the message properties, with a built-in fallback text when the
            // key is missing.
            this.inputLayout.setError(ConfigLoader.loadMessageProperties((Context) this.owner.activity.activity).getProperty("DONOT_USE_LIMIT_WORD", "請勿使用特殊字元"));
            FunctionActivity.nameInvalid = true;
        } else if (this.editText.getText().toString().equals("")) {
            this.inputLayout.setErrorEnabled(true);
            this.inputLayout.setError(ConfigLoader.loadMessageProperties((Context) this.owner.activity.activity).getProperty("DONOT_USE_NULL", "群組名稱不可為空"));
            FunctionActivity.nameInvalid = true;
        } else {
            this.inputLayout.setErrorEnabled(false);
            FunctionActivity.nameInvalid = false;
        }

    }
}
