package com.drateto.function.classical;

import android.os.Handler;
import android.os.Message;

import com.drateto.function.BaseFragment;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

/**
 * Handles UI messages for individual stock quotes.
 *
 * Shows error messages in a dialog and forwards live push updates to the page
 * currently shown for the selected stock.
 *
 */
class ClassicMessageHandler implements Handler.Callback {

    private final ClassicalQuotedMainFragment owner;

    /**
     * @param owner Reference to the ClassicalQuotedMainFragment instance.
     */
    ClassicMessageHandler(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    /**
     * Handles a message and performs UI updates if the instance is active.
     *
     * @param msg The message to process.
     * @return True if the message was handled; false otherwise.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Once the owner is stopped, every message is left unhandled, so no dialog or child update
        // reaches a stopped fragment.
        if (owner.stopped) {
            return false;
        }
        boolean handled = true;
        switch (msg.what) {
            // What 4 carries a String in obj, sent by QueryResponseListener when a query fails.
            case 4:
            {
                DialogUtils.createSimpleDialog(owner.activity, (String) msg.obj).show();
            }
                break;
            // What 5 carries the pushed STKItem from PushQuoteListener. It is paired with the item
            // at itemPosition and handed to the page in the main child container.
            case 5:
            {
                STKItem item = owner.stockItems.get(owner.itemPosition);
                BaseFragment mainFragment = (BaseFragment) owner.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
                STKItem pushItem = (STKItem) msg.obj;
                mainFragment.onItemPairSelected(item,pushItem);
            }
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
