package com.drateto.loginflow;

// 說明： 流程狀態。code 為步驟（66xxx）、通知（68xxx）或下載階段；
// 下載時 status 為已完成的檔案數，progress 為檔案總數。

public class FlowStatus {

    private final int code;

    private int status;

    private int progress;

    private int errorCode = -1;

    public FlowStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
