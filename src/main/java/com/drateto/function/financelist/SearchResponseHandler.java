/*
 * Handles the reply to one of the four related queries, with topic holding the query type; type B
 * uses parseExtendedInfo and the others use the flagged parser. Each reply or close raises the
 * adapter's pendingResponses. A non-empty result posts resultRunnable, and the fourth event also
 * posts it while matchFound is still false.
 */
package com.drateto.function.financelist;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.utility.ToastUtility;

class SearchResponseHandler implements ResponseHandler
{
   final private String topic;
   final CustomItemAdapter adapter;

   SearchResponseHandler(CustomItemAdapter adapter, String topic)
   {
      this.adapter = adapter;
      this.topic = topic;
   }

   @Override
   public void onMessage(ResponsePacket data)
   {
      adapter.pendingResponses++;

      if ( data.code == 0 && data.errorCode == 0 )
      {
         ExtendedInfo info = null;

         try
         {
            if ( topic.equals("B") )
            {
               info = ParserTelegram.parseExtendedInfo(new String(data.payload));
            }
            else
            {
               info = ParserTelegram.parseExtendedInfoFlagged(new String(data.payload), true);
            }
         }
         catch ( Exception e )
         {
            e.getStackTrace();
         }

         if ( info != null && info.items != null && info.items.size() > 0 )
         {
            // matchFound is set here only when the reply with results is the fourth event. Results
            // on the second reply post the runnable while matchFound is false, which opens the
            // popup at once.
            if ( adapter.pendingResponses == 4 )
            {
               adapter.matchFound = true;
            }
            adapter.handler.post(adapter.resultRunnable);
         }
      }
      else
      {
         ToastUtility.showToast(adapter.activity, data.topic);
      }

      if ( adapter.matchFound == false && adapter.pendingResponses == 4 )
      {
         adapter.handler.post(adapter.resultRunnable);
      }
   }

   @Override
   public void onClose()
   {
      // A closed connection counts as an answered query, so the count can still reach four.
      adapter.pendingResponses++;

      if ( adapter.matchFound == false && adapter.pendingResponses == 4 )
      {
         adapter.handler.post(adapter.resultRunnable);
      }
      ToastUtility.showToast(adapter.activity, adapter.mProperties.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
   }
}
