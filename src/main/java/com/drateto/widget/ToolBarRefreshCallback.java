/*
 * Handler callback that redraws a CellToolBar's cells on every message, whatever the message
 * holds, and reports it handled.
 */
package com.drateto.widget;

import android.os.Handler;
import android.os.Message;

class ToolBarRefreshCallback implements Handler.Callback {
	final CellToolBar toolBar;
	ToolBarRefreshCallback(CellToolBar v){
		toolBar = v;
	}

	@Override
	public boolean handleMessage(Message msg) {
		toolBar.refreshCells();
		return true;
	}
}
