/*
 * Handles web-view download and notice events on the handler's thread, switching on msg.what. Code
 * 1 creates and shows a DownloadProgressDialog on first use, then passes it msg.arg2. Code 2
 * dismisses that dialog and clears the web view's callback, so the next 1 builds a new one. Codes
 * 3 and 5 show an alert with msg.obj as its text. Code 4 opens the File in msg.obj and reports
 * failures as message 3. Other codes are ignored.
 */
package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.utility.SecurityUtil;

import java.io.File;

class WebMessageHandler extends Handler {

    final DratetoWebView webView;

    WebMessageHandler(DratetoWebView webView) {
        super();
        this.webView = webView;
    }

    public void handleMessage(Message msg) {
    	switch(msg.what) {
    	case 1:
    			// show the progress dialog if needed and update the downloaded size
    			if (this.webView.callback == null) {
    				webView.callback = new DownloadProgressDialog(webView.context);
    				// The cancel listener is attached before show, so a cancel at any point marks
    				// the download cancelled.
    				this.webView.callback.setOnCancelListener(new ProgressCancelListener(this));
    				if (webView.file != null) {
    					webView.callback.setFileName(webView.file.getName());
    				}
    				this.webView.callback.show();
    			}
    			// arg2 must be in the units the dialog expects; with showSize off, that means a
    			// 0–100 percent.
    			webView.callback.setDownloadedSize(msg.arg2);
    		break;
    	case 2:
    		// close the progress dialog
    		if(this.webView.callback != null) {
    			this.webView.callback.dismiss();
    			this.webView.callback = null;
    		}
    		break;
    	case 3:
    		String errorMsg = (String)msg.obj;
    		AlertDialog.Builder builder = new AlertDialog.Builder(this.webView.context);
    		builder.setTitle("通知");
    		builder.setMessage(errorMsg);
    		builder.setPositiveButton("確定", new ConfirmDismissListener(this));
    		builder.show();
    		break;
    	case 4:
    		// open the downloaded file
    		File file = (File) msg.obj;
			if (file != null) {
				try {
					SecurityUtil.openFile(webView.context, file);
				} catch (Exception e) {
					e.printStackTrace();
					// Failures are reposted as message 3, so the error appears in an alert on a
					// later pass instead of being thrown.
					sendMessage(obtainMessage(3, e.getMessage()));
				}
			} else {
				sendMessage(obtainMessage(3, "無檔案可開啟!"));
			}
			break;
		case 5:
			String noticeMsg = (String)msg.obj;
    		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this.webView.context);
    		confirmBuilder.setTitle("通知");
    		confirmBuilder.setMessage(noticeMsg);
    		confirmBuilder.setPositiveButton("確定", new NoticeDismissListener(this));
    		confirmBuilder.show();
    		break;
    	default:
    		break;
    	}
    }
}
