package com.drateto.loginflow;

// 說明： 下載檔案的工作執行緒

class GetFilesRunnable implements Runnable {

    final GetFilesData owner;

    GetFilesRunnable(GetFilesData owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.processNextStage();
    }

}
