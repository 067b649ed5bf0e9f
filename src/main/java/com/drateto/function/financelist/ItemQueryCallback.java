/*
 * Parses a stock query reply for a TabItemClickListener and publishes the result to the owner's UI
 * handler. On success with stocks, the list is stored as search, alert and history items, added to
 * layerStates[2], and its names are sent as message 2. With no stocks, a one-entry placeholder is
 * added and sent instead. Errors show the reply's topic and a closed connection shows the timeout
 * text; each path ends with message 10.
 */
package com.drateto.function.financelist;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ItemQueryCallback implements ResponseHandler
{
    final TabItemClickListener owner;

    ItemQueryCallback(TabItemClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClose()
    {
        ToastUtility.showToast(this.owner.owner.activity, this.owner.owner.stringProps.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.owner.uiHandler.sendEmptyMessage(10);
    }

    @Override
    public void onMessage(ResponsePacket packet)
    {
        // A usable reply needs zero in both errorCode and code; anything else shows packet.topic
        // as the toast.
        if ((0 == packet.errorCode) && (0 == packet.code))
        {
            StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
            this.owner.owner.searchItems = page.stocks;
            this.owner.owner.alertItems = this.owner.owner.searchItems;
            // The three fields share one list object after these assignments.
            this.owner.owner.historyItems = this.owner.owner.searchItems;
            if (this.owner.owner.searchItems.size() > 0)
            {
                this.owner.owner.layerStates[2].addItem(this.owner.owner.historyItems);
                // categoryLayer takes the size layerStates[2] reports after the add.
                this.owner.owner.categoryLayer = this.owner.owner.layerStates[2].getSize();
                String[] names = new String[this.owner.owner.historyItems.size()];
                for (int k = 0; k < this.owner.owner.historyItems.size(); ++k)
                    names[k] = this.owner.owner.historyItems.get(k).name;
                // No 501 message is sent before the names, which is the only difference from
                // AlertItemQueryCallback.
                this.owner.owner.uiHandler.sendMessage(Message.obtain(this.owner.owner.uiHandler, 2, names));
                this.owner.owner.uiHandler.sendEmptyMessage(10);
            }
            else
            {
                // An absent ALERT_SETTING_NO_ITEM key yields an empty string as the single entry.
                String[] noItem = { this.owner.owner.stringProps.getProperty("ALERT_SETTING_NO_ITEM", "") };
                this.owner.owner.layerStates[2].addItem(noItem);
                this.owner.owner.categoryLayer = this.owner.owner.layerStates[2].getSize();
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
