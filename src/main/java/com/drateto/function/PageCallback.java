/*
 * Reset-listener that requests pageSize messages of the current center, starting at currentPage.
 */
package com.drateto.function;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.ResetListener;

/**
 * Requests the page that starts at currentPage. The reply goes to moreCallback.
 */
class PageCallback implements ResetListener {
    final PersonalMessageListFragment outer;

    PageCallback(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onReset() {
        // Unlike LoadMoreCallback, it neither checks nor sets loading.
        String request = outer.telegramBuilder.buildMessageList(AppState.prodId, outer.centerCode, String.valueOf(outer.currentPage), String.valueOf(outer.pageSize), DeviceInfo.deviceId);
        // The new serial replaces requestSerial, so this becomes the latest request.
        outer.requestSerial = outer.publishTelegram.query("S", request, outer.fetchCallback);
    }
}
