/*
 * Message handler that maps what-code 0 to requesting the item list and 1 to the account-ready
 * step; any other code is ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class FirstStepHandler extends Handler{
	
	final FutureOrderFragment2 owner;
	
	FirstStepHandler(FutureOrderFragment2 _owner){
		// The no-argument Handler constructor ties this handler to the looper of the constructing
		// thread, so messages are handled on that thread.
		super();
		owner = _owner;
	}
	
	@Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        case 0:
        	owner.requestItemList();
        	break;
        case 1:
        	owner.onAccountReady();
        	break;
        }
    }
}
