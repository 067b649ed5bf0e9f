/*
 * Turns Handler messages into UI actions, reading the activity, callback and editText from
 * AddCustomDialog's static fields. The what code picks the action: 0 finishes the callback and
 * toasts msg.obj, 1 finishes it and shows a no-match alert, 2 toggles the soft keyboard, and 17
 * puts a speech result into editText. Handled codes return true; any other code returns false so
 * the Handler may process the message itself.
 */
package com.drateto.function.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

final class MessageHandlerCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (AddCustomDialog.callback != null) {
                    AddCustomDialog.callback.onFinish();
                }
                // A null obj shows an empty toast rather than the text "null".
                ToastUtility.showToast(AddCustomDialog.activity, msg.obj != null ? msg.obj.toString() : "");
                return true;
            case 1:
                if (AddCustomDialog.callback != null) {
                    AddCustomDialog.callback.onFinish();
                }
                // Each property lookup calls loadMessageProperties again. Missing keys give an
                // empty title and message, while the button label falls back to its own default.
                DialogUtils.createTwoButtonDialog(AddCustomDialog.activity, android.R.drawable.ic_dialog_alert,
                        ConfigLoader.loadMessageProperties(AddCustomDialog.activity).getProperty("MSG_NOTIFICATION", ""),
                        ConfigLoader.loadMessageProperties(AddCustomDialog.activity).getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""),
                        ConfigLoader.loadMessageProperties(AddCustomDialog.activity).getProperty("CLOSE", "\u95dc\u9589"),
                        new DialogDismissClickListener(this), false).show();
                return true;
            case 2:
                // toggleSoftInput flips the keyboard's state; HIDE_NOT_ALWAYS is the flag used
                // when the toggle hides it.
                InputMethodManager inputMethodManager = (InputMethodManager) AddCustomDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            case 17:
                // speech recognition result
                if (msg.obj != null) {
                    // msg.obj is cast to a list of strings, and only its first entry is put into
                    // editText.
                    ArrayList<String> result = (ArrayList<String>) msg.obj;
                    AddCustomDialog.editText.setText(result.get(0));
                } else {
                    // A null obj is taken as a failed recognition and shows the
                    // SPEECH_TO_TEXT_ERROR text as a toast.
                    ToastUtility.showToast(AddCustomDialog.activity, ConfigLoader.loadMessageProperties(AddCustomDialog.activity).getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                return true;
        }
        return false;
    }

}
