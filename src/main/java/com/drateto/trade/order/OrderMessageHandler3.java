/*
 * Dispatches order-screen messages on the handler's thread to the owning fragment by what-code.
 * Code 2 applies the item, 3 queries by the code in msg.obj, and 4 reloads stock data for a
 * non-empty selectedId. Codes 5 and 7 refresh quote or best-five data, then the spread and detail
 * view. Code 6 subscribes to quotes, and 8 resets the form and flags.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

// 委托处理消息器
class OrderMessageHandler3 extends Handler {

	final FutureOrderFragment2 owner;

	OrderMessageHandler3(FutureOrderFragment2 _owner){
		owner = _owner;
	}
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        
        case 2:
        	owner.applyItem();
        	break;
        	
        case 3:
			// Case 3 needs a non-null msg.obj, whose toString is used as the item code.
			String code = msg.obj.toString();
			owner.requestItemQuery(code);
			break;
			
        case 4:
			if(!owner.selectedId.equals("")){
				owner.priceEdited = false;
				owner.requestStockData(owner.selectedId);
			}
			break;
			
        case 5:
        	owner.applyQuote();
        	owner.adjustSpread();
        	owner.priceDetailView.setItemInfo(owner.stkItem, null);
        	break;
        	
        case 6: 
			if(owner.stkItem != null){
				owner.subscribeQuote(owner.stkItem.code);	
			}
			break;
			
        case 7:
			owner.refreshBestFive();
			owner.adjustSpread();
			owner.priceDetailView.setItemInfo(owner.stkItem, null);
			break;
			
        case 8:
			if(owner.orderSetup.isAllowReplace()){
				owner.resetForm(true);
			}
			
			owner.resetFlags();
			break;
        }
    }
}
