package com.drateto.variable.object;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Each factory is identified by getName and can be switched off through isEnabled. onSave and
 * onRestore form a pair, so whatever onSave writes into the Bundle must be readable by onRestore.
 */
public interface FragmentFactory2 {

	/**
	 * Fragment 與環境的連結。
	 */
	public void setCallback(Context context, FragmentCallback callback);
	
	/**
	 * 根據 activity 與 type 來決定要產生的 fragment 為何。
	 */
	public Fragment createFragment(FragmentActivity activity, int type, boolean isBackAction, boolean isSectionChanged);
	
	/**
	 * 根據 activity 與 bundle 產生對應的 fragment。
	 */
	public void startFragment(FragmentActivity activity, Bundle bundle, int resID, String tag);
	
	/**
	 * 回傳此物件的 Section 名稱。
	 */
	public String getName();
	
	/**
	 * 是否啟用此工廠。
	 */
	public boolean isEnabled();
	
	/**
	 * 儲存目前使用到的相關資料。
	 */
	public void onSave(Bundle bundle, FragmentActivity activity);
	
	/**
	 * 重新初始化先前使用過的資料與 container view。
	 */
	public void onRestore(Bundle bundle, FragmentActivity activity);
}
