/*
 * Downloads a custom stock list from the server and applies it locally. The action field works as
 * a small state machine: SyncDownloadConfirmListener sets SYNC_DOWNLOAD and sends the request,
 * handleSyncResult then sends an update request and switches to ACTION_SYNC, and the second reply
 * updates the local group and refreshes the top fragment. syncKey and syncId carry values between
 * the two replies, and alerts and toasts are posted to the UI thread so callers on any thread can
 * use them.
 */
package com.syterio;

import android.app.Activity;
import android.text.TextUtils;

import com.drateto.function.BaseFragment;
import com.drateto.function.kernal.MainActivity;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.ResponsePacket;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.account.ResponseParser;
import com.drateto.trade.menu.ContextDelegate;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionDialog;

public class AccountSyncHelper {
	private String syncId = "";
	Activity activity;
	String action = "";
	private String syncKey = "";
	ACCInfo accInfo;
	UserInfo userInfo;

	/**
	 * The activity is cast to MyDrateto, and to MainActivity in getCurrentFragment, so it must be
	 * both.
	 */
	public AccountSyncHelper(Activity activity) {
		this.activity = activity;
		accInfo = ACCInfo.getInstance();
		// Captured once; the request builders read this same object.
		userInfo = UserGroup.getInstance().getCurrentUserInfo();
	}

	public void showSyncMenu(ActionDialog popup) {
		// Only registers the listener; the menu appears when the sync button is pressed.
		popup.setSyncCallback(new SyncMenuHandler(this, popup));
	}

	void showAlert(String msg) {
		activity.runOnUiThread(new ShowAlertRunnable(this, msg));
	}

	void handleSyncResult(ResponsePacket packet) {
		ResponseParser parser = new ResponseParser();
		TpResponse response = parser.parseResponse(activity, packet);
		// A null parsed response is dropped without any message.
		if (response != null) {
			if (response.resultCode == 0 && response.errorCode == 0) {
				if (action.equals("ACTION_SYNC")) {
					CustomStockUtility.updateGroup(activity, syncKey, syncId, null);
					ContextDelegate.dispatchToActivity(activity, syncKey, syncId);
					BaseFragment curFrag = getCurrentFragment();
					curFrag.isLoaded = true;
					curFrag.refresh();
				} else if (action.equals("SYNC_DOWNLOAD")) {
					// Download succeeded: build the list update from the returned sync data, and
					// switch action before sending so the next reply takes the ACTION_SYNC branch.
					syncKey = SecurityUtil.convert(AppState.margin);
					String requestParam = TelegramRequestBuilder.getInstance().buildCustomListUpdate(activity, accInfo.getTpProdId(), syncKey,
							response.syncData, CustomStockUtility.getOtherCodes(activity, response.syncData));
					action = "ACTION_SYNC";
					syncId = response.syncData;
					PublishTelegram.getInstance().query("S", requestParam, new SyncUploadCallback(this));
				} else {
					// Any other action on success shows the update-success text and clears
					// activity data.
					showToast(ConfigLoader.loadMessageProperties(activity).getProperty("FINANCE_UPD_SYNC_SUCCESSFUL"));
					((MyDrateto) activity).clearData();
				}
			} else {
				// A server error message takes priority over the generic failure text chosen by
				// action.
				if (!TextUtils.isEmpty(response.errorMessage)) {
					showAlert(response.errorMessage);
				} else if (action.equals("SYNC_UPLOAD")) {
					showToast(ConfigLoader.loadMessageProperties(activity).getProperty("FINANCE_UPD_SYNC_FAILED"));
				} else {
					showToast(ConfigLoader.loadMessageProperties(activity).getProperty("FINANCE_SYNC_FAILED"));
				}
				((MyDrateto) activity).clearData();
			}
		}
	}

	private void showToast(String msg) {
		activity.runOnUiThread(new ShowToastRunnable(this, msg));
	}

	public BaseFragment getCurrentFragment() {
		BaseFragment fragment;
		// Null when the back stack is empty; otherwise the fragment whose tag equals the name of
		// the top back stack entry.
		if (((MainActivity) activity).getSupportFragmentManager().getBackStackEntryCount() == 0) {
			fragment = null;
		} else {
			String fragId = ((MainActivity) activity).getSupportFragmentManager()
					.getBackStackEntryAt(((MainActivity) activity).getSupportFragmentManager().getBackStackEntryCount() - 1)
					.getName();
			fragment = (BaseFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag(fragId);
		}
		return fragment;
	}
}
