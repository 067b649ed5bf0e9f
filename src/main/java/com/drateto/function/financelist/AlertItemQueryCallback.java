/*
 * Handles the reply to a stock query started from a TabItemClickListener and writes the result
 * into that listener's owner. A good reply is parsed into one stock list, which is stored as the
 * search, alert and history items and added to layerStates[2]. The handler then gets the
 * back-button message 501 followed by the stock names as message 2. An empty reply adds a one-line
 * placeholder instead. Errors and a closed connection show a toast, and every outcome ends by
 * sending message 10 to the owner's UI handler.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class AlertItemQueryCallback implements ResponseHandler
{
    /**
     * Reached through owner.owner for the shared activity, strings, UI handler and list state that
     * this callback updates.
     */
    final TabItemClickListener owner;

    AlertItemQueryCallback(TabItemClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClose()
    {
        // A closed connection is reported with the timeout text, and message 10 is still sent as
        // on every other path.
        ToastUtility.showToast(this.owner.owner.activity, this.owner.owner.stringProps.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.owner.uiHandler.sendEmptyMessage(10);
    }

    @Override
    public void onMessage(ResponsePacket packet)
    {
        // Both the transport errorCode and the reply code must be zero; any other pair shows the
        // packet's topic text as the toast.
        if ((0 == packet.errorCode) && (0 == packet.code))
        {
            StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            this.owner.owner.searchItems = page.stocks;
            // All three fields now refer to the same list object, so a later change through one of
            // them is seen through the others.
            this.owner.owner.alertItems = this.owner.owner.searchItems;
            this.owner.owner.historyItems = this.owner.owner.searchItems;
            if (this.owner.owner.searchItems.size() > 0)
            {
                this.owner.owner.layerStates[2].addItem(this.owner.owner.historyItems);
                // categoryLayer is set to the size layerStates[2] reports after the add, so it
                // moves with each reply.
                this.owner.owner.categoryLayer = this.owner.owner.layerStates[2].getSize();
                String[] names = new String[this.owner.owner.historyItems.size()];
                for (int m = 0; m < this.owner.owner.historyItems.size(); ++m)
                    names[m] = this.owner.owner.historyItems.get(m).name;
                // Message 501 carries the third back button and is queued before the names, so the
                // handler processes it first.
                this.owner.owner.uiHandler.sendMessage(Message.obtain(this.owner.owner.uiHandler, 501, this.owner.owner.backButtons[2]));
                this.owner.owner.uiHandler.sendMessage(Message.obtain(this.owner.owner.uiHandler, 2, names));
                this.owner.owner.uiHandler.sendEmptyMessage(10);
            }
            else
            {
                // With no stocks, the single entry from ALERT_SETTING_NO_ITEM is used as the list,
                // or an empty string when the key is absent.
                String[] noItem = { this.owner.owner.stringProps.getProperty("ALERT_SETTING_NO_ITEM", "") };
                this.owner.owner.layerStates[2].addItem(noItem);
                this.owner.owner.categoryLayer = this.owner.owner.layerStates[2].getSize();
                this.owner.owner.uiHandler.sendMessage(Message.obtain(this.owner.owner.uiHandler, 501, this.owner.owner.backButtons[2]));
                this.owner.owner.uiHandler.sendMessage(Message.obtain(this.owner.owner.uiHandler, 2, noItem));
                this.owner.owner.uiHandler.sendEmptyMessage(10);
            }
        }
        else
        {
            ToastUtility.showToast(this.owner.owner.activity, packet.topic);
            this.owner.owner.uiHandler.sendEmptyMessage(10);
        }
    }
}
