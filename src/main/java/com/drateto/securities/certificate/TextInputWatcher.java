/*
 * Watches a text field and empties it when the last character typed is outside the single-byte
 * range, such as a full-width or Chinese character, and shows an error through the flow's host.
 */
package com.drateto.securities.certificate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class TextInputWatcher implements TextWatcher {
    final CertificateFlow2 manager;
    EditText editText = null;

    public TextInputWatcher(CertificateFlow2 flow, EditText editText) {
        manager = flow;
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            // Only the last character is tested. For input ab中 that character is 中, which matches,
            // so the field is emptied.
            String a = s.toString().substring(s.toString().length() - 1, s.toString().length());
            // 如果最後輸入的是全形字元或中文,則打印提示信息並清空輸入框
            if (a.matches("[^\\x00-\\xff]") || a.matches("[\\u4e00-\\u9fa5]+")) {// 如果有中文符號或中文
                manager.host.onError("輸入格式有誤,請重新輸入!");
                // Clearing calls onTextChanged again with empty text, and the length check at the
                // top skips that call.
                editText.setText("");
                editText.setSelection(0);
            }
        }
    }

    public void afterTextChanged(Editable s) {

    }

}
