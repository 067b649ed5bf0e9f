/*
 * Dispatches UI messages for the order fragment by their what code, each code calling one or a few
 * fragment methods. Codes 3, 5 and 16 read msg.obj as an AccountsObject, a String and a TradeInfo.
 * Codes not listed, such as 9 or 11, are ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.utility.SecurityUtil;

class OrderMessageHandler extends Handler {
    final TradeOrderFragment parent;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so
     * handleMessage runs on that thread.
     */
    OrderMessageHandler( TradeOrderFragment parent ) {
        super();
        this.parent = parent;
    }

    @Override
    public void handleMessage( Message msg ) {

        if ( msg.what == 2 ) {// refresh
            parent.refreshStockView();
            // fillPending is a one-shot flag: it is cleared before fillOrderFields runs, so only
            // the first refresh after it is set fills the fields.
            if ( parent.fillPending ) {
                parent.fillPending = false;
                parent.fillOrderFields();
            }
            parent.showTelegramInfo();

            // Code 13 is queued rather than called directly, so the status dialog comes after this
            // refresh finishes; when uiHandler is this handler, the code-13 branch below shows it.
            parent.uiHandler.sendEmptyMessage( 13 );
        } else if ( msg.what == 0 ) {
            parent.updatePriceTexts();
        } else if ( msg.what == 1 ) {
            parent.hideLoanInfo();
        } else if ( msg.what == 4 ) {
            parent.showMarginQuota();
        } else if ( msg.what == 3 ) {// 顯示確認對話框
            // The sender must put the matching type in msg.obj, or the cast throws
            // ClassCastException.
            parent.showConfirmDialog( ( AccountsObject ) msg.obj );
        } else if ( msg.what == 5 ) {// 顯示其他訊息
            parent.showMsgDialog( ( String ) msg.obj );
        } else if ( msg.what == 6 ) {// 重設所有資料
            // Form values are reset before the flags.
            parent.resetForm();
            parent.resetFlags();
        } else if ( msg.what == 7 ) {// 股票查詢
            parent.requestStockEvent();
        } else if ( msg.what == 10 ) {
            parent.showSimpleInfo( parent.infoView, parent.alertInfo );
        } else if ( msg.what == 12 ) {// 讀取報價
            parent.queryByCode( "0" );
        } else if ( msg.what == 13 ) {// 狀態訊息更新
            parent.showStockStatusDialog();
        } else if ( msg.what == 8 ) {// 刷新融資資訊
            parent.showMarginInfo( true );
        } else if ( msg.what == 14 ) {// 事件性提醒
            parent.showStockAlert();
        } else if ( msg.what == 15 ) {
            parent.checkAccountTradable();
        } else if ( msg.what == 16 ) {
            TradeInfo trade = ( TradeInfo ) msg.obj;
            View tradeRoot = parent.buildTradeInfoView( trade );

            // 更新view
            parent.updateAccountView( tradeRoot, trade );
        } else if ( msg.what == 17 ) {
            SecurityUtil.restartLogin( parent.activity );
        }
    }

}
