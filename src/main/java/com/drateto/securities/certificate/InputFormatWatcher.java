/*
 * Rejects characters outside U+0000-U+00FF in an EditText. Before each change it checks the last
 * character of the current text, and if that character is out of range it reports an error and
 * empties the field.
 */
package com.drateto.securities.certificate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class InputFormatWatcher implements TextWatcher {

    /**
     * The EditText item.
     */
    final EditText editText;

    final CertificateFlow2 owner;

    private boolean clearing;

    /**
     * Instantiates a new Input format watcher.
     *
     * @param owner the owner
     * @param item  the item
     */
    InputFormatWatcher(CertificateFlow2 owner,
                       EditText item) {
        this.owner = owner;
        editText = item;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        // The check sees the text as it was before the pending change. Empty text is skipped, so
        // the substring always has a character to take.
        if (!clearing && s.toString().length() > 0) {
            // 取最後一個字元
            final String last = s.toString().substring(
                    s.toString().length() - 1,
                    s.toString().length());
            if (last.matches("[^\\x00-\\xff]")
                    || last.matches("[\\u4e00-\\u9fa5]+") // 全型
                    ) {
                owner.host.onError("輸入格式有誤,請重新輸入!");
                // setText triggers this watcher again, and clearing makes that nested call skip
                // the check. The cursor is then placed at the start of the now empty field.
                clearing = true;
                editText.setText("");
                clearing = false;
                editText.setSelection(0);// 開始的位置設在開頭
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }
}
