/*
 * Applies the result of adding a stock to a custom group on the main thread. Messages 0 and 1 both
 * save the group through updateGroup and saveGsnAndList, using the "GSN" value from the message
 * bundle. When an app widget exists they clear its cached list name and republish the watchlist.
 * They then either hand the edit to cloud sync or refresh the adapter. Only message 0 also shows a
 * completion toast and notifies the static addCustomListener with the group's new item count.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener.ActionType;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

class GroupEditHandler extends Handler {

	final BaseAddCustomView activity;

	GroupEditHandler(BaseAddCustomView activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// msg.obj must be a String array in both cases. data[0] fills the toast, data[1] is saved
		// with the GSN, and data[2] identifies the group for the item count, the list name (case
		// 0) and the sync call (case 1).
		String[] data = (String[]) msg.obj;
		switch (msg.what) {
		case 0:
			CustomStockUtility.updateGroup(activity.activity, msg.getData().getString("GSN"), data[1], null);
			AppHelper.saveGsnAndList(activity.activity, msg.getData().getString("GSN"), data[1]);
			ToastUtility.showToast(activity.activity,
					String.format(activity.systemProperties.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE"), data[0], CustomListManager.getListName(activity.activity, data[2])));

			if (BaseAddCustomView.addCustomListener != null) {
				int iconType = CustomListManager.getGroupIconType(activity.customList.get(activity.position));
				// The item count is read after updateGroup has run, so the listener gets the count
				// taken after the update.
				BaseAddCustomView.addCustomListener.onStockSelected(activity.customList.get(activity.position), activity.position, activity.stockItem,
						String.valueOf(CustomStockUtility.countItems(data[2])), Integer.toString(iconType));
			}

			if (true == AppState.hasAppWidget) {
				// The cache key joins the product id and the unique id. The entry is dropped
				// before publishWatchlist runs.
				SqliteCacheUtility.remove(activity.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
				CustomListManager.publishWatchlist(activity.activity);
			}

			if (activity.activity instanceof CloudStockSync) {
				// Only a false result from syncAction refreshes the adapter here; on true this
				// method does no refresh, and the CloudSyncListener built on this handler gets the
				// sync outcome.
				boolean isSuccess = ((CloudStockSync) activity.activity).syncAction(activity.customList.get(activity.position), ActionType.Edit, new CloudSyncListener(this));
				if (!isSuccess) {
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				activity.adapter.notifyDataSetChanged();
			}

			break;
		case 1:
			CustomStockUtility.updateGroup(activity.activity, msg.getData().getString("GSN"), data[1], null);
			AppHelper.saveGsnAndList(activity.activity, msg.getData().getString("GSN"), data[1]);

			if (true == AppState.hasAppWidget) {
				SqliteCacheUtility.remove(activity.activity, "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
				CustomListManager.publishWatchlist(activity.activity);
			}

			boolean needRefresh = false;
			if (activity.activity instanceof CloudStockSync) {
				// Case 1 syncs by the group in data[2] rather than the selected row and uses a
				// CloudSyncAdapter. needRefresh ends true when sync returns false or the activity
				// does not support cloud sync.
				needRefresh = !((CloudStockSync) activity.activity).syncAction(data[2], ActionType.Edit, new CloudSyncAdapter(this));
			} else {
				needRefresh = true;
			}

			if (needRefresh) {
				activity.adapter.notifyDataSetChanged();
			}

			break;
		}

	}

}
