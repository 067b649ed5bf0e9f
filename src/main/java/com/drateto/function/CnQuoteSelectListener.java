/*
 * Resets the owner to the CN list at layer 1, loading its title and its comma-separated code and
 * name lists, then posts message 1.
 */
package com.drateto.function;

import android.view.View;

/**
 * CnQuote選取時改變layout layer的監聽器
 */
class CnQuoteSelectListener implements View.OnClickListener{
	final TypeQuoteFragment owner;
	CnQuoteSelectListener(TypeQuoteFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.layer = 1;
		owner.functionId = "CN";
		owner.functionName = owner.props.getProperty("TYPE_QUOTE_CN_TITLE");
		// configProps must hold both CN_Code and CN_Name, since split runs directly on the
		// returned value.
		owner.functionIds = owner.configProps.getProperty(
				owner.functionId + "_Code").split(",");
		owner.functionNames = owner.configProps.getProperty(
				owner.functionId + "_Name").split(",");
		owner.handler.sendEmptyMessage(1);
	}
}
