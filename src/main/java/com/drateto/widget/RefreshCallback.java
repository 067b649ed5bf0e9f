package com.drateto.widget;

/**
 * onRefreshStart is called from RefreshStartTask's worker thread. onHideFinished is called from
 * HideHeaderTask on the UI thread.
 */
public interface RefreshCallback {

    /**
     * 當 header 已移動到刷新位置時呼叫
     * */
	void onRefreshStart();
	
	/**
	 * 當 header 已收回時呼叫
	 * */
	void onHideFinished();
	
	void onReset();
}
