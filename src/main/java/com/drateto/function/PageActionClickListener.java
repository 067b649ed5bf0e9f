/*
 * Handles a choice in the paging menu. It moves the fragment's currentPage back or forward, or
 * leaves it unchanged for a reload, then asks the server for that page again. menuActions is
 * parallel to the dialog's items, so the tapped index selects the action key.
 */
package com.drateto.function;

import android.content.DialogInterface;

import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;

class PageActionClickListener implements DialogInterface.OnClickListener
{
    final PageNavClickListener navListener;
    final String[] menuActions;

    PageActionClickListener(PageNavClickListener ref, String[] astring)
    {
        navListener = ref;
        menuActions = astring;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (menuActions[which].equals("previous"))
        {
            navListener.fragment.currentPage--;
        }
        else if (menuActions[which].equals("next"))
        {
            navListener.fragment.currentPage++;
        }
        else if (menuActions[which].equals("reload"))
        {
            
        }
        // The page is sent zero-based, and the page size comes from RISK_HEDGING_MAX_PAGE. For
        // example, currentPage 3 is sent as "2".
        String request = TelegramRequestBuilder.getInstance().buildHedgeQuery(navListener.fragment.hedgeId,
                navListener.fragment.strategyType, navListener.fragment.productCode,
                navListener.fragment.maturityDate, navListener.fragment.contractCode,
                navListener.fragment.props.getProperty("RISK_HEDGING_MAX_PAGE"),
                navListener.fragment.currentPage - 1 + "");

        String command = request;
        // The host is refreshed before the query is sent. The fragment is the response handler, so
        // the reply reaches its onMessage or onClose.
        navListener.fragment.host.refreshContent();
        PublishTelegram.getInstance().query("", command, navListener.fragment);
    }
}
