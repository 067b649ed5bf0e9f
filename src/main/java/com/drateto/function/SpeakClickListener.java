package com.drateto.function;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

/**
 * The voice button of the quote search boxes. It starts the system speech recognizer from the
 * fragment, so that the fragment's own onActivityResult receives the spoken text: request code
 * 1, except QuoteListFragment and BaseFutureFrame, which match 1001.
 */
class SpeakClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final int requestCode;

    SpeakClickListener(BaseFragment fragment) {
        this(fragment, 1);
    }

    SpeakClickListener(QuoteListFragment fragment) {
        this(fragment, 1001);
    }

    SpeakClickListener(BaseFutureFrame fragment) {
        this(fragment, 1001);
    }

    private SpeakClickListener(BaseFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        fragment.startActivityForResult(intent, requestCode);
    }
}
