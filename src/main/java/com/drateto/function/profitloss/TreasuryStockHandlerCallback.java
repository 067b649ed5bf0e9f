/*
 * Applies query results to the fragment's views on the handler's thread. For message 0 it reads
 * stockList and enabled: it waits while data is pending, shows the no-data label when no list is
 * left, or binds the list and expands every group.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TreasuryStockHandlerCallback implements Handler.Callback
{
    final TreasuryStockFragment fragment;
    
    TreasuryStockHandlerCallback(TreasuryStockFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public boolean handleMessage(Message msg)
    {
        boolean handled = false;
        switch (msg.what)
        {
        case 0:
            handled = true;
            // Null list while enabled means a reply is still pending, so the views are left
            // unchanged.
            if (fragment.stockList == null && fragment.enabled)
                break;
            if (fragment.stockList == null)
            {
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.noDataLabel.setVisibility(View.VISIBLE);
            }
            else
            {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.noDataLabel.setVisibility(View.GONE);
                     fragment.adapter.setData(fragment.stockList);
            		 // Expands groups from last to first; for three records it expands 2, 1, 0, so
            		 // all are open.
            		 for(int i=0;i<fragment.stockList.size();i++){
             			fragment.listView.expandGroup(fragment.stockList.size() - i -1);
             		}
                fragment.adapter.notifyDataSetChanged();
            }
            break;
        
        default:
            break;
        }
        
        // Reports handled only for message 0; other codes fall through to the Handler's own
        // handling.
        return handled;
    }
}
