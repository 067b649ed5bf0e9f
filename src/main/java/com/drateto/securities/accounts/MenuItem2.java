/*
 * Menu entry with a label and link, disabled with an empty extra by default; isReload is true only
 * when command is exactly "$RELOAD".
 */
package com.drateto.securities.accounts;

import android.text.TextUtils;

public class MenuItem2 {

	public String label;
	public String link;
	public String command;
	public boolean enabled;
	public String extra;

	public MenuItem2(String label, String link) {
		this.label = label;
		this.link = link;
		this.enabled = false;
		this.extra = "";
	}

	public boolean isReload(){
		return !TextUtils.isEmpty(command) && command.equals("$RELOAD");
	}

}
