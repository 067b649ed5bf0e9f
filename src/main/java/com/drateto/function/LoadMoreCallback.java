/*
 * Finish-listener that asks again for the first pageSize messages of the current center unless a
 * request is already loading.
 */
package com.drateto.function;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.FinishListener;

/**
 * Reloads the first page, starting at index "0", through fetchCallback.
 */
class LoadMoreCallback implements FinishListener {
    final PersonalMessageListFragment outer;

    LoadMoreCallback(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onFinish() {
        if (outer.loading) {
            return;
        }
        // Set before sending, so a second finish event during this request returns at the check
        // above.
        outer.loading = true;
        String request = outer.telegramBuilder.buildMessageList(AppState.prodId, outer.centerCode, "0", String.valueOf(outer.pageSize), DeviceInfo.deviceId);
        outer.requestSerial = outer.publishTelegram.query("S", request, outer.fetchCallback);
    }
}
