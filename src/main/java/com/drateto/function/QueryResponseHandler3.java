/*
 * Receives the reply to the frame's stock query. A packet whose code and errorCode are both 0 is
 * parsed, and its first stock goes to updateStock; any other packet has its topic shown in a
 * dialog through UI message 4. In both cases, and also on close, querying is cleared, queryFailed
 * is set and the host data cleared; a reply also posts message 8.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryResponseHandler3 implements ResponseHandler {
   final StockDetailFrame owner;

   @Override
   public void onMessage( ResponsePacket packet )
   {
      // Replies after the frame's view is destroyed are dropped without touching its state.
      if ( owner.viewDestroyed )
      {
         return;
      }

      owner.querying = false;
      owner.queryFailed = true;
      STKItem stkItem;
      if ( packet.code == 0
              && packet.errorCode == 0 )
      {
         stkItem = ParserTelegram
                 .parseBytes(
                         ParserTelegram.ParserType.QUERY,
                         ConfigLoader.copyBytes(packet.payload)).stocks.get(0);

         owner.updateStock(stkItem);
      }
      else
      {
         Message dialogMessage = new Message();
         dialogMessage.what = 4;
         dialogMessage.obj = packet.topic;
         owner.uiHandler.sendMessage(dialogMessage);
      }
      owner.host.clearData();

      // Even with zero delay, message 8 goes through the handler queue and runs after messages
      // already queued.
      owner.uiHandler.sendEmptyMessageDelayed( 8 , 0 );
   }

   @Override
   public void onClose()
   {
       owner.querying = false;
       owner.queryFailed = true;
       // On a close, only a timeout toast from props is shown: no dialog and no message 8.
       ToastUtility.showToast(owner.activity, owner.props.getProperty( "WITH_SERVER_EXCHANGE_DATA_TIMEOUT") );
       owner.host.clearData();
   }


   QueryResponseHandler3( StockDetailFrame owner )
   {
       this.owner = owner;
   }
}
