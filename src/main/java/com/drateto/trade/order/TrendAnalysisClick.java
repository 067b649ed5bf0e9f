/*
 * Sends a stock query for the dialog's code on the "S" channel and closes the dialog;
 * TrendAnalysisCallback opens the trend-analysis page when the reply arrives.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.widget.WarrantFeatureDialog;

class TrendAnalysisClick implements View.OnClickListener {
    final NewOrderFrame frame;
    final String stockCode;
    final WarrantFeatureDialog dialog;

    TrendAnalysisClick( NewOrderFrame frame,
                                String stockCode,
                                WarrantFeatureDialog dialog ) {
        super();
        this.frame = frame;
        this.stockCode = stockCode;
        this.dialog = dialog;
    }

    public void onClick( View v ) {
        /// 傳送電文
        TelegramRequestBuilder builder = TelegramRequestBuilder.getInstance();
        String bytes = builder.buildStockQuery( stockCode );

        int ret = PublishTelegram.getInstance().query( "S", bytes,
                new TrendAnalysisCallback( this ) );
        // A negative result means the query was not sent, so progress is dismissed here rather
        // than in the callback.
        if ( ret < 0 ) {
            frame.accountManager.loginHelper.dismissProgress();
        }

        // The dialog closes regardless of the send result.
        dialog.dismiss();
    }

}
