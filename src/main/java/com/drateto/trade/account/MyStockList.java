/*
 * Chooses which logged-in account, or which user ID, a stock query runs for, then sends that query
 * as a MyStockStore. saveParams reads the trade3099 mode from TPParameters and builds the
 * candidates. It shows a menu dialog when there are several candidates and calls setParams
 * directly when there is one. setParams builds the W3099 request, picks a target server id, sends
 * the request through PublishTelegram with a CheckCodeCallback, and then posts a runnable with the
 * query. UI work goes through runOnMainThread, so callers on any thread can use it.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drateto.network.NetworkManager;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.TPParameters;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.trade.MyStockParams;
import com.drateto.variable.object.trade.MyStockStore;
import com.drateto.variable.object.trade.TradeMessageListener;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyStockList implements MyStockStore {

	TradeMessageListener callback;

	private Thread mainThread;
	private Handler handler;
	/** 選擇帳號或ID的Dialog **/
	public ActionDialog dialog;
	/** 選定的帳號或ID參數 **/
	private MyStockParams params;
	protected Context context;

	protected ACCInfo accInfo;

	String selectedAccount;

	/**
	 * The handler and thread are both taken from the main looper, so runOnMainThread can compare
	 * against the current thread and post when they differ.
	 */
	public MyStockList(Context context, TradeMessageListener callback) {
		this.context = context;
		this.accInfo = ACCInfo.getInstance();

		this.callback = callback;
		handler = new Handler(Looper.getMainLooper());
		mainThread = Looper.getMainLooper().getThread();
	}

	@Override
	public boolean hasParams() {
		// True for modes 1 and 2; 0 maps to Mode.NotAvailable.
		return TPParameters.getInstance().getTrade3099() > 0;
	}

	@Override
	public String getStoreKey() {
		return selectedAccount;
	}

	@Override
	public void clearParams() {
		selectedAccount = null;
	}

	@Override
	public MyStockParams getParams() {
		return this.params;
	}

	@Override
	public void saveParams() {
		DratetoLog.debug("MyStockList::getStockAccount()");
		int trade3099Mode = TPParameters.getInstance().getTrade3099();
		// An empty group or an empty candidate list both show the same message. An unknown mode
		// yields no candidates, so it also ends there.
		if (UserGroup.getInstance().getAllDetailInfos().size() == 0) {
			showMessage(accInfo.getMessage("NO_BACK_LIST_ACCOUNT"));

		} else {
			List<MyStockParams> items = buildParamsList(Mode.fromValue(trade3099Mode));
			if(items.isEmpty()){
				showMessage(accInfo.getMessage("NO_BACK_LIST_ACCOUNT"));
			}else{
				// Both modes act the same way: several candidates open the dialog, and exactly one
				// is used at once.
				if(trade3099Mode == Mode.UseAccount.getValue()){
					if(items.size() > 1)
						showSelectionDialog(items);
					else
						setParams(items.get(0));
				}else if(trade3099Mode == Mode.UseID.getValue()){
					if(items.size() > 1)
						showSelectionDialog(items);
					else
						setParams(items.get(0));
				}
			}
		}
	}

	/**
	 * 設定帳號參數並送出查詢
	 * 
	 * @param params
	 *            帳號或ID參數
	 */
	@Override
	public void setParams(MyStockParams params)  {
		this.params = params;

		final String query = TradeRequestBuilder2.buildW3099Request(params.id, params.mp, params.type, params.bid, params.ac, params.extra, AppState.getGKey(), accInfo.getClientIp(), DeviceInfo.deviceId,
				ConfigLoader.getLastRefreshTime());

		// The default server id is "p". When routing is on, the lookup key is the request's
		// function plus the type in brackets; for type "S" that is the function followed by "[S]".
		// An empty result keeps the default.
		String compId = "p";
		if(NetworkManager.getInstance().hasIpRoute()) {
			String function = NetworkManager.getInstance().extractFunction(query)+"["+params.type+"]";
			String tempCompId = NetworkManager.getInstance().getRedirectServer(function);
			if(!TextUtils.isEmpty(tempCompId)) {
				compId = tempCompId;
			}
		}
		PublishTelegram.getInstance().queryWithType(compId, "TP_SERVER", accInfo.getTpProdId(), query, new CheckCodeCallback(this));

		this.runOnMainThread(new PostMessageWhat3Runnable(this, query));
	}

	/**
	 * 顯示訊息
	 */
	private void showMessage(final String strMsg) {
		if (callback != null) {
			this.runOnMainThread(new PostMessageWhat2Runnable(this, strMsg));
		}
	}

	/**
	 * 在UI執行緒執行
	 */
	void runOnMainThread(Runnable runnable) {
		// Runs inline when already on the main thread, so the call completes before returning;
		// from any other thread the runnable is queued and runs later.
		if (Thread.currentThread() != this.mainThread) {
			this.handler.post(runnable);
		} else {
			runnable.run();
		}
	}

	private List<MyStockParams> buildParamsList(Mode mode) {

		UserGroup userGroup = UserGroup.getInstance();
		TPParameters tpParams = TPParameters.getInstance();

		List<MyStockParams> result = new ArrayList<MyStockParams>();
		List<UserInfo> userInfos = userGroup.getGroup();
		switch (mode) {
		case UseAccount: {
			for (int i = 0; i < userInfos.size(); i++) {
				UserInfo userInfo = userInfos.get(i);
				if (!userInfo.isLogin()) {
					continue;
				}
				List<UserDetailInfo> details = userInfo.getSCAndFCDetails();
				String accountType = "ALL";
				// By default only SC and FC details are offered with no type filter. In mode 1
				// with lst3099 set, all details are considered, and a type passes when lst3099
				// contains it as a substring; for example, "SF" admits S and F.
				if (tpParams.getTrade3099() == 1 && tpParams.getLst3099() != null) {
					accountType = tpParams.getLst3099();
					details = userInfo.getAllDetails();
				}

				for (int j = 0; j < details.size(); j++) {
					UserDetailInfo detailInfo = details.get(j);
					if (!(accountType.equals("ALL") || accountType.contains(detailInfo.getType()))) {
						continue;
					}

					MyStockParams params = new MyStockParams(userInfo.getKey());
					params.type = detailInfo.getType();
					params.id = userInfo.getID();
					params.bid = detailInfo.getBid();
					params.ac = detailInfo.getAc();
					params.mp = userInfo.getMP();

					StringBuffer message = new StringBuffer();
					if (tpParams.getLst3099() == null || (tpParams.getLst3099() != null && tpParams.getLst3099().contains(params.type))) {
						// The display name is a localized prefix for the S, F, G or E type, two
						// spaces, and the detail's name.
						if (params.type.equals("S")) {
							message.append(accInfo.getMessage("STOCK_NAME"));
						} else if (params.type.equals("F")) {
							message.append(accInfo.getMessage("FO_NAME"));
						} else if (params.type.equals("G")) {
							message.append(accInfo.getMessage("GO_NAME"));
						} else if (params.type.equals("E")) {
							message.append(accInfo.getMessage("EO_NAME"));
						}
						message.append("  ").append(detailInfo.getDisplayName(userInfo.getNameTest()));

						params.displayName = message.toString();
					}
					result.add(params);

				}
			}
			break;
		}
		case UseID: {
			// One entry per user in the group, with no login check; type "NO" and empty branch and
			// account values mark an ID-level query.
			for (int i = 0; i < userInfos.size(); i++) {
				UserInfo userInfo = userInfos.get(i);
				MyStockParams params = new MyStockParams(userInfo.getKey());
				params.type = "NO";
				params.id = userInfo.getID();
				params.bid = "";
				params.ac = "";
				params.mp = userInfo.getMP();
				params.displayName = userInfo.getID();
				result.add(params);
			}
			break;
		}
		default:
			break;
		}
		return result;
	}

	protected void showSelectionDialog(List<MyStockParams> items) {
		// The labels follow the order of items, and the click listener receives the same list.
		String[] listData = MyStockParams.toDisplayNames(items);
		dialog = DialogUtils.createMenuDialogFromItems(context, listData, accInfo.getMessage("BACK_LIST_TITLE"),true,
				new AccountItemClickListener3(this,items));
		dialog.show();
	}

	public enum Mode {
		NotAvailable(0), UseAccount(1), UseID(2);
		private final int value;

		private Mode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Only 1 and 2 map to a mode; every other value gives NotAvailable.
		 */
		public static Mode fromValue(int i) {
			if (i == 1)
				return UseAccount;
			if (i == 2)
				return UseID;
			return NotAvailable;
		}
	}

}
