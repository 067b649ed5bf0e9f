/*
 * Handles a tap on a header tab with the same steps as InvestCalculatingPageListener. It hides the
 * keyboard, sets owner.tabIndex and saves it under InvestCalculatingV2TAB, so both paths share one
 * saved value, then refreshes the adapters.
 */
package com.drateto.function;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.widget.OnTabSelectedListener;

class TabSelectListener2 implements OnTabSelectedListener {

	final InvestCalculatingFragment2 owner;

	TabSelectListener2(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onTabSelected(int selectedIndex) {


		// 點header切換tab自動關閉鍵盤
		AppHelper.hideSoftKeyboard(owner.activity, owner.rootView);


		// 紀錄當前選取的tab
		owner.tabIndex = selectedIndex;

		// 儲存tab的選取狀態
		EncryptedPreferences encryptedPref = new EncryptedPreferences(owner.activity);
		encryptedPref.openDefault();
		encryptedPref.putInt("InvestCalculatingV2TAB", selectedIndex);

		// 刷新資料到畫面上
		owner.refreshAdapters();



	}
}
