/*
 * Touch handler that reveals a password field's text while the finger is down and masks it again
 * on release.
 */
package com.drateto.securities.certificate;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class EyeTouchListener implements View.OnTouchListener{
    final CertificateFlow owner;
    final EditText editText;

    EyeTouchListener(CertificateFlow certificateFlow, EditText editText){
        this.owner=certificateFlow;
        this.editText=editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //记录光标位置
        int cursor = editText.getSelectionStart();
        // Only down and up change the input type; other actions leave it as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case MotionEvent.ACTION_UP:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
        // Changing the input type can move the cursor, so the saved position is put back after the
        // switch.
        editText.setSelection(cursor);
        //消耗掉touch事件
        return true;
    }
}
