/*
 * Handles every message posted to BaseWebFragment's handler, whatever its what value: it shows
 * htmlPath and then clears the host data.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class WebHandlerCallback implements Handler.Callback
{
    final BaseWebFragment owner;

    WebHandlerCallback(BaseWebFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // 依不同的網頁取得
        owner.showPage(owner.htmlPath);

        // 請求資料結束放開此鎖
        owner.host.clearData();
        // Returns true, which marks the message as handled.
        return true;
    }
}
