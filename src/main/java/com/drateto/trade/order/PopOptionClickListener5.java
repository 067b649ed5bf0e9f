/*
 * Opens the panel's PopOption chooser anchored at the tapped view.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class PopOptionClickListener5 implements View.OnClickListener
{
	final StopOrderFragment panel;

	PopOptionClickListener5(StopOrderFragment panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View view)
	{
        // Nothing opens until fileLabels exists. buildDialogData runs before each new PopOption,
        // which receives the strategy's order and the panel's loadHandler.
        if(panel.fileLabels != null){
			panel.buildDialogData();
			panel.popOption = new PopOption(panel.activity, panel.fileLabels, panel.strategyState.getOrder(), panel.loadHandler, false, false);
			panel.popOption.show(view);
		}
    }
}
