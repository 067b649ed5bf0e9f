/*
 * Holds the title, caption and check box of one row for its AccountEditor. bind sets all three at
 * once, and the getters return them under different names.
 */
package com.drateto.trade.account;

import android.widget.CheckBox;
import android.widget.TextView;

public class AccountRowViews {
	final AccountEditor owner;
	private TextView title;
	private TextView caption;
	private CheckBox checkBox;

	public AccountRowViews(AccountEditor owner) {
		this.owner = owner;
	}

	public void bind(TextView title, TextView caption, CheckBox checkBox) {
		setTitle(title);
		setCaption(caption);
		setCheckBox(checkBox);
	}

	/**
	 * Returns the view stored as title.
	 */
	public TextView getNumberView() {
		return title;
	}

	private void setTitle(TextView title) {
		this.title = title;
	}

	/**
	 * Returns the view stored as caption.
	 */
	public TextView getNameView() {
		return caption;
	}

	private void setCaption(TextView caption) {
		this.caption = caption;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}

	private void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}
}
