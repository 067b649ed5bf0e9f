/*
 * For a tap anywhere on the row, this does the same as AppNameClickListener: it stores the row's
 * code in host.subCode and posts what 0, which makes the list refresh.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AppRowClickListener implements View.OnClickListener {
    private final AppSettingAdapter adapter;
    private final int position;

    AppRowClickListener(AppSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.host.subCode = adapter.host.subCodes[position];
        Message message = new Message();
        // The refresh is queued through the handler instead of redrawing inside the click
        // callback.
        message.what = 0;
        adapter.host.handler.sendMessage(message);
    }
}
