/*
 * Callback behind BaseFutureFrame's speechHandler. For message 0, the first recognized string
 * becomes the search text, and a null result list shows the speech error toast. Any other message
 * code returns false, leaving the message to the Handler's own handleMessage.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class SpeechResultHandler implements Handler.Callback{

	final BaseFutureFrame frame;

	SpeechResultHandler(BaseFutureFrame frame){
		this.frame = frame;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean isProcessed = true;
		switch (msg.what) {
			case 0 :

				if (msg.obj != null) {
					ArrayList<String> results = (ArrayList<String>)msg.obj;
					// Only the top candidate is used; the rest of the list is ignored.
					frame.searchInput.setText(results.get(0));

				} else {
					ToastUtility.showToast(frame.activity, frame.props.getProperty("SPEECH_TO_TEXT_ERROR"));
				}

				break;

			default :
				isProcessed = false;
		}

		return isProcessed;
	}

}
