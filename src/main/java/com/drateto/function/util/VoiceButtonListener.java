package com.drateto.function.util;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * The voice button of the search boxes: starts the system speech recognizer with request code 1,
 * whose result the registered SpeechResultListener turns into the search text.
 */
public class VoiceButtonListener implements View.OnClickListener {
    final Activity activity;

    public VoiceButtonListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        activity.startActivityForResult(intent, 1);
    }
}
