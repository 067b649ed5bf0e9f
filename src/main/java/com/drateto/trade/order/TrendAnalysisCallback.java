/*
 * Reply handler for the trend-analysis stock query. It dismisses the progress first, then opens
 * the trend-analysis event page for the first returned stock or shows an error toast.
 */
package com.drateto.trade.order;

import android.os.Bundle;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ToastUtility;

class TrendAnalysisCallback implements ResponseHandler {
    final TrendAnalysisClick parent;

    TrendAnalysisCallback( TrendAnalysisClick parent ) {
        super();
        this.parent = parent;
    }

    public void onMessage( ResponsePacket packet ) {
        parent.frame.accountManager.loginHelper.dismissProgress();

        // Success needs code and errorCode both 0; otherwise packet.topic becomes the toast.
        if ( packet.code == 0 && packet.errorCode == 0 ) {
            StockPage page = ParserTelegram.parseBytes(
                    ParserType.QUERY, packet.payload );

            // A null or empty list, or a null first entry, shows the GetStockOptionInfoError text;
            // from [A, B] only A is passed on.
            if ( page.stocks != null && !page.stocks.isEmpty() && page.stocks.get( 0 ) != null ) {
                Bundle bundle = new Bundle();
                bundle.putString( "FunctionType", "EventManager" );
                bundle.putString( "FunctionEvent", "TrendAnalysis" );
                Bundle config=new Bundle();
                config.putParcelable( "Item", page.stocks.get( 0 ) );
                bundle.putBundle( "Config", config );

                // restoreState receives FunctionType EventManager, FunctionEvent TrendAnalysis,
                // and the stock under Config/Item.
                parent.frame.pageView.restoreState( bundle );
            } else {
                ToastUtility.showToast( parent.frame.activity,
                        parent.frame.messageProperties.getProperty( "GetStockOptionInfoError" ) );
            }
        } else {
            ToastUtility.showToast( parent.frame.activity, packet.topic );
        }

    }

    /**
     * No reply arrived: the timeout message is shown, then progress is dismissed.
     */
    public void onClose() {
        ToastUtility.showToast( parent.frame.activity,
                parent.frame.messageProperties.getProperty( "WITH_SERVER_EXCHANGE_DATA_TIMEOUT" ) );
        parent.frame.accountManager.loginHelper.dismissProgress();
    }

}
