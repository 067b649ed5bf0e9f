/*
 * Declares what a stock list page offers its host. Setup goes through setFields, setListener,
 * setContainer and init. Items arrive through setItems, setSymbols, updateItem and appendItems.
 * There are lifecycle hooks named after an activity's, and Bundle-based saveState, restoreState
 * and onRestore. It holds no code, so any call order is left to each implementation.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

public interface StockPage {
	/** 定義個股欄位 */
	public void setFields(String[] fields);
	
	/** 綁定事件傳遞器 */
	public void setListener(EventListener listener);
	
	/** 回傳內容檢視物件 */
	public View getContentView();
	
	/** 綁定 container 物件 */
	public void setContainer(ViewGroup container);
	
	/** 初始化流程 */
	public void init(Activity activity, Bundle bundle);
	
	/** 將個股帶入頁面 (ArrayList<STKItem>) */
	public void setItems(ArrayList<STKItem> items);
	
	/** 查詢項目內容 */
	public ArrayList<STKItem> findItems(String symbol);
	
	/** 將個股帶入頁面 (String[]) */
	public void setSymbols(String flag, String[] symbols);
	
	/** 將個股明細資料送入頁面 */
	public void updateItem(int index, STKItem stk, boolean updateAll);
	
	/** 額外增加個股明細資料 */
	public void appendItems(ArrayList<STKItem> items);
	
	/** 重新載入旗標 */
	public void setRefreshable(boolean refreshable);
	
	/** 載入個股資料 */
	public void reload();
	
	/** 當頁面重回前景時觸發 */
	public void onResume();
	
	/** 當頁面轉到背景時觸發 */
	public void onPause();
	
	public void onStart();
	
	public void onStop();
	
	/** 清空頁面 */
	public void clear();
	
	/** 重新整理頁面 */
	public void refresh();
	
	public void restoreState(Bundle bundle);
	
	/** 設定自訂排序 */
	public void setSortAscending(boolean isAscending);
	
	/** 設定頁面折疊 */
	public void setCollapsed(boolean isCollapsed);
	
	public void onDestroy();
	
	/** 儲存頁面記錄 */
	public void saveState(Bundle bundle);
	
	public void setLoadingVisible(boolean isVisible);
	
	public boolean hasMore();
	
	/** 設定是否開啟編輯模式 */
	public void setEditable(boolean isEditable);
	
	/**
	 * Takes a list position, matching the int index used by updateItem and scrollToPosition2.
	 */
	public boolean isRowEnabled(int position);
	
	/** 編輯模式是否開啟 */
	public boolean isEditable();
	
	public void onRestore(Bundle restore);
	
	/** 滾動到指定位置 */
	public void scrollToPosition2(int position);
	
	/**
	 * Same parameters and boolean result as the platform's Activity.onKeyDown, so a host can
	 * forward key presses to the page.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event);
	
	/** 顯示表頭 */
	public void setHeaderVisible(boolean isVisible);
	
	/** 顯示表尾 */
	public void setFooterVisible(boolean isVisible);
	
	/** 取得排序類型 */
	public int getSortMode();
}
