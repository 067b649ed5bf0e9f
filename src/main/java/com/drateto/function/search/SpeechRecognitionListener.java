/*
 * Receives the speech recognition activity result. For request code 1 with RESULT_OK and data, the
 * result list is posted to the owner's handler as message 17, which puts the first entry in the
 * search box. A failed or cancelled result shows the speech error toast, and other request codes
 * are ignored.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.speech.RecognizerIntent;

import com.drateto.function.object.ActivityResultListener;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SpeechRecognitionListener implements ActivityResultListener {

	final PopupSearchView owner;

	SpeechRecognitionListener(PopupSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // speech recognition request
			if (resultCode == Activity.RESULT_OK && null != data) {
				ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				Message message = Message.obtain();
				message.what = 17;
				message.obj = result;
				owner.handler.sendMessage(message);
				break;
			} else {
				ToastUtility.showToast(owner.activity, owner.labelProps
						.getProperty("SPEECH_TO_TEXT_ERROR"));
			}
		}
	}

}
