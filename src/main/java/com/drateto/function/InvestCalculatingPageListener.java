/*
 * Reacts to a swipe to another ViewPager page. It hides the soft keyboard, stores the position as
 * owner.tabIndex and saves it in encrypted preferences under InvestCalculatingV2TAB, then
 * refreshes the adapters. TabSelectListener2 runs the same steps for taps on the header.
 */
package com.drateto.function;

import android.support.v4.view.ViewPager;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;

class InvestCalculatingPageListener implements ViewPager.OnPageChangeListener {

	final InvestCalculatingFragment2 owner;

	InvestCalculatingPageListener(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float v, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {

		// 切換tab自動關閉鍵盤
		AppHelper.hideSoftKeyboard(owner.activity, owner.rootView);


		// 紀錄當前選取的tab
		owner.tabIndex = position;

		// 儲存tab的選取狀態
		EncryptedPreferences encryptedPref = new EncryptedPreferences(owner.activity);
		encryptedPref.openDefault();
		encryptedPref.putInt("InvestCalculatingV2TAB", position);

		// 刷新資料到畫面上
		owner.refreshAdapters();


	}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
