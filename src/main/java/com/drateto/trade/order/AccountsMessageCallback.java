/*
 * Handles replies posted to an order fragment's handler. For what code 99 it calls notifyDismiss
 * and passes a message to the hosting activity when that activity implements
 * ActiveMessageCallback.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.securities.message.ActiveMessageCallback;
import com.drateto.securities.object.AccountsObject;

class AccountsMessageCallback implements Handler.Callback
{
	final AbstractOrderFragment activity;

	AccountsMessageCallback(AbstractOrderFragment activity)
	{
		this.activity = activity;
	}

	@Override public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 99:
                activity.notifyDismiss();
				AccountsObject message = (AccountsObject) msg.obj;
				// When the reply has no text, the localized O_DONE message from accInfo is used
				// instead.
				String showMessage = TextUtils.isEmpty(message.getMSG()) ? activity.accInfo.getMessage("O_DONE") : message.getMSG();
				if(activity.activity instanceof ActiveMessageCallback){
					((ActiveMessageCallback) activity.activity).onMessageAction(showMessage);
				}
				break;
		}
		// Every message, matched or not, is reported as handled.
		return true;
	}
}
