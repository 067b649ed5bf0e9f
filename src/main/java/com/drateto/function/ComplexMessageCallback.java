/*
 * Runs, on the handler's thread, the messages sent to the composite fragment's uiHandler. what 0
 * shows a dialog with the text carried in obj. what 1 passes the current and the pushed item to
 * all four panels and rewrites the header's time line. Any other what value is left unhandled, so
 * handleMessage returns false for it.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class ComplexMessageCallback implements Handler.Callback {
    final TvComplexFragment owner;

    ComplexMessageCallback(TvComplexFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean state = false;
        STKItem item;
        switch (msg.what) {
            case 0:
                state = true;
                DialogUtils.createSimpleDialog(owner.activity, (String) msg.obj).show();
                break;
            case 1:
                // The item at the shown position is the stored copy that the push listener has
                // just merged, while obj is the raw pushed item, so each panel receives both.
                item = owner.stockItems.get(owner.itemPosition);
                owner.leftUpFragment.onItemPairSelected(item, (STKItem) msg.obj);
                owner.leftDownFragment.onItemPairSelected(item, (STKItem) msg.obj);
                owner.rightUpFragment.onItemPairSelected(item, (STKItem) msg.obj);
                owner.rightDownFragment.onItemPairSelected(item, (STKItem) msg.obj);
                try {
                    // Each null field prints as "--", so an item with only exchange "X" set gives
                    // "X/-- --:--:--".
                    owner.timeView.setText(String.format("%s/%s %s:%s:%s",
                            item.exchange == null ? "--" : item.exchange,
                            item.currency == null ? "--" : item.currency,
                            item.prefix == null ? "--" : item.prefix,
                            item.category == null ? "--" : item.category,
                            item.tradeUnit == null ? "--" : item.tradeUnit));
                } catch (Exception e) {
                    owner.timeView.setText("--/-- --:--:--");
                }
                state = true;
                break;
        }
        return state;
    }
}
