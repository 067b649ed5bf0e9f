/*
 * A web-page button: label text, the command it runs, an enabled flag and a link function. It is
 * built from a comma-separated definition or restored from a Parcel.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WebButton implements Parcelable, Serializable {
	/**
	 * parcelable creator called by android architecture
	 */
	public final static Parcelable.Creator<WebButton> CREATOR = new WebButtonCreator();
	private final static long serialVersionUID = -247982564739450075L;
	/**
	 * 按鈕文字
	 */
	public String text;
	/**
	 * 按下按鈕時所執行的命令
	 */
	public String command;
	public boolean enable;
	public String linkFunction;

	public WebButton() {
		text = "";
		command = "";
		enable = false;
		linkFunction = "";
	}

	public WebButton(String def) {
		this();
		// "Buy,cmd,Y" gives text "Buy", command "cmd" and enable true, where "y" works too. Blank
		// or null input keeps the defaults. linkFunction is never taken from this string.
		if ((def != null) && (!def.trim().equals(""))) {
			String[] token = def.split(",");
			if (token != null) {
				if (token.length > 0) {
					text = token[0];
				}
				if (token.length > 1) {
					command = token[1];
				}
				if (token.length > 2) {
					enable = token[2].equalsIgnoreCase("Y") ? true : false;
				}
			}
		}
	}
	/**
	 * constructor called by android architecture
	 */
	public WebButton(Parcel in) {
		this();
		text = in.readString();
		command = in.readString();
		// enable is written with writeValue, so it comes back as a Boolean and is unboxed here.
		// The reads follow the order of writeToParcel.
		enable = (Boolean) in.readValue(boolean.class.getClassLoader());
		linkFunction = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(text);
		dest.writeString(command);
		dest.writeValue(enable);
		dest.writeString(linkFunction);
	}
}
