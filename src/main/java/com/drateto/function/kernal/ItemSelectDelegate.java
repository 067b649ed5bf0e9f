package com.drateto.function.kernal;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.ItemListener;

class ItemSelectDelegate implements ItemListener {
    final MainActivity activity;
    final ItemListener listener;

    ItemSelectDelegate(MainActivity activity, ItemListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onItemEvent(STKItem stkItem, int type) {
        // popupWindow must be set. It is dismissed before forwarding, so the listener runs with it
        // closed.
        activity.popupWindow.dismiss();
        listener.onItemEvent(stkItem, type);
    }
}
