package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

/**
 * Dispatches page updates by msg.what.
 */
class StockOrderHandler extends Handler {
   final StockOrderFragment page;

   StockOrderHandler(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void handleMessage(Message msg) {
      // Messages arriving after the page is stopped are dropped.
      if (!this.page.stopped) {
         // 2 runs after a stock loads: both sides reset, info filled, pending arguments applied
         // once, fields initialized, then 13 posted for the status dialog.
         if (msg.what == 2) {
            this.page.resetBuy(false);
            this.page.resetSell(false);
            this.page.fillStockInfo();
            if (this.page.pendingLoad) {
               // Cleared before applyStockArgs() so the arguments are applied only once.
               this.page.pendingLoad = false;
               this.page.applyStockArgs();
            }

            this.page.initOrderFields();
            this.page.updateTradeTypeState();
            this.page.resetFlags();
            if (this.page.dayTradeOnly) {
               this.page.setDatTradeVisible(true, "");
            }

            if (this.page.priceDetailView != null) {
               this.page.priceDetailView.setItemInfo(this.page.stkItem, null);
            }

            this.page.uiHandler.sendEmptyMessage(13);
         } else if (msg.what == 0) {
            this.page.showBestFive();
            if (this.page.priceDetailView != null) {
               this.page.priceDetailView.setItemInfo(this.page.stkItem, null);
            }
         } else if (msg.what == 1) {
            this.page.refreshMarginInfo();
         } else if (msg.what == 4) {
            this.page.showMarginHtml();
         } else if (msg.what == 3) {
            // For 3 msg.obj must be an AccountsObject; for 5, 7 and 16 it must be a String.
            this.page.showConfirmSpecDialog((AccountsObject)msg.obj);
         } else if (msg.what == 5) {
            this.page.showJumpOrderDialog((String)msg.obj);
         } else if (msg.what == 16) {
            String message = (String)msg.obj;
            AccountDialog.showAlert(this.page.orderListener, message);
         } else if (msg.what == 6) {
            // 6 is posted by the touch listeners; it clears the form for a new stock and clears popupVisible.
            this.page.clearForNewStock();
            this.page.resetFlags();
            this.page.popupVisible = false;
         } else if (msg.what == 7) {
            FragmentPageView pageView = (FragmentPageView) this.page.activity;
            // 7 requests the stock id in msg.obj; QuoteSelectCallback loads it when the item
            // arrives.
            QuoteSelectCallback selCallback = new QuoteSelectCallback(this);
            String stockId = (String)msg.obj;
            int mode = 1;
            pageView.showPopupWithTag(selCallback, stockId, mode);
         } else if (msg.what == 10) {
            this.page.showAlertSimple();
         } else if (msg.what == 12) {
            this.page.requestMargin("0");
         } else if (msg.what == 13) {
            this.page.showStockStatusDialog();
         } else if (msg.what == 8) {
            this.page.showMarginInfo(true);
         } else if (msg.what == 14) {
            this.page.showAlertInfo();
         } else if (msg.what == 15) {
            SecurityUtil.showSecurityNotice(this.page.activity);
         }

      }
   }
}
