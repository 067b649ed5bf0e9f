/*
 * Handles the responses to file queries published by LoginFlowRequester.requestAuth. When both
 * codes are 0, the payload is parsed into a Bundle, and its NAME, STATUS, VERSION and DATA go to
 * the adapter's flowListener. A closed connection or any nonzero code shows the GetFileTimeout
 * text and ends the app.
 */
package com.drateto.trade.account;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class FileDownloadCallback implements ResponseHandler
{
    final AccountLoginAdapter owner;

    FileDownloadCallback(AccountLoginAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClose()
    {
        // The toast is requested before exitApp, which finishes the activity and then ends the
        // process.
        ToastUtility.showToast(owner.activity, owner.resourceProperties.getProperty("GetFileTimeout"));
        owner.exitApp();
    }

    @Override
    public void onMessage(ResponsePacket packet)
    {
        if (packet.code == 0 && packet.errorCode == 0)
        {
            Bundle bundle = ParserTelegram.parseBundle(packet.payload);
            if (owner.flowListener != null)
            {
                // With no auth listener registered, the parsed result is discarded and the login
                // flow gets no answer.
                owner.flowListener.onAuthResult(bundle.getString("NAME"), bundle.getByte("STATUS"), bundle.getByteArray("VERSION"), bundle.getByteArray("DATA"));
            }
        } // end of if
        else
        {
            ToastUtility.showToast(owner.activity, owner.resourceProperties.getProperty("GetFileTimeout"));
            owner.exitApp();
        }
    }
}
