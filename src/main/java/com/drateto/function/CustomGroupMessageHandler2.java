/*
 * Runs UI steps for the stock-code keyboard fragment on the handler's thread, chosen by message
 * number. 0 lays out the keys, and 3 gives focus to the digit-one key. 1 and 4 turn the popup into
 * a one-button notice, for no matching data or a full group. 2 shows the found stock name with an
 * add button. Cases 1, 2 and 4 open confirmPopup in the middle of the screen and size it to 3/8 of
 * the screen width by 2/7 of its height. Any other number returns false, so the Handler's own
 * handleMessage gets the message.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

class CustomGroupMessageHandler2 implements Handler.Callback {
    final StockCodeKeyboardFragment owner;

    CustomGroupMessageHandler2(StockCodeKeyboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.layoutKeys();
                return true;
            case 1:
                // Clearing keyboardReady makes the next popup button press skip updateCustomGroup
                // and only re-arm the flag, since there is nothing to add.
                owner.keyboardReady = false;
                DimensionTextUtility.setFittedTextColor(owner.addStockButton, "確認", owner.keyboardWidth / 2, DimensionTextUtility.scaleDp(owner.activity, 12), Color.WHITE);
                // The notice text may use the full keyboard width, while the stock name in case 2
                // gets only half.
                DimensionTextUtility.setFittedTextColor(owner.productNameText, ConfigLoader.loadMessageProperties((Context) owner.activity).getProperty("ADD_CUSTOM_NO_MATCH_DATA", ""), owner.keyboardWidth, DimensionTextUtility.scaleDp(owner.activity, 14), Color.WHITE);
                if (owner.confirmPopup != null) {
                    // 17 is Gravity.CENTER, so with offsets 0,0 the popup sits in the middle of
                    // the window that holds keyboardView.
                    owner.confirmPopup.showAtLocation(owner.keyboardView, 17, 0, 0);
                    // Size example: a 1080 by 1920 screen gives 1080*3/8 = 405 wide and 1920*2/7 =
                    // 548.57, cut to 548 high.
                    owner.confirmPopup.update((int) ((DimensionTextUtility.getScreenWidth(owner.activity) * 3.0f) / 8.0f), (int) ((DimensionTextUtility.getScreenHeight(owner.activity) * 2.0f) / 7.0f));
                }
                return true;
            case 2:
                // Case 2 leaves keyboardReady as it is, so pressing the button runs
                // updateCustomGroup when the flag is true.
                DimensionTextUtility.setFittedTextColor(owner.addStockButton, "新增", owner.keyboardWidth / 2, DimensionTextUtility.scaleDp(owner.activity, 12), Color.WHITE);
                DimensionTextUtility.setFittedTextColor(owner.productNameText, owner.stockName, owner.keyboardWidth / 2, DimensionTextUtility.scaleDp(owner.activity, 14), Color.WHITE);
                if (owner.confirmPopup != null) {
                    owner.confirmPopup.showAtLocation(owner.keyboardView, 17, 0, 0);
                    owner.confirmPopup.update((int) ((DimensionTextUtility.getScreenWidth(owner.activity) * 3.0f) / 8.0f), (int) ((DimensionTextUtility.getScreenHeight(owner.activity) * 2.0f) / 7.0f));
                }
                return true;
            case 3:
                // The key is made focusable first, because requestFocus does nothing on a view
                // that cannot take focus.
                owner.digitButton1.setFocusable(true);
                owner.digitButton1.requestFocus();
                return true;
            case 4:
                owner.keyboardReady = false;
                DimensionTextUtility.setFittedTextColor(owner.addStockButton, "確認", owner.keyboardWidth / 2, DimensionTextUtility.scaleDp(owner.activity, 12), Color.WHITE);
                DimensionTextUtility.setFittedTextColor(owner.productNameText, ConfigLoader.loadMessageProperties((Context) owner.activity).getProperty("CUSTOM_GROUP_SIZE_REACH_MAX", ""), owner.keyboardWidth, DimensionTextUtility.scaleDp(owner.activity, 14), Color.WHITE);
                if (owner.confirmPopup != null) {
                    owner.confirmPopup.showAtLocation(owner.keyboardView, 17, 0, 0);
                    owner.confirmPopup.update((int) ((DimensionTextUtility.getScreenWidth(owner.activity) * 3.0f) / 8.0f), (int) ((DimensionTextUtility.getScreenHeight(owner.activity) * 2.0f) / 7.0f));
                }
                return true;
            default:
                return false;
        }
    }
}
