/*
 * Opens the alert-notification screen for a tapped row, or blocks it with a toast for a futures
 * item when the owner reports alerts unsupported. On the allowed path, the row's STKItem goes into
 * a Config bundle inside an event bundle, which is handed to the owner's listener through
 * restoreState. The blocking message falls back to the built-in Chinese text when
 * OSF_NOT_SUPPORT_ALERT is not set.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

class AlertSettingListener implements android.view.View.OnClickListener {

	AlertSettingListener(EditRecyclerAdapter adapter,DragViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {

		int i = this.holder.getAdapterPosition();

		if ((!this.adapter.owner.alertSupported) && (STKItem.isFutures((STKItem) this.adapter.owner.stkItemBundle.getParcelable(this.adapter.owner.codes[i])))) {
			String message = this.adapter.owner.props.getProperty("OSF_NOT_SUPPORT_ALERT", "海期商品目前不支援警示設定功能。");
			ToastUtility.showToast(this.adapter.owner.activity, message);

		} else {

			Bundle event = new Bundle();
			event.putString("FunctionType", "EventManager");
			event.putString("FunctionEvent", "AlertNotification");
			Bundle config = new Bundle();
			config.putParcelable("stkItem", this.adapter.owner.stkItemBundle.getParcelable(this.adapter.owner.codes[i]));
			event.putBundle("Config", config);
			this.adapter.owner.listener.restoreState(event);
		}

	}

	final EditRecyclerAdapter adapter;
	private final DragViewHolder holder;

}
