/*
 * Converts login flow message codes into loginHelper codes. Code 0 becomes 3 and code 1 stays 1,
 * both carrying msg.obj as a String; code 2 becomes 4 with the DATA_LOAD text, and code 3 becomes
 * 5 with no content. Any other code is dropped.
 */
package com.drateto.trade.account;

import android.os.Message;

import com.drateto.loginflow.MessageListener;
import com.drateto.securities.object.ACCInfo;

class LoginMessageHandler implements MessageListener
{
    final AccountLoginAdapter owner;

    LoginMessageHandler(AccountLoginAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void sendMessage(Message msg)
    {
        int type = msg.what;

        if (type == 0)
        {
            // msg.obj must be a String or null here, because it is cast before forwarding.
            sendMessage(3, (String) msg.obj);
        } // end of if
        else if (type == 1)
        {
            sendMessage(1, (String) msg.obj);
        } // end of if
        else if (type == 2)
        {
            sendMessage(4, ACCInfo.getInstance().getMessage("DATA_LOAD"));
        } // end of if
        else if (type == 3)
        {
            sendMessage(5, null);
        } // end of if
    }

    private void sendMessage(int type, Object content)
    {
        // A fresh pooled Message is built rather than reusing the incoming one, whose what value
        // differs.
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = content;
        owner.loginHelper.handleMessage(msg);
    }
}
