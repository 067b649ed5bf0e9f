package com.drateto.trade.order;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.network.DataListener;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.variable.object.STKItem;

/**
 * Receives push telegrams and forwards a parsed quote when its code matches either tracked item.
 */
class QuoteDataListener implements DataListener {
    final AbstractOrderFragment owner;

    QuoteDataListener(AbstractOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(String queryTrem, String status) {}

    @Override
    public void onData(String queryTrem, String telegramId, byte[] content) {
        if (DratetoLog.getLogLevel() > 0) {
            DratetoLog.debug(FileStore.decodeUtf8Trimmed(content));
        }
        // Only the first parsed item is examined; any further items in the telegram are ignored.
        STKItem item = ParserTelegram.parseBytes(ParserType.PUSH, content).stocks.get(0);
        if (owner.stkItem != null && item != null && owner.stkItem.code.equals(item.code)) {
            owner.onQuoteUpdate(item);
        }

        // This is a separate check, not an else, so if both tracked items share a code the same
        // update is delivered twice.
        if (owner.secondStkItem != null && item != null && owner.secondStkItem.code.equals(item.code)) {
            owner.onQuoteUpdate(item);
        }
    }
}
