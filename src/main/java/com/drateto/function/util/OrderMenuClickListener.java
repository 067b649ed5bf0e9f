/*
 * Handles a choice in the order menu by comparing the picked label with configured option texts.
 * The voice-order label dials the stored "OrderTel" number and also queues an "ORDER_VOICE"
 * behavior event, while the sales label dials "SaleTel". Any other position opens the trade order
 * dialog for that position. A missing or empty number shows an alert, and a device without
 * telephony gets a toast. Every path ends by dismissing MainMenuHelper.orderDialog.
 */
package com.drateto.function.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

final class OrderMenuClickListener implements AdapterView.OnItemClickListener {
	final String[] options;
	final Activity activity;
	final FragmentPageView callback;

	OrderMenuClickListener(String[] options, final Activity activity, final FragmentPageView callback) {
		this.options = options;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The label is matched by its configured text, falling back to the built-in default, so
		// the menu entries must use the same property strings.
		if(options[position].equals(ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_VOICE", "語音下單"))){
			BehaviorUtility.getInstance().addEventToQueue("ORDER_VOICE");
			final String tel = SqliteCacheUtility.getString(activity, "OrderTel");
			if(tel != null && !tel.equals(""))
			{
				if (DateUtil.isTelephonyAvailable(activity)) {
					
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call.
					Intent next = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
					activity.startActivity(next);
				} else {
					ToastUtility.showToast(activity, ConfigLoader
							.loadMessageProperties(activity)
							.getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
				}
			}else{
				AppHelper.showAlertDialog(activity,	ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_VOICE_ALERT_MSG", "請輸入電話號碼!!"));
			}
		}else if(options[position].equals(ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_SALES", "營業員電話下單"))){
			final String tel = SqliteCacheUtility.getString(activity, "SaleTel");
			if(tel != null && !tel.equals(""))
			{
				if (DateUtil.isTelephonyAvailable(activity)) {
					
					Intent next = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
					activity.startActivity(next);
				} else {
					ToastUtility.showToast(activity, ConfigLoader
							.loadMessageProperties(activity)
							.getProperty("NO_TEL_MSG", "您目前的裝置無法使用此功能。"));
				}
			}else{
				AppHelper.showAlertDialog(activity,	ConfigLoader.loadMessageProperties(activity).getProperty("ORDER_SALES_ALERT_MSG", "請輸入電話號碼!!"));
			}
		}else{
			// The list position is passed through as the order type index.
			TradeRegistry.orderHandler.showOrderDialog(callback, activity, position);
		}
		MainMenuHelper.orderDialog.dismiss();
		
	}

}
