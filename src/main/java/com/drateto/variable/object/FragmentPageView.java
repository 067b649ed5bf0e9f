package com.drateto.variable.object;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 頁面介面，提供 Fragment 操作的相關功能。
 */
public interface FragmentPageView {

	public void refreshContent();

	/**
	 * Tab 選擇事件。
	 */
	public void onTabEvent(int event, Bundle bundle);
	
	//---------------------- path process ----------------------------
	public boolean processRequest(String path, String action, Bundle bundle);
	
	/**
	 * attachActivity routes by a path string, as processRequest and findFragment do, so path
	 * formats must match across all three methods.
	 */
	public void attachActivity(Activity activity, String path);
	public void saveGsnAndList(Context context, String path, String action);
	public void restoreState(Bundle save);
	
	//---------------------- fragment ---------------------------------
	/**
	 * 回傳目前最上層的 Fragment。
	 */
	public Fragment getTopFragment();
	public Fragment getCurrentFragment();
	/**
	 * addFragment takes no FragmentManager, while showFragment and replaceFragment are given one
	 * by the caller.
	 */
	public void addFragment(Bundle bundle, int tofragment, Fragment fragment);
	public void showFragment(Bundle bundle, FragmentManager manager, int tofragment);
	public void replaceFragment(Bundle bundle, FragmentManager manager, int div, int tofragment, Fragment fragment);
	
	//---------------------- fragment ---------------------------------
	public void handleFingerTouch(Activity thisActivity);
	/**
	 * Here div is a String, whereas replaceFragment takes div as an int.
	 */
	public void bindLayout(LinearLayout view, String div);
	public void showPopupWithTag(ItemListener l, String div, int type);
	
	/**
	 * 根據 path 取得可以對應的 Fragment。
	 * @param path
	 * @return  沒有的情況下回傳 null。
	 */
	public Fragment findFragment(String path);
	
	/**
	 * 設定是否讓頁面可用。
	 */
	public void setEnabled(boolean status);
	public void setHidden(boolean status);
	public void setShortCutBarVisible(boolean status);
	public void clearData();
	
	/**
	 * 設定顯示讀取中的動畫。
	 */
	public void setLoading(boolean status);
	
	//--------------------- key action ---------------------------------
	public void saveLog(String code);
	
	//--------------------- life cycle ---------------------------------
	public void onStop2();
	public void hideShareIcon();
	public void refreshShortCutBar();
	public void refreshBottomButtons();
	public void onBack();
	public void postExitDialog();
	public void onRefresh();
	public boolean isLoading();
	
	//---------------------- layout -------------------------------------
	public LinearLayout getLayout();
	public void initBottomMenu();
	public void updateContentView();
	/**
	 * The side menu of the ActivityContainer that getContentView returns.
	 */
	public void toggleMenu();
	public void setMenuEnabled(boolean status);
	/** Closes the side menu when it is open. */
	public void hideMenu();
	/** Opens the side menu (while it is enabled) or closes it. */
	public void setMenuOpen(boolean open);
	/**
	 * The content and footer views are exposed separately from the LinearLayout returned
	 * by getLayout.
	 */
	public View getContentView();
	public View showShareIcon();
	public View getFooterView();
	
	/**
	 * 根據 code 回傳對應的事件類型。
	 */
	public EnumSet.EventType getEventType(String code);
}
