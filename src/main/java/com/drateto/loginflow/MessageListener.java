package com.drateto.loginflow;

import android.os.Message;

// 說明： 接收檔案更新進度的監聽器
// what 0：進度文字，1：錯誤訊息，2：開始載入，3：完成

public interface MessageListener {

    public void sendMessage(Message msg);

}
