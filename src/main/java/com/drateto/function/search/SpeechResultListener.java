/*
 * Receives the speech recognition activity result for request code 1. With RESULT_OK and data, the
 * result list is posted as message 17, whose handler puts the first entry in the search box.
 * Otherwise the speech error toast is shown, and any other request code is ignored.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.speech.RecognizerIntent;

import com.drateto.function.object.ActivityResultListener;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SpeechResultListener implements ActivityResultListener {

	final PopupSearchView owner;

	SpeechResultListener(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // speech recognition request
			if (resultCode == Activity.RESULT_OK && null != data) {
				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				Message message = Message.obtain();
				message.what = 17;
				message.obj = text;
				owner.handler.sendMessage(message);
				break;
			} else {
				ToastUtility.showToast(owner.activity,
						owner.labelProps.getProperty("SPEECH_TO_TEXT_ERROR"));
			}
		}
	}

}
