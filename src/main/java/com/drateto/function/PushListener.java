/*
 * Push-channel listener that feeds live updates into the list. Status messages go to the host and,
 * for a custom list, post message 4 to reload push data when a code taken from the status text is
 * in positionBundle. A data push is parsed into one STKItem, which is forwarded only if its code
 * has a row on this page.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class PushListener implements DataListener {
    final FinanceListFragment manager;

    PushListener(FinanceListFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onStatus(String code, String message) {
        this.manager.host.attachActivity(this.manager.activity, message);

        try {
            // The code is the seventh @@-separated field of the text after the first semicolon. A
            // message with no semicolon or too few fields throws, and the exception is printed and
            // ignored.
            String[] fields = message.split(";")[1].split("@@");
            if(this.manager.listManager.isCustomList() && this.manager.positionBundle != null && this.manager.positionBundle.containsKey(fields[6])) {
                this.manager.mainHandler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onData(String code, String topic, byte[] data) {
        STKItem item = ParserTelegram.parseBytes(ParserType.PUSH, ConfigLoader.copyBytes(data)).stocks.get(0);
        if(this.manager.positionBundle.containsKey(item.code)) {
            Message message = new Message();
            // The message code is the row position itself, so a code stored at row 3 is sent as
            // what = 3 with the item as obj.
            message.what = this.manager.positionBundle.getInt(item.code);
            message.obj = item;
            this.manager.delayHandler.sendMessage(message);
        }

    }
}
