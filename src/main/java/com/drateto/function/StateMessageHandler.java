/*
 * Handler callback for MinutePriceStage3Fragment that switches among the main, loading and error
 * layouts and refreshes fields according to the message code. The query callbacks post 0 after a
 * stock query, 7 with parsed TickData and 8 with an error text. Messages are dropped once the
 * fragment is stopped.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.TickData;

/**
 * handler message
 * 0 : Main畫面顯示，loading，error畫面取消
 * 1 : loading畫面顯示，Main畫面，error畫面取消
 * 4 : 不處理
 * 5 : 更新股票欄位與標籤，Main畫面顯示，loading，error畫面取消
 * 6 : 不處理
 * 7 : handle Tick Query Callback
 * 8 : error message
 *
 */
class StateMessageHandler implements Handler.Callback {
	final MinutePriceStage3Fragment owner;

	StateMessageHandler(MinutePriceStage3Fragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message message) {
		// Returning false lets the message fall through to the Handler's own handleMessage instead
		// of touching views after stop.
		if (owner.stopped) return false;
		switch (message.what) {
			case 0: {
					// 畫面顯示
					if (owner.progressLayout != null) owner.progressLayout.setVisibility(View.GONE);
					if (owner.mainLayout != null) owner.mainLayout.setVisibility(View.VISIBLE);
					if (owner.errorLayout != null) owner.errorLayout.setVisibility(View.GONE);
					return true;
				}
			case 1: {
					// loading顯示
					if (owner.mainLayout != null) owner.mainLayout.setVisibility(View.GONE);
					if (owner.progressLayout != null) owner.progressLayout.setVisibility(View.VISIBLE);
					if (owner.errorLayout != null) owner.errorLayout.setVisibility(View.GONE);
					return true;
				}
			case 4: {
					return true;
				}
			// Unlike cases 0, 1 and 8, this case uses the three layouts without null checks.
			case 5: {
					owner.loadItemFields();
					owner.updateLabels();
					owner.mainLayout.setVisibility(View.VISIBLE);
					owner.progressLayout.setVisibility(View.GONE);
					owner.errorLayout.setVisibility(View.GONE);
					return true;
				}
			case 6: {
					return true;
				}
			case 7: {
					TickData tickData = (TickData) message.obj;
					owner.updateTicks(tickData);
					owner.updateLabels();
					// If any layout is missing, the ticks and labels are still updated, but false
					// is returned and no layout changes.
					if ((owner.mainLayout != null) && (owner.progressLayout != null) && (owner.errorLayout != null)) {
						owner.mainLayout.setVisibility(View.VISIBLE);
						owner.progressLayout.setVisibility(View.GONE);
						owner.errorLayout.setVisibility(View.GONE);
						return true;
					}
					return false;
				}
			case 8: {
					// 連線錯誤、error提示
					String error = message.obj != null ? message.obj.toString() : "";
					owner.showStatus(error);
					if (owner.progressLayout != null) owner.progressLayout.setVisibility(View.GONE);
					if (owner.mainLayout != null) owner.mainLayout.setVisibility(View.VISIBLE);
					if (owner.errorLayout != null) owner.errorLayout.setVisibility(View.GONE);
					return true;
				}
		}
		return false;
	}
}
