/*
 * Receives raw data, splits it into chunks using the owner's timeoutMillis value, records whether
 * the capture was dismissed, and starts an ImageUpdateTask thread to upload the chunks.
 */
package com.drateto.securities.accounts;

import com.drateto.securities.model.RawDataCallback;

class CaptureCallback implements RawDataCallback {

    final CameraCaptureDialogListener owner;

    CaptureCallback(CameraCaptureDialogListener listener) {
        owner = listener;
    }

    @Override
    public void onRawData(final byte[] rawData, boolean dismissed) {
        owner.owner.photoBuffers = owner.owner.splitIntoChunks(rawData, owner.owner.timeoutMillis);

        if (dismissed) {
            owner.owner.dismissed = true;
        }
        else {
            owner.owner.dismissed = false;
        }

        new Thread(new ImageUpdateTask(this)).start();
    }
}
