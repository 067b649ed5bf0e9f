/*
 * Handles a tap on a row's news-subscription button in the drag-sort list. It scans the alert
 * settings stored in the owner's alertBundle under the row's code for one whose ConditionType is
 * "33". The edit flow opens only when such an entry exists. A null bundle, a missing key, an empty
 * list or no match all open the add flow.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

// 警示,設定新聞訂閱的事件
class AlertActionListener implements android.view.View.OnClickListener {
	
	AlertActionListener(EditRecyclerAdapter adapter, DragViewHolder holder) {

		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		int i = 0;
		// The position is read at click time, so it still matches the row after rows have been
		// dragged into a new order.
		int j = this.holder.getAdapterPosition();
		// 沒有任何警示設定時新增
		if ((this.adapter.owner.alertBundle == null)
				|| (this.adapter.owner.alertBundle.getSerializable(this.adapter.owner.codes[j]) == null)
				|| (this.adapter.owner.alertBundle.getParcelableArrayList(
				this.adapter.owner.codes[j]).size() == 0)) {
			
			FunctionActivity.addAlertSetting(this.adapter.owner, j);
		} else {

			int settingCount = this.adapter.owner.alertBundle.getParcelableArrayList(this.adapter.owner.codes[j])
					.size();

			Bundle bundle = new Bundle();
			int k = 0;

			while (true) {

				if (k >= settingCount) {
					break;
				}

				// 已有 ConditionType 為 33 的設定
				if (((Bundle) this.adapter.owner.alertBundle.getParcelableArrayList(this.adapter.owner.codes[j]).get(k)).getString("ConditionType").equals("33") == true) {
					// i works as a found flag; breaking at the first match leaves later entries
					// unexamined.
					i = 1;
					break;
				}
				k++;
			}
			if (i == 0)
				FunctionActivity.addAlertSetting(this.adapter.owner, j);
			else
		FunctionActivity.editAlertSetting(this.adapter.owner, j);

		}

	}

	final EditRecyclerAdapter adapter;
	private final DragViewHolder holder;

}
