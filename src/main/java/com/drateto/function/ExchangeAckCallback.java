/*
 * Handles the server reply to a request made from the stock alarm list adapter. On success it
 * marks a shared selection item, saves the notification status and asks the host for the alert
 * list again. On failure or a closed connection it shows a toast and sends message 1 to the host's
 * handler.
 */
package com.drateto.function;

import android.content.Context;

import com.drateto.function.util.AppHelper;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.SelectionItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.utility.ToastUtility;

class ExchangeAckCallback implements ResponseHandler
{
    final StockAlarmListAdapter owner;
    ExchangeAckCallback(StockAlarmListAdapter adapter)
    {
        this.owner = adapter;
    }
    @Override
    public void onMessage(ResponsePacket packet)
    {
        // The reply counts as success only when both numeric codes are zero and the symbol field,
        // read through ParserTelegram.parseCString, equals "000".
        String parseResult = ParserTelegram.parseCString(packet.symbol);
        if (packet.code == 0 && packet.errorCode == 0 && parseResult.equals("000"))
        {
            // Only the first item with code "02" is selected. Notification status is then saved
            // before the alert list is requested again.
            for (SelectionItem item : SelectionManager.getInstance().getItems())
            {
                if (item.code.equals("02"))
                {
                    item.selected = true;
                    break;
                }
            }
            AppHelper.saveNotificationStatus((Context) this.owner.host.activity);
            this.owner.host.requestAlertList();
        }
        else
        {
            // On failure the user sees the reply's topic text.
            ToastUtility.showToast(owner.host.activity, packet.topic);
            owner.host.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClose()
    {
        // A closed connection shows the timeout text from the host's properties and then sends the
        // same message 1 as the failure branch.
        ToastUtility.showToast(owner.host.activity, owner.host.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.handler.sendEmptyMessage(1);
    }
}
