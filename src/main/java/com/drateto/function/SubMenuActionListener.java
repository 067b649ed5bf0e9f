/*
 * Acts on the key chosen from the long-click menu. CUSTOM_DELETE removes the row's stock from its
 * custom group and sends a custom-list update query whose reply goes to DeleteResponseCallback.
 * Any other key goes to AppHelper.handleFunctionEvent with the row's data.
 */
package com.drateto.function;

import com.drateto.function.object.ValueCallback;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;

class SubMenuActionListener implements ValueCallback {
	final ItemLongClickListener parent;

	SubMenuActionListener(ItemLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onValue(String key, int position) {
		if (key.equals("CUSTOM_DELETE")) {
			String[] codes = CustomStockUtility.getGroupStocks(parent.owner.activity, parent.owner.groupId);
			// The remaining codes are joined with a trailing comma; for example, group A,B,C with
			// B deleted gives "A,C,", and every occurrence of the deleted code is dropped.
			StringBuilder sb = new StringBuilder("");
			for (String code : codes) {
				if (!code.equals(parent.item.code)) {
					sb.append(code).append(",");
				}
			}
			String remaining = CustomStockUtility.buildFullString(
					parent.owner.activity, parent.owner.groupId, sb.toString());
			parent.owner.host.refreshContent();
			// The stamp is kept on the long-click listener, then sent in the query and handed to
			// the reply callback as its GSN.
			parent.lastResult = AppHelper.formatDateTimeStamp(
					NetworkManager.getInstance().serverTimeOffset);

			StringBuilder nameCodeString = new StringBuilder();
			// With group name editing on, the cached name data is split on @ and rejoined with @
			// after every piece, so x@y becomes x@y@.
			if (CustomStockUtility.shouldEditGroupName(parent.owner.activity)) {
				String[] itemCodes = CustomStockUtility
						.getCachedData(parent.owner.activity)
						.getData(false).split("@");
				for (String itemCode : itemCodes) {
					nameCodeString.append(itemCode).append("@");
				}
			} else {
				nameCodeString.append("");
			}
			// concatIfTrue combines the remaining codes and the name string, and the
			// IsOpenEditGroupName resource flag decides how.
			parent.owner.lastKeyword = AppHelper
					.concatIfTrue(parent.owner.activity.getResources().getBoolean(
									BoolRes.IsOpenEditGroupName),
							remaining, nameCodeString.toString());
			String converted = TradeRegistry.hostCallbacks
					.formatHostText(parent.owner.lastKeyword);
			// When formatHostText returns null, lastKeyword stays unconverted and the callback
			// receives the remaining codes instead.
			if (converted != null) {
				parent.owner.lastKeyword = converted;
			} else {
				converted = remaining;
			}
			PublishTelegram.getInstance().query(
					"S",
					TelegramRequestBuilder.getInstance()
							.buildCustomListUpdate(parent.owner.activity,
									AppState.prodId,
									parent.lastResult,
									parent.owner.lastKeyword,
									CustomStockUtility.findUnusedCodes(parent.owner.activity,
											parent.owner.groupId, parent.item.code)),
					new DeleteResponseCallback(parent.owner, converted,
							parent.lastResult, parent.item));
		} else {
			AppHelper.handleFunctionEvent(parent.owner.activity,
					parent.owner.groupId, key, parent.index,
					parent.owner.config, parent.owner.codes,
					parent.owner.mCustomItemData, parent.owner.items,
					parent.owner.host, parent.item, parent.icon);
		}
	}
}
