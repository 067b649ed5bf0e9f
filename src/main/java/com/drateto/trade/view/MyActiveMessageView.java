/*
 * A LinearLayout that carries a public ParamsHolder for other code to set or read. Its three
 * constructors pass straight to the standard LinearLayout constructors used for code and XML
 * inflation.
 */
package com.drateto.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyActiveMessageView extends LinearLayout {

	public ParamsHolder activeMessage;

	public MyActiveMessageView(Context context) {
		super(context);
	}

	public MyActiveMessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyActiveMessageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public void setType(String type) {

	}
}
