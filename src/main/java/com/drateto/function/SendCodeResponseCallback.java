/*
 * Handles the reply to the SMS-code request and turns it into state-handler messages. A first line
 * whose code after its two-character prefix is "0" posts message 0, which reveals the code input.
 * Any other result posts message 2 with the second line's text, unlocking the number entry. A
 * transport failure posts message 2 with the packet topic.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;

class SendCodeResponseCallback implements ResponseHandler {
    final MobileAuthorizeChangeFragment fragment;

    SendCodeResponseCallback(MobileAuthorizeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        // 2 is queued before 8, so the controls are unlocked before 8 clears the host data and
        // removes any messages still queued.
        fragment.stateHandler.sendEmptyMessage(2);
        fragment.stateHandler.sendEmptyMessage(8);
    }

    @Override
    public void onMessage(ResponsePacket packet) {
        if (packet.code == 0 && packet.errorCode == 0) {
            String payload = AppHelper.bytesToUtf8String(packet.payload);

            String[] response = payload.split("\n");

            // Keeps only the text before a carriage return. For example, "ab0\r" becomes "ab0",
            // and its suffix after two characters, "0", means success.
            if (response[0].contains("\r")) {
                String[] splitArray = response[0].split("\r");
                response[0] = splitArray[0];
            }

            // The first line carries the result code after a two-character prefix
            if (response[0].subSequence(2, response[0].length()).toString().equals("0")) {
                fragment.stateHandler.sendEmptyMessage(0);
            } else {
                Message errorMsg = new Message();
                errorMsg.what = 2;
                // The error text is the second line minus its two-character prefix, so a failure
                // reply needs at least two lines.
                errorMsg.obj = response[1].subSequence(2, response[1].length());

                fragment.stateHandler.sendMessage(errorMsg);
            }
        } else {
            Message errorMsg = new Message();
            errorMsg.what = 2;
            errorMsg.obj = packet.topic;

            fragment.stateHandler.sendMessage(errorMsg);
        }
    }
}
