/*
 * Turns a web button tap into a page request for the owning AccountDialogs. "$RELOAD" reuses the
 * current command and "@" commands go to handleCommand. "$" link functions run as actions, and
 * other link functions have their tokens replaced. A non-empty result is trimmed and requested,
 * and becomes the current command only for a reload, when none is set, or when it belongs to the
 * same function.
 */
package com.drateto.securities.accounts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drateto.securities.object.WebButton;

import java.util.HashMap;

/**
 * 按鈕事件
 */
class WebButtonClickListener implements View.OnClickListener {
	final AccountDialogs owner ;
	public WebButtonClickListener(final AccountDialogs accountDialog, Context context, WebButton button) {
		owner = accountDialog ;
		this.context = context;
		this.button = button;
	}
	@Override
	public void onClick(View v) {
		String command = button.command;
		String linkFunction = button.linkFunction;
		String result = null;
		if (command.equals("$RELOAD")) {
			owner.keepPageRequested =  true;
			result = owner.getCurrentCommand();
		}
		else {
			if (command.startsWith("@")) {
				result = owner.handleCommand(command, linkFunction);
			}
			else {
				if (linkFunction != null && linkFunction.startsWith("$")) {
					owner.doAction(linkFunction, false);
				}
				else if (linkFunction != null  &&  !linkFunction.equals("")) {
					HashMap parameter = new HashMap();
					result = owner.replaceTokens(linkFunction, parameter);
				}
				else {
					Toast.makeText(context, "無法判定的電文格式!!" + command, Toast.LENGTH_LONG).show();
				}
			}
		}
		if (!TextUtils.isEmpty(result)) {
			if (result.indexOf("]")!=-1) {
				// Drops everything up to the first "]" and then up to the first "}", so
				// "[A]{B}C,1" becomes "C,1".
				result = result.substring(result.indexOf("]")+1);
			}
			if (result.indexOf("}")!=-1) {
				result = result.substring(result.indexOf("}")+1);
			}
			if (command.equals("$RELOAD")) {
				//重新整理（$RELOAD)時, 要保留要求頁面
				owner.keepPageRequested = true;
				owner.currentCommand = result;	
			}			
			else if (owner.currentCommand.equals("")) {
				owner.currentCommand = result;
			}
			else if (beforeComma(owner.currentCommand).contains(beforeComma(result))){
				//同一功能才更新目前執行指令
				owner.currentCommand = result;
			}
			
			owner.requestPage(result, "重新整理頁面中...");
		}
	}

	private static String beforeComma(String s) {
		int i = s.indexOf(",");
		return i == -1 ? s : s.substring(0, i);
	}

	private Context context;
	private WebButton button;
}
