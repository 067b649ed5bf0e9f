/*
 * Opens the stock forum's post screen through the host, but only when a forum token is stored;
 * with none it shows the login prompt dialog instead.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class GubaPostClickListener implements View.OnClickListener {
	final StockGubaFragment fragment;

	GubaPostClickListener(StockGubaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		EncryptedPreferences settings = new EncryptedPreferences(
				fragment.activity);
		settings.openDefault();
		String token = settings.getString("GUBA_id_pw_token", "");
		// An empty string is the default returned when the token key is absent.
		if ("".equals(token)) {
			fragment.buildLoginDialog("小提醒",
					"您必須先登錄才能進此操作，請問您是否要進行登入？").show();
		} else {

			Bundle outData = new Bundle();
			outData.putString("FunctionType", "EventManager");
			outData.putString("FunctionEvent", "Gubapost");

			Bundle bundle = new Bundle();
			bundle.putInt("selectItem", 0);
			// As in the content listeners, code "2330" becomes "stock_2330" and the name gets "吧".
			bundle.putString("code", "stock_" + fragment.stockCode);
			bundle.putString("name", fragment.stockName + "吧");

			outData.putBundle("Config", bundle);
			fragment.host.restoreState(outData);
		}
	}
}
