/*
 * Handles the server reply to adding a stock to a custom group, and both callbacks clear the
 * host's pending data first. On success the group is updated locally and saved, and a toast
 * reports the result. The app widget's watchlist cache is refreshed when a widget exists, and a
 * cloud sync Edit starts when the activity supports it.
 */
package com.drateto.function;

import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.CloudStockSync;
import com.drateto.variable.object.trade.ICloudSyncListener.ActionType;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

public class GroupAddListener implements ResponseHandler {

	final StockDetailFrame2 owner;
	private String groupId;
	private String groupName;
	private String stockId;
	private String stockName;

	public GroupAddListener(StockDetailFrame2 owner, String groupId, String groupName, String stockId, String stockName) {
		this.owner = owner;
		this.groupId = groupId;
		this.groupName = groupName;
		this.stockId = stockId;
		this.stockName = stockName;
	}

	@Override
	public void onMessage(ResponsePacket packet) {
		owner.host.clearData();

		// Success needs both errorCode and code to be zero; otherwise the packet topic is shown as
		// the message.
		if (0x00 != packet.errorCode || 0 != packet.code) {
			ToastUtility.showMessage(owner.activity, packet.topic);
		} else {

			{
				CustomStockUtility.updateGroup(owner.activity, groupId, groupName, null);
				AppHelper.saveGsnAndList(owner.activity, groupId, groupName);

				int groupSize = CustomStockUtility.countItems(stockId);
				// When getGroupIconType for the stock equals its item count, the size-limit text
				// is shown; otherwise the completion text names the stock and its list.
				if (CustomListManager.getGroupIconType(stockId) == groupSize) {
					ToastUtility.showMessage(owner.activity, owner.props.getProperty("CUSTOM_GROUP_SIZE_REACH_MAX", ""));
				} else {
					ToastUtility.showMessage(
							owner.activity,
							String.format(owner.props.getProperty("ADD_PRODUCT_TO_GROUP_COMPLETE"), stockName,
										  CustomListManager.getListName(owner.activity, stockId)));
				}

				if (true == AppState.hasAppWidget) {
					SqliteCacheUtility.delete(owner.activity,
									   "LIST_STK_NAME_" + AppState.prodId + "_" + AppState.uniqueId);
					CustomListManager.publishWatchlist(owner.activity);
				}
			}
			if (owner.activity instanceof CloudStockSync) {
				((CloudStockSync) owner.activity).syncAction(stockId, ActionType.Edit, new GroupEditSyncListener(this));
			}
		}
	}

	@Override
	public void onClose() {
		// A closed connection is reported to the user as a data-exchange timeout.
		ToastUtility.showMessage(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		owner.host.clearData();
	}
}
