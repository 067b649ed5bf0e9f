package com.drateto.loginflow;

// 說明： 回應的監聽器

public interface ResponseListener {

    //
    // 事件
    //

    public void onBytesResponse(String response, byte[] data);
    // 位元組回應

    public void onTextResponse(String url, String errorInfo);
    // 文字回應

}
