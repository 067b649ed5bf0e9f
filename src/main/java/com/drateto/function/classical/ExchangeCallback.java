/*
 * Handles the server reply to a request made through an AlertDeleteListener and reaches the
 * fragment through owner.owner. A failure or a closed exchange shows a toast and posts message 1
 * to the fragment's UI handler. On success it may first mark the code "02" item as selected and
 * save that status. It then clears the fragment's query state and calls sendAlertRequest to query
 * again.
 */
package com.drateto.function.classical;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class ExchangeCallback implements ResponseHandler {

	final AlertDeleteListener owner;

    ExchangeCallback(AlertDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket response) {
        // Either a non-zero code or a non-zero errorCode counts as failure, and the reply's topic
        // text becomes the toast message.
        if (response.code != 0 || response.errorCode != 0) {
        	// request failed
        	ToastUtility.showToast(owner.owner.activity, response.topic);
        	owner.owner.uiHandler.sendEmptyMessage(1);
            return;
        }

        if (!ConfigLoader.isCode02Enabled()) {
            // turn on the notification item with code "02" and save the status
			ArrayList<SelectionItem> items = SelectionManager.getInstance().getItems();

			for(SelectionItem item : items){
				// Only the first item with code "02" is selected, because the loop stops there; if
				// none matches, the status is still saved unchanged.
				if(item.code.equals("02")){
					item.selected = true;
					break;
				}
			}

            AppHelper.saveNotificationStatus(owner.owner.activity);
		}

        // success, reset state and query values
        owner.owner.tempArgs.clear();
        owner.owner.pendingBundle.clear();
        owner.owner.rawValue = "";
        
        // This runs only after the reset above, so the new request starts from empty tempArgs, an
        // empty pendingBundle and an empty rawValue.
        owner.owner.sendAlertRequest();
    }

    @Override
    public void onClose() {
    	// A close is treated as a timeout: the message text comes from the owner's props, then
    	// message 1 is posted just as on failure.
    	ToastUtility.showToast(owner.owner.activity, owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    	owner.owner.uiHandler.sendEmptyMessage(1);
    }

}
