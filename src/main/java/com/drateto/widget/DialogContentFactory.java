/*
 * Builds one DialogContentView and exposes it. The view reads productCode back from this factory,
 * so the fields are assigned before createContent runs.
 */
package com.drateto.widget;

import android.content.Context;

public class DialogContentFactory {
	
	public DialogContentFactory(Context context, String productCode, boolean showAllButtons) {
		this.productCode = productCode;
		this.context = context;
		createContent(showAllButtons);
	}
	
	private void createContent(boolean showAllButtons) {
		content = new DialogContentView(this, context);
		if (showAllButtons) {
			content.setButtonsVisible(showAllButtons);
		}
	}
	
	public DialogContent getContent() {
		return content;
	}
	
	String productCode;
	Context context;
	DialogContent content;
}
