/*
 * Runs the chunk upload off the UI thread, passing accountNo when the capture was dismissed and
 * branchCode otherwise.
 */
package com.drateto.securities.accounts;

class ImageUpdateTask implements Runnable {

    final CaptureCallback owner;

    ImageUpdateTask(CaptureCallback captureCallback) {
        owner = captureCallback;
    }

    @Override
    public void run() {
        String accountNo = (owner.owner.owner.dismissed) ? owner.owner.owner.accountNo : owner.owner.owner.branchCode;
        owner.owner.owner.uploadPhotoChunks(accountNo);
    }
}
