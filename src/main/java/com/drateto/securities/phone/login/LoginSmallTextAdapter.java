/*
 * Works like LoginSingleLineAdapter but takes its size from TEXT_SIZE_SMALL, giving single-line,
 * smaller text for the messages it shows.
 */
package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class LoginSmallTextAdapter extends ArrayAdapter<String> {
	final LoginDialog2 owner;

	LoginSmallTextAdapter(LoginDialog2 dialog, Context context, int layout, String[] messages) {
		super(context, layout, messages);
		this.owner = dialog;
	}

	/**
	 * super.getView inflates or reuses the row; the cast needs a TextView at the layout's root,
	 * and the pixel size is read from the helper on each call.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView tv = (TextView) view;
		tv.setSingleLine();
		float accounttxt = (float) owner.loginHelper.indexOfValue("TEXT_SIZE_SMALL");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, accounttxt);
		return view;
	}
}
