/*
 * Handler callback for the detail fragment that loads fetched HTML into the web view and shows
 * stock dialogs. Message 0 stores the text in webContent, turning null into an empty string, and
 * loads it against the fragment's baseUrl. Message 1 takes an STKItem and either builds a
 * WarrantInfoDialog or shows an error dialog. When the order handler's canOrder accepts the item,
 * the dialog gets the confirm and cancel listeners, which call validateOrderWithFlag with flag 2
 * or 3.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.widget.WarrantInfoDialog;
import com.drateto.widget.text.DialogUtils;

class StockItemMessageHandler2 implements Handler.Callback {
    final PersonalMessageDetailFragment owner;

    StockItemMessageHandler2(PersonalMessageDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.webContent = (String) msg.obj;
                if (owner.webContent == null) {
                    owner.webContent = "";
                }
                // loadDataWithBaseURL resolves relative links in the HTML against baseUrl, and its
                // last argument is the history URL.
                owner.webView.loadDataWithBaseURL(owner.baseUrl, owner.webContent, "text/html", "utf-8", "root");
                return true;
            case 1:
                STKItem stockData = (STKItem) msg.obj;
                // The dialog needs an item with no error message and with both name and deal
                // present.
                if (stockData != null && stockData.errorMessage == null && stockData.name != null && stockData.deal != null) {
                    String[] guaranteeInfo = new String[]{stockData.code, stockData.marketType, stockData.name};
                    // canOrder decides below whether the dialog gets the order listeners or only
                    // the item actions.
                    boolean guaranteed = TradeRegistry.orderHandler.canOrder(stockData);
                    WarrantInfoDialog guaranteeDialog = new WarrantInfoDialog(owner.activity, guaranteeInfo, guaranteed);
                    guaranteeDialog.setTextScale(owner.screenHeightInches);
                    StockClickHandler clickHandler = new StockClickHandler(owner.activity, owner.host, owner.contentView);
                    // setOpenDetail(false) is applied only when the user is not logged in.
                    if (!owner.isLogin) {
                        clickHandler.setOpenDetail(false);
                    }
                    if (guaranteed) {
                        clickHandler.bindClickListeners(guaranteeDialog, stockData.marketType, stockData.code, stockData.name, new OrderConfirmClickListener(this, stockData, guaranteeDialog), new OrderCancelClickListener(this, stockData, guaranteeDialog));
                    } else {
                        clickHandler.bindItemActions(guaranteeDialog, stockData.marketType, stockData.code, stockData.name);
                    }
                    guaranteeDialog.showAtBottom();
                } else if (stockData == null || stockData.errorMessage == null) {
                    DialogUtils.createSimpleDialog(owner.activity, owner.props.getProperty("ERROR_ITEM")).show();
                } else {
                    DialogUtils.createSimpleDialog(owner.activity, stockData.errorMessage).show();
                }
                return true;
            default:
                return false;
        }
    }
}
