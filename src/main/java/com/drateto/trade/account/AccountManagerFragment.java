/*
 * Builds the account-management page: an action bar with a back button and an optional edit
 * button, plus a table with one clickable row for each user in UserGroup. Each row is followed by
 * a thin separator line, and a hint text ends the table. onCreateView sets up the action bar and
 * calls rebuildTable. refresh posts to AccountRefreshHandler, which strips the old rows and calls
 * rebuildTable again. Tapping a row calls openAccount, which shows the personal-info page for a
 * logged-in user or a login dialog otherwise. The sign-in, edit and sequence buttons are handled
 * by small listener classes that reach back into this fragment's package-private fields.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.ItemInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginDialog2;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.text.DialogUtils;

import java.util.List;

public class AccountManagerFragment extends AccountFragment implements
		LoginMarker {

	/**
	 * Set in onCreate. BackClickListener4 and the views built here use it, so it must be set
	 * before onCreateView runs.
	 */
	Activity activity;
	/**
	 * Set in onCreateView. AccountRefreshHandler searches it for the table, so refresh only works
	 * once this view exists.
	 */
	ViewGroup rootView;
	/**
	 * Read again from the singleton in onCreate, onCreateView and rebuildTable, so every rebuild
	 * sees the current account settings.
	 */
	private ACCInfo accInfo;
	/**
	 * Supplies the loginHelper and dialogCallback that this fragment and SignInClickListener use
	 * to build login dialogs.
	 */
	AccountLoginAdapter helper;

	/**
	 * Any message rebuilds the table, because handleMessage never checks the message contents.
	 */
	public Handler refreshHandler = new AccountRefreshHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		accInfo = ACCInfo.getInstance();

		helper = AccountLoginAdapter.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View actionBar;
		accInfo = ACCInfo.getInstance();
		LayoutInflater linf = activity.getLayoutInflater();
		rootView = (ViewGroup) linf.inflate(TradeLayouts.account_manager, null);
		actionBar = linf.inflate(TradeLayouts.trade_actionbar_normal, container, false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setBackgroundDrawable(null);
		getSupportActionBar().setCustomView(actionBar);
		((TextView) actionBar.findViewWithTag("Text")).setText(
				messageProperties.getProperty("ACCOUNT_MANAGER", "帳號管理"));
		((Button) actionBar.findViewWithTag("BtnLeft")).setText(
				messageProperties.getProperty("BACK", "返回"));
		// In show mode 0 the back button gets a transparent selector background; other modes keep
		// the layout's background.
		if (AppState.showMode == 0) {
			((Button) actionBar.findViewWithTag("BtnLeft"))
					.setBackgroundResource(TradeDrawables.phn_btn_selector_transparent);
		}
		actionBar.findViewWithTag("BtnLeft").setOnClickListener(
				new BackClickListener4(this));
		// The edit button is wired only when multi-account management is on; otherwise it is
		// hidden, so the AccountEditor page cannot be reached from here.
		if (true == accInfo.isMultiAccountManage()) {
			((Button) actionBar.findViewWithTag("BtnRight"))
					.setText(messageProperties.getProperty("ACCOUNT_EDIT", "編輯"));
			actionBar.findViewWithTag("BtnRight").setOnClickListener(
					new EditAccountClickListener(this));
		} else {
			actionBar.findViewWithTag("BtnRight").setVisibility(View.GONE);
		}

		setAutoRefresh(true);
		rebuildTable();

		return this.rootView;
	}

	/**
	 * Appends rows after whatever the table already holds and never clears it. It is called once
	 * on a freshly inflated layout, and afterwards only after AccountRefreshHandler has removed
	 * the earlier rows.
	 */
	final void rebuildTable() {
		accInfo = ACCInfo.getInstance();
		TableLayout tl = (TableLayout) rootView
				.findViewById(TradeViewIds.account_table);
		LinearLayout linearLayout = (LinearLayout) tl
				.findViewById(TradeViewIds.accountLayout);
		linearLayout.setPadding(2, 4, 2, 4);
		TextView titleText = (TextView) tl
				.findViewById(TradeViewIds.title_account);
		// Each of the three header titles gets the same treatment: 2/4 px padding on its layout,
		// then setFittedText2 with the full screen width and a 20dp size.
		DimensionTextUtility.setFittedText2(titleText,
				titleText.getText().toString(),
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 20));

		linearLayout = (LinearLayout) tl.findViewById(TradeViewIds.caLayout);
		linearLayout.setPadding(2, 4, 2, 4);
		titleText = (TextView) tl.findViewById(TradeViewIds.title_ca);
		DimensionTextUtility.setFittedText2(titleText,
				titleText.getText().toString(),
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 20));

		linearLayout = (LinearLayout) tl.findViewById(TradeViewIds.loginLayout);
		linearLayout.setPadding(2, 4, 2, 4);
		titleText = (TextView) tl.findViewById(TradeViewIds.title_login);
		DimensionTextUtility.setFittedText2(titleText,
				titleText.getText().toString(),
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 20));

		ItemInfo[] accounts = null;
		// Login types 5 and 6 build rows from groupAccounts, which uses the bid and type of each
		// user's first detail. Every other type uses getAccounts, which uses the user ID.
		if (ACCInfo.getInstance().getLoginType() == 6
				|| ACCInfo.getInstance().getLoginType() == 5) {
			accounts = groupAccounts();
		} else {
			accounts = getAccounts();
		}
		// A single LayoutParams object, 1 px high, is shared by every separator line.
		ViewGroup.LayoutParams rowLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		// Each account adds two children, its row and then a line. With 3 accounts the loop
		// appends 6 children before the hint.
		for (int i = 0; i < accounts.length; i++) {
			ImageView line = new ImageView(activity);
			line.setBackgroundResource(TradeDrawables.main);
			AccountRowView accountRow = new AccountRowView(activity);
			accountRow.bind(accounts[i]);
			accountRow.setTextSizes(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 16));
			accountRow.setOnClickListener(new AccountRowClickListener(this));
			accountRow.setSignInButtonOnClickListener(new SignInClickListener(this));
			tl.addView(accountRow);
			tl.addView(line,rowLp);
		}

		// Both branches check for null, so a layout without the sequence button is tolerated. The
		// button gets a listener only when sequencing is enabled.
		if (accInfo.isAcSequence()) {
			Button sequenceButton = (Button) rootView
					.findViewById(TradeViewIds.button_sequence);
			if (sequenceButton != null) {
				sequenceButton.setVisibility(View.VISIBLE);
				sequenceButton.setOnClickListener(new SequenceClickListener(
						this));
			}
		} else {
			Button sequenceButton = (Button) rootView
					.findViewById(TradeViewIds.button_sequence);
			if (sequenceButton != null) {
				sequenceButton.setVisibility(View.GONE);
			}
		}

		// The hint is appended on every build, whether or not any accounts were added.
		tl.addView(createEmptyHint());
	}

	/**
	 * Returns one ItemInfo per group member in group order. The loop index i is both the array
	 * slot and the last ItemInfo argument, and only the first detail's bid and type are used.
	 */
	private ItemInfo[] groupAccounts() {
		List<UserInfo> all = UserGroup.getInstance().getGroup();
		ItemInfo[] accounts = new ItemInfo[all.size()];
		for (int i = 0; i < accounts.length; i++) {
			UserInfo user = UserGroup.getInstance().getUserInfo(i);
			List<UserDetailInfo> detailList = user.getAllDetails();
			accounts[i] = new ItemInfo(user.getPersonalID(), user.getNameTest(), 
					detailList.get(0).getBid(), detailList.get(0).getType(),
					getCaStatus(user), user.isLogin(), i);
		}
		return accounts;
	}

	// "N": no certificate, "E": expired, "D": expires within the check range, "Y": valid
	private String getCaStatus(UserInfo user) {
		String prodId = accInfo.getTpProdId();
		String uid = user.getID();

		// Stays "N" when no certificate is stored for this product ID and user ID.
		String status = "N";

		if (true == CertManager.hasCertificate(activity, prodId, uid)) {
			String expire = CertManager.getCertExpireDate(activity, prodId, uid);
			// A null expiry string, or one of 13 characters or fewer, counts as valid ("Y")
			// without any date check.
			if (null != expire && expire.length() > 13) {
				float daysUntilExpire = SecurityUtil.daysUntilExpire(
						ConfigLoader.getLastRefreshTime(), expire);

				// With the default range of 30: 0 or less gives "E", 12.5 gives "D", and 45 gives
				// "Y". CA_CHECK_DATE_RANGE is parsed again on every call.
				if (daysUntilExpire <= 0)
					status = "E";
				else if (daysUntilExpire <= Integer.parseInt(messageProperties
						.getProperty("CA_CHECK_DATE_RANGE", "30")))
					status = "D";
				else
					status = "Y";
			} else {
				status = "Y";
			}
		}

		return status;
	}

	/**
	 * Like groupAccounts, but each row carries the user ID instead of a bid and type. The "SUN"
	 * product shows the first non-empty name instead of getNameTest.
	 */
	public ItemInfo[] getAccounts() {
		List<UserInfo> users = UserGroup.getInstance().getGroup();
		ItemInfo[] result = new ItemInfo[users.size()];

		for (int i = 0; i < users.size(); i++) {
			UserInfo user = users.get(i);

			if (accInfo.getTpProdId().equals("SUN")) {
				result[i] = new ItemInfo(user.getPersonalID(),
						user.getFirstNonEmptyName(0), user.getID(),
						getCaStatus(user), user.isLogin(), i);
			} else {
				result[i] = new ItemInfo(user.getPersonalID(),
						user.getNameTest(), user.getID(), getCaStatus(user),
						user.isLogin(), i);
			}

		}
		return result;
	}

	/**
	 * Looks up the user by the row's stored index and branches on whether a user was found and
	 * whether that user is logged in.
	 */
	void openAccount(int userInfoIndex, ItemInfo itemInfo) {
		UserInfo info = UserGroup.getInstance().getUserInfo(userInfoIndex);
		// first only supplies loginKey for the login dialog. It falls back to user 0 when the
		// index has no match.
		UserInfo first = info != null ? info : UserGroup.getInstance().getUserInfo(0);
		String loginKey = first != null ? first.getKey() : null;

		if (info != null) {
			// A logged-in user opens the PersonalInfo page, with the UserInfo serialized under
			// "user" in the Config bundle.
			if (true == info.isLogin()) {
				Bundle data = new Bundle();
				data.putString("FunctionType", "EventManager");
				data.putString("FunctionEvent", "PersonalInfo");
				Bundle config = new Bundle();
				config.putSerializable("user", info);
				data.putBundle("Config", config);
				pageView.restoreState(data);
			} else {
				// A logged-out user gets a mode-2 login dialog that carries the row's ItemInfo,
				// the login key and the UserInfo, the same setup SignInClickListener uses.
				LoginDialog2 dialog = helper.loginHelper.createLoginTask(
						this, null, helper.dialogCallback);
				dialog.setItemInfo(itemInfo);
				dialog.setExtraParam(loginKey);
				dialog.setLoginMode(2);
				dialog.setUserInfo(info);
				dialog.show();
			}
		} else {
			// An index with no user shows only an error dialog.
			DialogUtils.createSimpleDialog(activity,
					messageProperties.getProperty(
							"NO_ACCOUNT_ERROR_MESSAGE", "無可使用的帳號,請查明後再試!")).show();
		}
	}

	private View createEmptyHint() {
		TextView hintItem = new TextView(activity);
		hintItem.setTextColor(Color.WHITE);
		DimensionTextUtility.setFittedText2(
				hintItem,
				messageProperties.getProperty(
						"ACCOUNT_INTO_DETAIL_DESCRIPTION",
						"★ 點選帳號列即可進入子功能項目"),
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 16));
		return hintItem;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes to the activity's back handling and is reported as consumed. All other
		// keys are passed to the superclass.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			activity.onBackPressed();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * The rebuild runs later, when refreshHandler processes the message, not inside this call.
	 */
	public void refresh() {
		refreshHandler.sendEmptyMessage(0);
	}

}
