package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the UI messages of TransactionDetailFragment3 on its handler: 0 window change (arg1 before,
 * arg2 after), 1 request done, 7 refreshed, 8 page buttons, 10 touch of the window, 11 ticks
 * merged, 12 new item, 13 list view created. It returns false for other codes.
 */
class MessageHandlerCallback8 implements Handler.Callback {
    final TransactionDetailFragment3 owner;

    MessageHandlerCallback8(TransactionDetailFragment3 transactionDetailFragment3) {
        this.owner = transactionDetailFragment3;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A new window size changes the row heights, which follow the list's height.
                if (msg.arg1 != msg.arg2 && owner.detailHelper != null)
                    owner.detailHelper.notifyDataSetChanged();
                return true;
            case 1:
                owner.progressBar.setVisibility(View.INVISIBLE);
                return true;
            case 7:
            case 11:
                if (owner.detailHelper != null) {
                    owner.detailHelper.setTickData(owner.tickData);
                    owner.detailHelper.notifyDataSetChanged();
                }
                return true;
            case 8:
                // A tick reply brought a new total, so the page label and buttons follow it.
                owner.updatePageButtons();
                return true;
            case 10:
                // The keys "PAGE " and "TOUCH " and the value "TOUCH_DOWN " end in a space, as the
                // sender writes them.
                if (owner.config.getInt("PAGE ") != com.drateto.function.util.AppHelper.getFrameType(owner.config)) {
                    if ("TOUCH_DOWN ".equals(msg.getData().getString("TOUCH ")))
                        owner.rootView.setVisibility(View.GONE);
                    else
                        owner.rootView.setVisibility(View.VISIBLE);
                }
                return true;
            case 12:
                owner.updateTitleText();
                owner.updateStockViews();
                return true;
            case 13:
                if (owner.detailHelper == null)
                    owner.detailHelper = new TickDataAdapter(owner, owner.tickData);
                owner.listView.setAdapter(owner.detailHelper);
                owner.listView.setSelectionFromTop(owner.listviewPosition, owner.listviewY);
                return true;
            default:
                return false;
        }
    }
}
