/*
 * Handles speech results posted by the fragment's onActivityResult. Message 0 puts the first
 * recognized phrase into the search box, or shows an error toast when no list arrived.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SpeechResultHandlerCallback implements Handler.Callback {
	final OptionFrameListFragment owner;

	SpeechResultHandlerCallback(OptionFrameListFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages other than 0 return false, leaving them to the Handler's own handleMessage.
		boolean isHanded = false;
		switch (msg.what) {
		case 0: {
			if (msg.obj != null) {
				@SuppressWarnings("unchecked")
				ArrayList<String> results = (ArrayList<String>) msg.obj;
				// Only the first entry is used, and an empty list would throw here.
				owner.searchEditText.setText(results.get(0));
			}
			else {
				ToastUtility.showToast(owner.activity, owner.props.getProperty("SPEECH_TO_TEXT_ERROR"));
			}
			isHanded = true;
			break;
		}
		}
		return isHanded;
	}
}
