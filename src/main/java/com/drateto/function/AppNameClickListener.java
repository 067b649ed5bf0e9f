/*
 * A tap on a row's checkbox stores that row's code in host.subCode and posts what 0, so
 * AppSettingHandler refreshes the list and moves the check mark.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AppNameClickListener implements View.OnClickListener {
    private final AppSettingAdapter adapter;
    private final int position;

    AppNameClickListener(AppSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is the row index captured when AppSettingAdapter bound this row.
        adapter.host.subCode = adapter.host.subCodes[position];
        Message message = new Message();
        message.what = 0;
        adapter.host.handler.sendMessage(message);
    }
}
