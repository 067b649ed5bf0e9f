package com.drateto.function;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.FinishListener;

/**
 * Reloads the first page, starting at index "0", through listCallback.
 */
class LoadMoreCallback implements FinishListener {
    final PersonalMessageListFragment outer;

    LoadMoreCallback(PersonalMessageListFragment paramPersonalMessageListFragment) {
        super();
        this.outer = paramPersonalMessageListFragment;
    }

    @Override
    public void onFinish() {
        // Ignored while a request is pending, so loads never overlap.
        if (outer.isLoading) {
            return;
        }
        outer.isLoading = true;
        String str = outer.commandBuilder.buildMessageListCommand(AppState.prodId, outer.centerCode, "0", String.valueOf(outer.pageSize), DeviceInfo.deviceId);
        outer.requestId = outer.network.send("S", str, outer.listCallback);
    }
}
