/*
 * Redraws a DownloadProgressDialog on every message, whatever its what code, in one of two modes
 * chosen by the dialog's showSize flag.
 */
package com.drateto.securities.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class DownloadProgressHandler extends Handler {

    final DownloadProgressDialog dialog;

    DownloadProgressHandler(DownloadProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        double percent;
        if (this.dialog.showSize) {
	        // Size mode. For example, 512 of 2048 gives 0.25, which sets the bar to 25, shows 25%
	        // and labels 512/2048K. Nothing is redrawn while the whole percent equals lastPercent.
	        percent = dialog.downloadedSize / dialog.totalSize;
	        if (dialog.lastPercent != (int) (percent * 100)) {
	        	dialog.progressBar.setProgress((int) (percent * 100));
	        	dialog.sizeText.setText(new StringBuilder()
	        			.append(DownloadProgressDialog.sizeFormat.format(dialog.downloadedSize))
	        			.append("/")
	        			.append(DownloadProgressDialog.sizeFormat.format(dialog.totalSize))
	        			.append(dialog.unitBase == 1024 ? "K" : "M").toString());
	        	dialog.percentText.setText(DownloadProgressDialog.percentFormat.format(percent));
	        	dialog.lastPercent = (int) (percent * 100);
	        }
        } else {
        	// Percent mode: downloadedSize is already 0–100, so 40 sets the bar to 40 and shows
        	// 40%. At exactly 100, and only with a non-empty file name, the status text switches
        	// to the completion message.
        	percent = dialog.downloadedSize / 100;
        	dialog.progressBar.setProgress((int) dialog.downloadedSize);
        	dialog.percentText.setText(DownloadProgressDialog.percentFormat.format(percent));
        	if(dialog.downloadedSize == 100 && !TextUtils.isEmpty(dialog.fileName)) {
        		//下載完成!
        		dialog.fileNameText.setText("下載完成!");
        	}
        }
    }
}
