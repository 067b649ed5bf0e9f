/*
 * Handler callback on the cooperation detail page that receives the queried stock item as message
 * 1. It either shows an error dialog or opens a WarrantInfoDialog with actions for that item. Any
 * other message code returns false and is left to other handling.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;
import com.drateto.widget.text.DialogUtils;

class ItemMessageHandler implements Handler.Callback {
	
	final CooperationAreaDetail detail;
	
	ItemMessageHandler(CooperationAreaDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public boolean handleMessage(Message msg) {
	
		boolean ret = false;
		switch(msg.what)
		{
		case 1:
			STKItem i = (STKItem) msg.obj;
			// An item is shown only when it exists, has no category2, and has both marketType and
			// type. A category2 text becomes the dialog message, and every other failure shows
			// ERROR_ITEM.
			if(i == null || (i != null && i.category2 != null) || (i != null && i.marketType == null) || (i != null && i.type == null))
			{
				if(i != null && i.category2 != null)
				{
					DialogUtils.createSimpleDialog(detail.activity, i.category2).show();
				}
				else{
					DialogUtils.createSimpleDialog(detail.activity, detail.props.getProperty("ERROR_ITEM")).show();
				}
			}
			else
			{
				// The dialog receives the code, name and marketType, in that order.
				String[] para = new String[3];
				para[0] = i.code;
				para[1] = i.name;
				para[2] = i.marketType;
				// canOrder decides whether the dialog offers order buttons. With them, confirm and
				// cancel listeners are bound; otherwise only the item actions are bound.
				boolean add = TradeRegistry.orderHandler.canOrder(i);
				WarrantInfoDialog dialog = new WarrantInfoDialog(detail.activity, para, add);
				dialog.setTextScale(detail.heightRatio);
				StockClickHandler handler = new StockClickHandler(detail.activity, detail.host, detail.webView);
				// When charging is disabled on the detail page, the handler's open-detail action
				// is turned off.
				if(!detail.chargeEnabled)
					handler.setOpenDetail(false);
				if(add)
					handler.bindClickListeners(dialog, i.name, i.code, i.marketType, new OrderConfirmClickListener2(this, i, dialog), new OrderCancelClickListener2(this, i, dialog));
				else
					handler.bindItemActions(dialog, i.name, i.code, i.marketType);
				dialog.showAtBottom();
			}
			
			ret = true;
			break;
		}
		return ret;
	}
}
