/*
 * Receives the activity result for request code 1 and forwards the recognizer's candidate list to
 * the owner's UI handler as message 14. A result other than RESULT_OK, or a missing intent, shows
 * the speech error toast instead. Results for any other request code are ignored.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.speech.RecognizerIntent;

import com.drateto.function.object.ActivityResultListener;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SpeechResultListener implements ActivityResultListener{
	final AlertSettingSearchView owner;
	
	SpeechResultListener(AlertSettingSearchView owner){
		this.owner=owner;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK && data != null) {
					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					Message m = Message.obtain();
					m.what = 14;
					
					m.obj = text;
					owner.uiHandler.sendMessage(m);
				}else
					ToastUtility.showToast(owner.activity,owner.stringProps.getProperty("SPEECH_TO_TEXT_ERROR"));
		}
	}
}
