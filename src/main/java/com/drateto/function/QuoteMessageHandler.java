/*
 * Handler callback for QuotesDetailFragment. what 0 shows a simple dialog with the text in obj.
 * what 1, posted by the push listener, passes the stored item at itemPosition together with the
 * pushed item to both child fragments and rewrites the time line.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class QuoteMessageHandler implements Handler.Callback {
    final QuotesDetailFragment fragment;

    QuoteMessageHandler(QuotesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                DialogUtils.createSimpleDialog(this.fragment.activity, (String) msg.obj).show();
                return true;
            case 1:
                String min;
                String sec;
                String milSec;
                // The stored item is read once before the child calls, so both children receive
                // the same pair.
                STKItem item = this.fragment.stockItems.get(this.fragment.itemPosition);
                this.fragment.quotesUpFragment.onItemPairSelected(item, (STKItem) msg.obj);
                this.fragment.quotesCenterFragment.onItemPairSelected(item, (STKItem) msg.obj);
                try {
                    String month;
                    String day;
                    // Each of the five fields falls back to "--" when null, and they fill the
                    // pattern in order. For example, exchange "A", currency "B", category "C",
                    // tradeUnit "D" and a null milliSecond give "A/B C:D:--".
                    if (item.exchange == null) {
                        month = "--";
                    } else {
                        month = item.exchange;
                    }
                    if (item.currency == null) {
                        day = "--";
                    } else {
                        day = item.currency;
                    }
                    if (item.category == null) {
                        min = "--";
                    } else {
                        min = item.category;
                    }
                    if (item.tradeUnit == null) {
                        sec = "--";
                    } else {
                        sec = item.tradeUnit;
                    }
                    if (item.milliSecond == null) {
                        milSec = "--";
                    } else {
                        milSec = item.milliSecond;
                    }
                    this.fragment.timeView.setText(String.format("%s/%s %s:%s:%s", new Object[]{month, day, min, sec, milSec}));
                } catch (Exception e) {
                    // Any exception while building or setting the text leaves the placeholder time
                    // string in its place.
                    this.fragment.timeView.setText("--/-- --:--:--");
                }
                return true;
            default:
                return false;
        }
    }
}
