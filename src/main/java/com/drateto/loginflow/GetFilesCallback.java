package com.drateto.loginflow;

// 說明： 以 HTTP 下載檔案的回應：有內容為 1，沒有回應為 2（找不到檔案）

class GetFilesCallback implements ResponseListener {

    final GetFilesData owner;

    GetFilesCallback(GetFilesData owner) {
        this.owner = owner;
    }

    @Override
    public void onBytesResponse(String response, byte[] data) {
        owner.handleStatus(owner.fileName, (byte) (data != null ? 1 : 2), null, data);
    }

    @Override
    public void onTextResponse(String url, String errorInfo) {
        Logger.log("GetFile fail (" + url + ") " + errorInfo);
        owner.handleStatus(owner.fileName, (byte) 2, null, null);
    }

}
