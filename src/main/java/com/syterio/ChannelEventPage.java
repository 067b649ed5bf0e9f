/*
 * Adds two custom entries to the accounts menu and routes their codes to the page view.
 * routeCommand sends @EBankBook to showBottomDialog and @DratetoChannel to showAlert; both pass a
 * Config bundle holding the current user, the message as code and the title as name to
 * pageView.restoreState.
 */
package com.syterio;

import android.os.Bundle;

import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.AccountsV2Fragment;

/**
 *渠道事件主頁
 */
public class ChannelEventPage extends AccountsV2Fragment {
	
	@Override
	protected void setupAccounts() {
		String[][] temp = accountsObject.getMENU();
		// Leaves the menu unchanged if either custom title is already among the scanned rows, so
		// repeated calls add no duplicates; the scan stops before the last row.
		for (int i = 0; i < temp.length-1; i++) {
			if (temp[i][0].equals("期貨線上風險解說") || temp[i][0].equals("手機存摺申請")) {
				// 已有資料, 則回傳結束此 method
				return;
			}
		}
		// Two extra rows as wide as the first row; temp must be non-empty with at least three
		// columns. Example: 5 rows become 7, rows 0–4 copied, row 5 the risk entry and row 6 the
		// passbook entry.
		String[][] menu = new String[temp.length+2][temp[0].length];
		
		for (int i = 0; i < menu.length; i++) {
			if (i == menu.length-2) {
				// 設定客製"期貨線上風險解說"
				menu[temp.length][0] = "期貨線上風險解說"; // 標題
				menu[temp.length][1] = "@DratetoChannel"; // 功能代號
				menu[temp.length][2] = "futsign@Y@Y"; 
			} else if (i == menu.length-1) {
				// 設定客製"手機存摺申請"
				menu[temp.length+1][0] = "手機存摺申請";  // 標題
				menu[temp.length+1][1] = "@EBankBook";  // 功能代號
				menu[temp.length+1][2] = "dcbook@Y@Y"; 
			} else {
				for (int j = 0; j < temp[0].length; j++) {
					// 沒有的話保留原值
					menu[i][j] = temp[i][j];
				}
			}
		}
		accountsObject.setMENU(menu.clone());
	}
	
	@Override
	protected void routeCommand(String code, String title, String message) {
		if (code.equals("@EBankBook")) {
			// 手機存摺申辦
			showBottomDialog(title, message);
		}  else if (code.equals("@DratetoChannel")) {
			// 期貨線上風險解說
			showAlert(title, message);
		}  else {
			super.routeCommand(code, title, message);
		}
	}
	
	/**
	 * 手機存摺申辦
	 */
	private void showBottomDialog(String title, String pr) {
	    String[] temp = {pr,title};
	    
		Bundle parameter = new Bundle();
		parameter.putString("FunctionType", "EventManager");

		parameter.putString("FunctionEvent", "DratetoChannel");		
		
		Bundle parameter2 = new Bundle();
		
		// 設定送進去設定檔的資訊
		parameter2.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());	
		parameter2.putString("code", temp[0]);	
		parameter2.putString("name", temp[1]);	
		
		parameter.putBundle("Config", parameter2);
		
		pageView.restoreState(parameter);
	}
	
	/**
	 * 期貨線上風險解說
	 */
	private void showAlert(String title, String lc) {
	    String[] temp = {lc,title};
	    
		Bundle parameter = new Bundle();
		parameter.putString("FunctionType", "EventManager");

		parameter.putString("FunctionEvent", "DratetoChannel");		

		Bundle parameter2 = new Bundle();
		
		// 設定送進去設定檔的資訊
		parameter2.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());	
		parameter2.putString("code", temp[0]);	
		parameter2.putString("name", temp[1]);	
		
		parameter.putBundle("Config", parameter2);
		
		pageView.restoreState(parameter);
	}
}
