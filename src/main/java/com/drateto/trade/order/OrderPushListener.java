package com.drateto.trade.order;

import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;

/**
 * Adapts PushListener to the fragment: every push event goes to onStatusEvent without filtering.
 */
class OrderPushListener implements PushListener {
    final AbstractOrderFragment delegate;

    @Override
    public void onPush(StatusEvent statusEvent) {
        delegate.onStatusEvent(statusEvent);
    }

    OrderPushListener(AbstractOrderFragment delegate) {
        this.delegate = delegate;
    }
}
