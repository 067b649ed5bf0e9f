/*
 * Runs a search from the input field. It hides the keyboard, stores the trimmed text in
 * searchCommand, calls searchCommandRun with that text, and then empties the field.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.widget.DratetoEditText;

class SearchClickListener7 implements View.OnClickListener {
    final AlertSettingFragment owner;
    final DratetoEditText input;

    SearchClickListener7(AlertSettingFragment owner, DratetoEditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        AppHelper.hideSoftKeyboard(this.owner.activity, view);
        this.owner.searchCommand = this.input.getText().toString().trim();
        this.owner.searchCommandRun(this.owner.searchCommand);
        // The field is cleared only after its text has been read and used.
        this.input.setText((CharSequence) null);
    }
}
