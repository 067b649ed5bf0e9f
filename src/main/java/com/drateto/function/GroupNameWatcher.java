/*
 * Checks a group name as it is typed in the rename dialog. The parent's onTextChanged runs first,
 * then the whole text is tested. Any of @ : ; = or an empty text shows an error under the input
 * layout and sets the static FunctionActivity.nameInvalid flag. RenameConfirmListener reads that
 * flag before it accepts the name.
 */
package com.drateto.function;

import android.content.Context;
import android.support.design.widget.TextInputLayout;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ByteLengthFilter;
import com.drateto.widget.DratetoEditText;

class GroupNameWatcher extends ByteLengthFilter {
    final RenameGroupClickListener clickListener;
    final DratetoEditText editText;
    final TextInputLayout inputLayout;

    GroupNameWatcher(RenameGroupClickListener renameGroupClickListener, int maxBytes, DratetoEditText dratetoEditText, TextInputLayout textInputLayout) {
        super(maxBytes);
        this.clickListener = renameGroupClickListener;
        this.editText = dratetoEditText;
        this.inputLayout = textInputLayout;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        // The check covers the full current text, not only the changed span. For example "A=B"
        // fails here, while "AB" goes on to the empty check.
        if (this.editText.getText().toString().indexOf("@") != -1 || this.editText.getText().toString().indexOf(":") != -1 || this.editText.getText().toString().indexOf(";") != -1 || this.editText.getText().toString().indexOf("=") != -1) {
            this.inputLayout.setErrorEnabled(true);
            this.inputLayout.setError(ConfigLoader.loadMessageProperties((Context) this.clickListener.fragment.activity).getProperty("DONOT_USE_LIMIT_WORD", "請勿使用特殊字元"));
            // nameInvalid is static. RenameCancelListener also clears it, so a cancelled dialog
            // does not leave the next one blocked.
            FunctionActivity.nameInvalid = true;
        } else if (this.editText.getText().toString().equals("")) {
            this.inputLayout.setErrorEnabled(true);
            this.inputLayout.setError(ConfigLoader.loadMessageProperties((Context) this.clickListener.fragment.activity).getProperty("DONOT_USE_NULL", "群組名稱不可為空"));
            FunctionActivity.nameInvalid = true;
        } else {
            // Turning error display off also removes the message set by either branch above.
            this.inputLayout.setErrorEnabled(false);
            FunctionActivity.nameInvalid = false;
        }
    }
}
