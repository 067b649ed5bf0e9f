package com.drateto.loginflow;

// 說明： 由檔案主機（fileServerUrl）下載檔案的回應，處理方式同 GetFilesCallback

class GetFilesZipCallback extends GetFilesCallback {

    GetFilesZipCallback(GetFilesData owner) {
        super(owner);
    }

}
