/*
 * Runs on every global layout pass to infer whether the soft keyboard is showing. It compares the
 * visible window frame with the root view height, then either restores the input layout and
 * broadcasts KeyboardWillHide, or broadcasts KeyboardWillShow carrying the covered height.
 * Listeners receive these through LocalBroadcastManager on the owning fragment's activity.
 */
package com.drateto.trade.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.drateto.trade.TradeViewIds;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AbstractOrderFragment owner;

    KeyboardLayoutListener(AbstractOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onGlobalLayout() {
        int i;
        LinearLayout linearLayout = (LinearLayout) this.owner.contentView.findViewById(TradeViewIds.layout_comfirm);
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this.owner.activity);
        InputMethodManager inputMethodManager = (InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = inputMethodManager.isActive(this.owner.priceInput);
        boolean isActive2 = inputMethodManager.isActive(this.owner.quantityInput);
        Rect rect = new Rect();
        linearLayout.getWindowVisibleDisplayFrame(rect);
        int height = linearLayout.getRootView().getHeight();
        // hiddenHeight is the part of the root view below the visible frame, and it is taken as
        // the keyboard height.
        int hiddenHeight = height - rect.bottom;
        // The keyboard counts as shown once it covers more than 15% of the root view
        if (((double) hiddenHeight) > ((double) height) * 0.15d) {
            // Example: a root height of 2000 with a visible bottom at 1200 leaves 800 hidden. That
            // is more than 300, so i becomes 1.
            i = 1;
        } else {
            i = 0;
        }
        // A hidden keyboard, or a keyboard with neither the price nor the quantity input active,
        // restores the layout and broadcasts hide. This runs on every layout pass, so the hide
        // broadcast repeats.
        if (i == 0 || (!isActive && !isActive2)) {
            this.owner.showSoftInputLayout();
            instance.sendBroadcast(new Intent("KeyboardWillHide"));
        } else if (isActive) {
            Intent intent = new Intent("KeyboardWillShow");
            intent.putExtra("KeyboardHeight", hiddenHeight);
            instance.sendBroadcast(intent);
        }
    }
}
