/*
 * Waits for the owner's content view to finish laying out. On the first global layout pass it
 * unregisters itself and, when a callback is set, dispatches event 1 with no arguments.
 */
package com.drateto.function.financelist;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

/** 監聽版面配置是否完成 */
class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FinanceListFragment owner;
	
	LayoutReadyListener(FinanceListFragment _owner) {
		owner = _owner;
	}
	
	/** 當版面異動完成之後就會從這裡發佈通知 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Removing itself first keeps the dispatch to one call per registration; the older method
		// name is needed before Jelly Bean.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			owner.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			owner.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		if(owner.callback != null) {
			owner.callback.dispatch(1, null, null);
		}
	}
}
