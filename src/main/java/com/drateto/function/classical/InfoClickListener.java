/*
 * Handles the chart's info button by asking TradeRegistry's host callbacks to show a message
 * dialog, passing 1 and the owning fragment's current item code.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class InfoClickListener implements View.OnClickListener{

	final ClassicalRtDiagramFragment owner;
	
	InfoClickListener(ClassicalRtDiagramFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		TradeRegistry.hostCallbacks.showMessageDialog(owner.activity,
				1,
				owner.diagramItem.code);
	}
}
