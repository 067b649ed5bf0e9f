/*
 * Handles a query reply for one tab, whose settings row is subscriptions[tabIndex]. In Custom
 * mode, items load into soundData and customListHelper once, tracked by the row's third field
 * turning from NO to YES. It posts message 0 with the parsed page, saves items to the group,
 * registers the push listener once and subscribes with the row's first two fields. It records the
 * first field in the comma-separated pendingCodes.
 */
package com.drateto.function.classical;

import android.os.Message;

import com.drateto.function.util.CustomListManager;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class TabQueryCallback implements ResponseHandler {

	final ClassicalFinanceListFragment owner;
	final int tabIndex;
	
	TabQueryCallback(final ClassicalFinanceListFragment owner, final int tabIndex) {
		this.owner = owner;
		this.tabIndex = tabIndex;
	}
	
	
	@Override
	public void onMessage(ResponsePacket response) {
		owner.host.clearData();
		
		// An error reply clears host data without showing a message.
		if (response.code == 0 && response.errorCode == 0) {
			StockPage result = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(response.payload));

			if (result.pageIndex > 0) {

				if(true == owner.subscriptions[tabIndex][2].equalsIgnoreCase("NO") && owner.config.getBoolean("Custom", false)){
					owner.soundData.clear();
					owner.soundData.addAll(result.stocks);
					owner.customListHelper.setItems(owner.soundData);
					owner.subscriptions[tabIndex][2] = "YES";
				}

				Message msg = new Message();
				msg.what = 0;
				msg.obj = result;
				owner.mainHandler.sendMessage(msg);

				// A failed save is printed and ignored, so the subscription steps below still run.
				try {
					CustomListManager.saveItemsToGroups(owner.activity, new String[]{owner.groupId}, result.stocks);
				} catch (Exception e) {
					e.printStackTrace();
				}

				owner.dataLoaded = true;

				if (!NetworkManager.getInstance().containsPushListener(owner.dataListener)) {
					NetworkManager.getInstance().addPushListener(owner.dataListener);
				}

				PublishTelegram packetData = PublishTelegram.getInstance();
				packetData.subscribe(
						packetData.resolveMarketCode(owner.subscriptions[tabIndex][0], false), 
								owner.subscriptions[tabIndex][1]);

				// Appends each first field once, e.g. an empty string plus "TW" gives "TW,".
				if (owner.pendingCodes.indexOf(owner.subscriptions[tabIndex][0]) == -1) {
					owner.pendingCodes += owner.subscriptions[tabIndex][0] + ",";
				}

				owner.subscribed = true;
			}
		}
	}


	@Override
	public void onClose() {
		ToastUtility.showToast(owner.activity, owner.getProps(owner.activity).getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
		owner.host.clearData();
	}

}
