/*
 * Relays popup callbacks to the owning RtDiagramFragment. Next and previous step through its
 * items. Becoming visible posts message 12 to its UI handler, and becoming hidden dismisses its
 * popup window.
 */
package com.drateto.function;

import com.drateto.widget.PopupCallback;

class ChartEventListener implements PopupCallback{
	final RtDiagramFragment owner;

	ChartEventListener(RtDiagramFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onNext()							{ owner.showNextItem(); }
	@Override
	public void onPrevious()						{ owner.showPrevItem(); }
	@Override
	public void onVisibilityChanged(boolean visible){
        if (visible) {
        	owner.uiHandler.sendEmptyMessage(12);
        }
        else
        {
        	owner.popupWindow.dismiss();
        }

	}       
}
