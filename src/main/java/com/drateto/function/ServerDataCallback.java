/*
 * Handles the chart response for the legal-person page. When both code and errorCode are zero, it
 * parses the symbol payload into legalData, clears initialized and feeds the side that matches
 * tabIndex. Tab 0 fills the left diagram and both left adapters, then queues message 4. Any other
 * tab fills the right side and queues message 6, but only on stock pages; otherwise the data is
 * stored and no view changes. A failed packet shows its topic as a toast, and a closed connection
 * shows the timeout text.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.AfterMarketLegalDiagram;

class ServerDataCallback implements ResponseHandler
{
    final LegalPersonFragment page;

    ServerDataCallback(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onMessage(final ResponsePacket packet)
    {
        boolean complete    = packet.code      == 0;
        boolean noError     = packet.errorCode == 0;

        if (complete && noError)
        {
            page.legalData = ParserTelegram.parseChartData2(packet.symbol);
            page.initialized = false;
            if (page.tabIndex == 0)
            {
                page.leftDiagram.setData(page.legalData, AfterMarketLegalDiagram.PERIOD_OPTIONS[page.tabIndex]);
                page.leftUpAdapter.setData(page.legalData);
                page.leftDownAdapter.setData(page.legalData);
                page.handler.sendEmptyMessage(4);
            }
            else
            {
                if (page.isStock)
                {
                    page.rightDiagram.setData(page.legalData, AfterMarketLegalDiagram.PERIOD_OPTIONS[page.tabIndex]);
                    page.rightDownAdapter.setData(page.legalData);
                    page.handler.sendEmptyMessage(6);
                }
            }
        }
        else
        {
            ToastUtility.showToast(page.activity, packet.topic);
        }
    }

    @Override
    public void onClose()
    {
        ToastUtility.showToast(page.activity, page.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    }
}
