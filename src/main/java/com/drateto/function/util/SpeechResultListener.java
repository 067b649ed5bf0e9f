/*
 * Receives activity results. For request code 1 with RESULT_OK and data, it forwards the
 * recognizer's result list to AddCustomDialog.handler as message 17. Any other result for that
 * code shows a speech-to-text error toast. Results for other request codes are ignored.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.speech.RecognizerIntent;

import com.drateto.function.object.ActivityResultListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

/**
 * 處理語音轉文字功能的callback, 收到語音轉文字結果會觸發
 */
final class SpeechResultListener implements ActivityResultListener {
    final Activity activity;

    SpeechResultListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // 取得轉換後的文字
                    ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    Message m = Message.obtain();
                    m.what = 17;
                    // The list is null when the result carries no EXTRA_RESULTS, and the handler
                    // receives it as is.
                    m.obj = text;
                    AddCustomDialog.handler.sendMessage(m);
                } else {
                    ToastUtility.showToast(activity, ConfigLoader.loadMessageProperties(activity)
                            .getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                break;
            }
        }
    }
}
