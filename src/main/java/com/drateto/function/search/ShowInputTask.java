/*
 * Runnable that, when run, asks the input method service from the edit text's own context to show
 * the soft keyboard for that edit text.
 */
package com.drateto.function.search;

import android.view.inputmethod.InputMethodManager;

import com.drateto.widget.DratetoEditText;

class ShowInputTask implements Runnable {

    final BaseSearchView host;
    final DratetoEditText editText;

    ShowInputTask(BaseSearchView host, DratetoEditText editText) {
        this.host = host;
        this.editText = editText;
    }

    @Override
    public void run() {
        ((InputMethodManager)this.editText.getContext().getSystemService("input_method")).showSoftInput(this.editText, 0);
    }
}
