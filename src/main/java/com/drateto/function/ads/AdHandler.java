/*
 * Turns message codes from the ad view into UI. Code 3 shows an alert titled "通知" with the String
 * in msg.obj and a dismissing "確定" button. Codes 5 and 6 open the ad view's stock choice popup
 * with the add or detail listener. Other codes are ignored.
 */
package com.drateto.function.ads;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class AdHandler extends Handler
{
	final AdWebView adView;
	
	AdHandler(AdWebView adView) {
		this.adView = adView;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 3:
				String message = (String) msg.obj;
				AlertDialog.Builder dialog = new AlertDialog.Builder(adView.hostContext);
				dialog.setTitle("通知");
				dialog.setMessage( message );
				dialog.setPositiveButton("確定", new DismissDialogListener(this));
				dialog.show();
				break;
			case 5:
				AddSelfClickListener listener = new AddSelfClickListener(this);
				
				adView.showPopup( "加入自選", listener);
				break;
			case 6:
				DetailClickListener detailListener = new DetailClickListener(this);
				adView.showPopup( "詳細報價", detailListener );
				break;
			default: break;
		}
	}
}
