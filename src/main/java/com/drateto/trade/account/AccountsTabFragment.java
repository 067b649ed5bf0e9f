/*
 * Hosts the account tab screen. onCreate gathers the shared singletons and builds an AccountDialog
 * controller that reports back to this fragment, and onCreateView inflates the action bar and,
 * through buildTabs, one tab per available account list. A tab switch stores the tag in encrypted
 * preferences under "thi", then updateTabViews rebuilds the order buttons and floating menu, and
 * createContent binds the matching list to its ListView. Menu taps and bottom-dialog buttons start
 * queries through the controller. Parsed replies come back in onParsed and are forwarded to the
 * handler as what-coded messages, while notices and errors go to MessageToastRunnable on the UI
 * thread.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.accounts.ConfirmCallback;
import com.drateto.securities.accounts.ImageLoader;
import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.accounts.ViewHolder;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.JSONCollection;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.phone.login.LoginCallback2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.R;
import com.drateto.trade.classic.DialogUtils;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.OnTabIdChangedListener;
import com.drateto.widget.TabContentFactory;
import com.drateto.widget.TabHost;

import java.util.HashMap;
import java.util.List;

/**
 * Implements five callback interfaces, so one instance acts as the AccountDialog result and
 * dismiss listener, the tab change listener and the tab content factory. Every click listener
 * created here also receives this instance rather than its view.
 */
public class AccountsTabFragment extends AccountFragment implements
		AccountCallback2, ConfirmCallback, LoginCallback2,
		OnTabIdChangedListener, TabContentFactory {

	/**
	 * Static, so the value is shared by every instance of the fragment and is visible to other
	 * classes.
	 */
	public static int selectedTab = -1;

	/**
	 * Reset to false in each onCreateView. It is read only in onRequestFailed, where it must be
	 * true, together with accountType 100121, before a failure triggers a back press.
	 */
	private boolean needRefresh;
	/**
	 * Compared against the fixed codes 100057, 100058 and 100121. These choose the title, a
	 * reduced tab set, a hidden right button and back navigation on failure.
	 */
	private int accountType;

	Activity activity;

	private AccountsObject accountsObject;

	private UserGroup userGroup;

	ACCInfo accInfo;

	private TPParameters tpParameters;

	private AccountDialog accountController;

	AccountLoginAdapter tradeManager;

	private View rootView;

	/**
	 * List backing the visible tab. createContent replaces it just before it builds a new
	 * AccountListAdapter from this fragment.
	 */
	String[][] currentList;
	
	/**
	 * Rows of the open bottom dialog. Each row's first column is its button label, and the whole
	 * row is stored as that button's tag.
	 */
	private String[][] dialogButtons;
	
	ListView listView = null;
	float textSize;
	int tabWidth = 0;

	/**
	 * A new Dialog is created on every showBottomDialog call, so this field only refers to the
	 * most recent one.
	 */
	Dialog bottomDialog;

	ImageLoader imageLoader;

	/**
	 * What codes for handler messages. onParsed and onAccountSelected post with them, and the
	 * handler tells messages apart by these values alone, so they must stay distinct.
	 */
	private final int msgAccountData = 1;
	private final int msgJsonData = 2;
	private final int msgErrorText = 3;
	private final int msgSpecialData = 4;
	private final int msgDetailData = 5;
	private final int msgRefresh = 7;
	private final int msgDelayed = 16;
	private final int msgPageData = 24;

	/**
	 * Read once in onCreate from isAccountTradeMenu. Together with multi-securities mode, it
	 * decides whether updateTabViews changes anything at all.
	 */
	private boolean hasOption = false;

	/**
	 * Created with this fragment, so queued messages keep a route back to it. onCreateView drops
	 * only pending msgDelayed messages.
	 */
	Handler handler = new AccountHandler(this);

	public AccountVariable accountVariable;

	/**
	 * Describes the page being requested. selectAccountItem or selectSecondaryItem creates it, and
	 * sendAccountRequest and onAccountSelected then write into it, so those two calls expect one
	 * of the select methods to have run first.
	 */
	AccountsDetail.Parameter currentParameter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Kept in a field because later callbacks use it for inflation, preferences and
		// runOnUiThread, possibly off the UI thread.
		activity = getActivity();
		tradeManager = AccountLoginAdapter.getInstance();
		userGroup = UserGroup.getInstance();
		accInfo = ACCInfo.getInstance();

		tpParameters = TPParameters.getInstance();
		imageLoader = new ImageLoader(activity);

		accountsObject = userGroup.getAccountsObject();

		// Sets the static teCode from a message text. buildTabs and createContent use it as the
		// ELIST tab tag, so it must be set before onCreateView runs.
		AccountHelper.teCode = ACCInfo.getInstance().getMessage(
				"ACCOUNT_TAB_OSF_NAME");

		// Controller variable: the alias is "G:" followed by the product id and serial number, and
		// the account number is "G:" followed by the user agent.
		AccountVariable variable = new AccountVariable();
		variable.alias = "G:"
				+ ACCInfo.getInstance().getTpProdId() + AppState.getSn();
		variable.accountNo = "G:" + AppState.getUserAgent();
		variable.imei = DeviceInfo.imei;
		variable.margin = AppState.margin;

		// The controller shares the login helper and the accounts object. Registering this
		// fragment both as result callback and as dismiss listener routes onParsed, onMessage,
		// onAccountSelected and onConfirm back here.
		accountController = new AccountDialog(tradeManager.loginHelper,
				accountsObject, variable);
		accountController.setResultCallback((AccountCallback2) this);
		accountController.setDismissListener((ConfirmCallback) this);

		// A second, public variable passes the product id in both of its first two arguments. Its
		// last flag is true only when productType equals 100001.
		accountVariable = new AccountVariable(accInfo.getTpProdId(),
				accInfo.getTpProdId(), AppState.getGKey(), AppState.margin,
				DeviceInfo.imei, "G:" + AppState.getUserAgent(),
				accInfo.getTpUniqueId(),
				AppState.productType == 100001);

		hasOption = accInfo.isAccountTradeMenu();

		// Only for one product id, the sign mode depends on whether a key is stored under the
		// product id, the current user id and a fixed suffix joined by underscores. A stored key
		// gives 2 and no key gives 0. Other products leave the sign setting as it was.
		if (accInfo.getTpProdId().equals("ESUN")) {
			String hash = accInfo.getTpProdId() + "_"
					+ userGroup.getCurrentUserInfo().getID()
					+ "_TWCA_GENKEY";
			boolean hasKey = CertManager.hasStored(activity, hash);

			if (hasKey) {
				tpParameters.setSign(2);
			} else {
				tpParameters.setSign(0);
			}
		}

	}
	/**
	 * Stores "title=cmd" as the page command and key as the page title, then sends the command. A
	 * command starting with [ or { goes to startQuery unchanged. Any other command is turned into
	 * a telegram by processCommand2, saved on currentParameter and started with subStart. For
	 * example, title "A" and cmd "W1" give the page command "A=W1" and take the processCommand2
	 * path.
	 */
	void sendAccountRequest(String title, String cmd, String key) {

		currentParameter.setPageCommand(title + "=" + cmd);
		currentParameter.pageTitle = key;

		if (cmd.startsWith("[") || cmd.startsWith("{")) {
			accountController.startQuery(title, cmd, null);
		} else {

			// A fresh empty map is handed to processCommand2 on each call, and nothing here reads
			// it afterwards.
			HashMap<String, String> menus = new HashMap<String, String>();

			currentParameter.telegramCmd = accountController.processCommand2(
					cmd, menus);
			accountController.subStart(currentParameter.telegramCmd, true);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Cleared on every view creation, so a failure only navigates back if something sets it to
		// true after this point.
		needRefresh = false;
		tabWidth = (int) DimensionTextUtility.getScreenWidth(activity);

		textSize = DimensionTextUtility.scaleDp(activity, 18);

		// Must run before the return, because buildTabs inflates rootView, and rootView is the
		// view this method returns.
		buildTabs();

		// This inflated view becomes the action bar's custom view and is not part of the returned
		// content.
		View v = inflater.inflate(R.layout.trade_actionbar_normal, container,
				false);

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		getSupportActionBar().setBackgroundDrawable(null);

		getSupportActionBar().setCustomView(v);

		// Title choice: in multi-securities mode, the securities name followed by TRADE_TOP_NAME;
		// for account type 100057, a fixed label; otherwise TRADE_TOP_NAME alone. Each is fitted
		// to half the screen width at 18dp in white.
		if (ACCInfo.getInstance().isMultiSecurities())
			DimensionTextUtility.setFittedTextColor(
					((TextView) v.findViewWithTag("Text")), ACCInfo
							.getInstance().getSecuritiesName()
							+ messageProperties
									.getProperty("TRADE_TOP_NAME"),
					(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F),
					(int) DimensionTextUtility.scaleDp(activity, 18),
					Color.WHITE);
		else if (accountType == 100057)
			DimensionTextUtility.setFittedTextColor(
					((TextView) v.findViewWithTag("Text")),
					"\u57fa\u91d1\u5831\u50f9",
					(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F),
					(int) DimensionTextUtility.scaleDp(activity, 18),
					Color.WHITE);
		else
			DimensionTextUtility.setFittedTextColor(
					((TextView) v.findViewWithTag("Text")),
					messageProperties.getProperty("TRADE_TOP_NAME"),
					(int) (DimensionTextUtility.getScreenWidth(activity) / 2.0F),
					(int) DimensionTextUtility.scaleDp(activity, 18),
					Color.WHITE);

		((Button) v.findViewWithTag("BtnLeft")).setText(messageProperties
				.getProperty("BACK", "\u8fd4\u56de"));
		// Show mode 0 swaps the button background for a transparent selector. Other modes keep the
		// layout's default background.
		if (AppState.showMode == 0)
			((Button) v.findViewWithTag("BtnLeft"))
					.setBackgroundResource(R.drawable.phn_btn_selector_transparent);
		v.findViewWithTag("BtnLeft").setOnClickListener(
				new BackClickListener(AccountsTabFragment.this));

		((Button) v.findViewWithTag("BtnRight")).setText(messageProperties
				.getProperty("ACCOUNT_MANAGER", "\u5e33\u6236\u7ba1\u7406"));
		if (AppState.showMode == 0)
			((Button) v.findViewWithTag("BtnRight"))
					.setBackgroundResource(R.drawable.phn_btn_selector_transparent);
		v.findViewWithTag("BtnRight").setOnClickListener(
				new PersonalInfoClickListener(AccountsTabFragment.this));

		// INVISIBLE keeps the button's space in the bar. It is hidden when CA genkey input mode is
		// 4 and productType is not 100003, or for account type 100057.
		if ((4 == accInfo.getCaGenkeyInputMode() && AppState.productType != 100003)
				|| accountType == 100057) {
			((Button) v.findViewWithTag("BtnRight")).setVisibility(View.INVISIBLE);
		}

		showActionBar(true);

		// 移除尚未處理的延遲訊息
		if (handler.hasMessages(msgDelayed)) {
			// Only msgDelayed is cleared; messages with other what codes that are already queued
			// are still delivered.
			handler.removeMessages(msgDelayed);
		}

		// rootView was inflated with a null parent in buildTabs, so it is returned unattached and
		// the container is only used for the action bar view.
		return rootView;
	}

	/**
	 * Makes a new white, centered label for each tab, fitted to the full screen width at 18dp on
	 * the tab indicator background, so no two tabs share a view.
	 */
	public View createIndicatorView(String label) {
		TextView tv = new TextView(activity);
		tv.setTextColor(Color.WHITE);
		DimensionTextUtility.setFittedText2(tv, label,
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 18));
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.cht_tab_indicator_background);

		return tv;
	}

	/**
	 * Default tag is taken from the first non-null list in the order LIST, FOLIST, GLIST, ELIST,
	 * FUND. The FUND branch and the final else yield the same tag, so with no lists at all the
	 * default is still that tag.
	 */
	public String getCurrentTabName() {
		String tabName = "";

		// 預設為第一個有帳戶列表的tab
		if (accountsObject.getLIST() != null) {
			tabName = "\u8b49\u5238";
		} else if (accountsObject.getFOLIST() != null) {
			tabName = "\u671f\u6b0a";
		} else if (accountsObject.getGLIST() != null) {
			tabName = AccountHelper.tgCode;
		} else if (accountsObject.getELIST() != null) {
			tabName = AccountHelper.teCode;
		} else if (accountsObject.getFUND() != null) {
			tabName = "\u57fa\u91d1";
		} else {
			tabName = "\u57fa\u91d1";
		}
		// Reads key "thi" from the "thi" file. The default only applies when nothing is saved, so
		// a saved tag wins even if its list has since become null.
		EncryptedPreferences mp = new EncryptedPreferences(activity);

		mp.open("thi", Context.MODE_PRIVATE);
		return mp.getString("thi", tabName);
	}

	/**
	 * Writes under the same file and key that getCurrentTabName reads. onTabIdChanged calls it
	 * before refreshing the views.
	 */
	public void saveCurrentTab(String tabName) {
		EncryptedPreferences mp = new EncryptedPreferences(activity);

		mp.open("thi", Context.MODE_PRIVATE);
		mp.putString("thi", tabName);
	}

	/**
	 * Static so it needs only a Context. It wipes every entry of the "thi" file, so the next
	 * getCurrentTabName falls back to the first non-null list.
	 */
	public static void clearTabState(Context context) {
		EncryptedPreferences mp = new EncryptedPreferences(context);
		mp.open("thi", Context.MODE_PRIVATE);
		mp.clearAll();
	}

	/**
	 * Account types 100057 and 100058 get one fixed tab each, with no restored selection and no
	 * change listener. Otherwise a tab is added for each non-null list. GLIST and ELIST tabs
	 * appear only outside multi-securities mode, and their order is swapped for two product ids,
	 * which also get no ILIST tab and no early updateTabViews call.
	 */
	private void buildTabs() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.accounts_tab_list, null);

		DimensionTextUtility.setFittedText2(((TextView) rootView
				.findViewById(R.id.tabaccount)),
				((TextView) rootView.findViewById(R.id.tabaccount)).getText()
						.toString(),
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, 18));

		TabHost tabHost = (TabHost) rootView.findViewById(R.id.tabhost);
		// The host must be set up before any addTab call.
		tabHost.setupDefault();

		if (accountType == 100057 || accountType == 100058) {
			if (accountType == 100057) {
				tabHost.addTab(tabHost.newTabSpec("\u57fa\u91d1")
						.setIndicator(createIndicatorView("\u57fa\u91d1"))
						.setContent(AccountsTabFragment.this));
			}
			if (accountType == 100058) {
				tabHost.addTab(tabHost.newTabSpec("\u6e2f\u80a1")
						.setIndicator(createIndicatorView("\u6e2f\u80a1"))
						.setContent(AccountsTabFragment.this));
			}
		} else {

			if (accountsObject.getLIST() != null) {
				tabHost.addTab(tabHost.newTabSpec("\u8b49\u5238")
						.setIndicator(createIndicatorView("\u8b49\u5238"))
						.setContent(AccountsTabFragment.this));
			}

			if (accountsObject.getFOLIST() != null) {
				tabHost.addTab(tabHost.newTabSpec("\u671f\u6b0a")
						.setIndicator(createIndicatorView("\u671f\u6b0a"))
						.setContent(AccountsTabFragment.this));
			}

			if (accInfo.getTpProdId().equals("MLS") || accInfo.getTpProdId().equals("HNS")) {
				if (accountsObject.getELIST() != null && !accInfo.isMultiSecurities()) {
					tabHost.addTab(tabHost
							.newTabSpec(AccountHelper.teCode)
							.setIndicator(createIndicatorView(AccountHelper.teCode))
							.setContent(AccountsTabFragment.this));
				}
				if (accountsObject.getGLIST() != null && !accInfo.isMultiSecurities()) {
					tabHost.addTab(tabHost
							.newTabSpec(AccountHelper.tgCode)
							.setIndicator(createIndicatorView(AccountHelper.tgCode))
							.setContent(AccountsTabFragment.this));
				}
			} else {
				
				if (accountsObject.getGLIST() != null && !accInfo.isMultiSecurities()) {
					tabHost.addTab(tabHost
							.newTabSpec(AccountHelper.tgCode)
							.setIndicator(createIndicatorView(AccountHelper.tgCode))
							.setContent(AccountsTabFragment.this));
				}

				if (accountsObject.getELIST() != null && !accInfo.isMultiSecurities()) {
					tabHost.addTab(tabHost
							.newTabSpec(AccountHelper.teCode)
							.setIndicator(createIndicatorView(AccountHelper.teCode))
							.setContent(AccountsTabFragment.this));
				}

				// Either ILIST or TILIST being non-null adds this tag. createContent still binds
				// ILIST for it, or FUND for one product id.
				if (accountsObject.getILIST() != null || accountsObject.getTILIST() != null) {
					if (!accInfo.isMultiSecurities()){
					tabHost.addTab(tabHost.newTabSpec("\u57fa\u91d1")
							.setIndicator(createIndicatorView("\u57fa\u91d1"))
							.setContent(AccountsTabFragment.this));
					}
				}
				// Only this branch refreshes the tab area right away. In the other branch it is
				// first refreshed when onTabIdChanged fires.
				updateTabViews(getCurrentTabName());
			}			

			// The saved tag is selected only if it is one of the known tags. The listener is
			// attached afterwards, so restoring the selection does not go through onTabIdChanged.
			String currentTab = getCurrentTabName();
			if (currentTab.equals("\u8b49\u5238")
					|| currentTab.equals("\u671f\u6b0a")
					|| currentTab.equals("\u6e2f\u80a1")
					|| currentTab.equals(AccountHelper.tgCode)
					|| currentTab.equals(AccountHelper.teCode)
					|| currentTab.equals("\u57fa\u91d1")
					|| currentTab.equals("\u57fa\u91d1")
					|| currentTab.equals("\u57fa\u91d1")) {
				tabHost.setCurrentTabByTag(currentTab);
			}
			
			tabHost.setOnTabChangedListener(this);
		}
	}

	/**
	 * 更新tab下方的txt及部分tab內容(帳戶類型、下單按鈕、功能列)
	 */
	private void updateTabViews(String tabTag) {
		// Does nothing unless in multi-securities mode or hasOption is true; otherwise the tab
		// area keeps whatever it showed before.
		String textTab = tabTag;

		if (accInfo.isMultiSecurities() || hasOption) {
			// Any exception while fitting the account type label is printed, and the rest of the
			// update still runs.
			try {// tab上方帳戶類型文字
				((TextView) rootView.findViewById(R.id.tabaccount))
						.setVisibility(View.VISIBLE);
				DimensionTextUtility.setFittedText2(
						((TextView) rootView.findViewById(R.id.tabaccount)),
						((TextView) rootView.findViewById(R.id.tabaccount))
								.getText().toString(),
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 18));
				((TextView) rootView.findViewById(R.id.tabaccount))
						.setGravity(Gravity.CENTER);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 顯示交易文字
			if (AccountHelper.countAccountTypes(accountType, accountsObject) > 1) {
				((TextView) rootView.findViewById(R.id.tabaccount_tradetext))
						.setVisibility(View.VISIBLE);
				DimensionTextUtility.setFittedText2(
						((TextView) rootView
								.findViewById(R.id.tabaccount_tradetext)),
						((TextView) rootView
								.findViewById(R.id.tabaccount_tradetext))
								.getText().toString(),
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 18));
				((TextView) rootView.findViewById(R.id.tabaccount_tradetext))
						.setGravity(Gravity.CENTER);
			}

			// The default label is the tag plus a fixed suffix. The FOLIST tag may use
			// OPTION_ORDER_NAME. The teCode tag uses OVERSEA_OPTION_ORDER_NAME if it is present,
			// or else EO_ORDER_FUTURE while AppState.isLocked is set. The properties are reloaded
			// for each check.
			String orderText = textTab + "\u4e0b\u55ae";
			if (textTab.equals("\u671f\u6b0a")
					&& ConfigLoader.loadMessageProperties(activity)
							.containsKey("OPTION_ORDER_NAME")) {
				orderText = ConfigLoader.loadMessageProperties(activity)
						.getProperty("OPTION_ORDER_NAME");
			} else if (textTab.equals(AccountHelper.teCode)
					&& ConfigLoader.loadMessageProperties(activity)
							.containsKey("OVERSEA_OPTION_ORDER_NAME")) {
				orderText = ConfigLoader.loadMessageProperties(activity)
						.getProperty("OVERSEA_OPTION_ORDER_NAME");
			} else if (textTab.equals(AccountHelper.teCode)
					&& AppState.isLocked) {
				orderText = ConfigLoader.loadMessageProperties(activity)
						.getProperty("EO_ORDER_FUTURE");
			}
			// txt下方下單功能
			((TextView) rootView.findViewById(R.id.taborder)).setText(orderText);
			// The icon file name is the W1001 icon property plus ".png", resolved by the image
			// loader.
			imageLoader.displayImage(
					iconProperties.getProperty("W1001") + ".png",
					((ImageView) rootView.findViewById(R.id.taborderImgView)));
			
			// 基金tab隱藏下單按鈕
			if (!textTab.equals("\u57fa\u91d1")) {
				((LinearLayout) rootView.findViewById(R.id.taborderView))
						.setVisibility(View.VISIBLE);
			} else {
				((LinearLayout) rootView.findViewById(R.id.taborderView))
						.setVisibility(View.GONE);
			}
			// The text is fitted after the visibility is decided, so the order view exists in the
			// layout even when it is gone.
			DimensionTextUtility.setFittedText2(
					((TextView) rootView.findViewById(R.id.taborder)),
					orderText,
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 18));

			((LinearLayout) rootView.findViewById(R.id.taborderView))
					.setOnClickListener(new OrderClickListener(
							AccountsTabFragment.this, textTab));

			// 期權停損單
			if (textTab.equals("\u671f\u6b0a")
					&& true == accInfo.isFoStop()) {
				// 顯示停損下單按鈕
				((LinearLayout) rootView.findViewById(R.id.tabstoporderView))
						.setVisibility(View.VISIBLE);
				// 顯示停損下單btn圖片
				imageLoader.displayImage(
						iconProperties.getProperty("StopOrder") + ".png",
						((ImageView) rootView
								.findViewById(R.id.tabstoporderImgView)));
				// The stop-order row needs both the FOLIST tag and isFoStop; any other tab hides
				// it.
				DimensionTextUtility.setFittedText2(
						((TextView) rootView.findViewById(R.id.tabstoporder)),
						"\u671f\u6b0a\u505c\u640d\u4e0b\u55ae",
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 18));
				// 設定點選事件
				((LinearLayout) rootView.findViewById(R.id.tabstoporderView))
						.setOnClickListener(new StopOrderClickListener(
								AccountsTabFragment.this, textTab));
			} else {
				// 隱藏停損下單
				((LinearLayout) rootView.findViewById(R.id.tabstoporderView))
						.setVisibility(View.GONE);
			}
			// 選擇權下單
			if (textTab.equals("\u671f\u6b0a")) {
				// 顯示選擇權下單
				((LinearLayout) rootView
						.findViewById(R.id.tabOptionorderView))
						.setVisibility(View.VISIBLE);
				// 顯示選擇權下單btn圖片
				imageLoader.displayImage(
						iconProperties.getProperty("Option") + ".png",
						((ImageView) rootView
								.findViewById(R.id.tabOptionorderImgView)));
				// The option-order row depends on the tag alone, so it appears on the FOLIST tab
				// whatever the account flags are.
				DimensionTextUtility.setFittedText2(
						((TextView) rootView.findViewById(R.id.tabOptionorder)),
						"\u9078\u64c7\u6b0a\u4e0b\u55ae",
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 18));
				// 設定點選事件
				((LinearLayout) rootView
						.findViewById(R.id.tabOptionorderView))
						.setOnClickListener(new OptionOrderClickListener(
								AccountsTabFragment.this, textTab));
			} else {
				// 隱藏選擇權下單
				((LinearLayout) rootView
						.findViewById(R.id.tabOptionorderView)).setVisibility(
						View.GONE);
			}
			// 期權條件單
			if (getCurrentTabName().equals("\u671f\u6b0a")
					&& true == accInfo.isFoOrderTouch()) {
				// 顯示期權條件單
				((LinearLayout) rootView.findViewById(R.id.tabtouchorderView))
						.setVisibility(View.VISIBLE);
				// 顯示期權條件單圖片
				imageLoader.displayImage(iconProperties
						.getProperty("ConditionOrder") + ".png",
						((ImageView) rootView
								.findViewById(R.id.tabtouchorderImgView)));
				// The condition-order row needs isFoOrderTouch as well as the FOLIST tag.
				DimensionTextUtility.setFittedText2(
						((TextView) rootView.findViewById(R.id.tabtouchorder)),
						"\u671f\u6b0a\u689d\u4ef6\u4e0b\u55ae",
						(int) DimensionTextUtility.getScreenWidth(activity),
						DimensionTextUtility.scaleDp(activity, 18));
				// 設定點選事件
				((LinearLayout) rootView.findViewById(R.id.tabtouchorderView))
						.setOnClickListener(new TouchOrderClickListener(
								AccountsTabFragment.this, textTab));
			} else {
				// 隱藏期權條件單
				((LinearLayout) rootView.findViewById(R.id.tabtouchorderView))
						.setVisibility(View.GONE);
			}
			// This block and the condition-order block read the saved tab through
			// getCurrentTabName instead of textTab. onTabIdChanged saves the tag before calling
			// this method, and buildTabs passes getCurrentTabName itself, so the two values match
			// on both paths.
			if (getCurrentTabName().equals(AccountHelper.teCode)) {
				// 顯示海外選擇權下單按鈕
				if (ConfigLoader.loadConfigProperties(activity)
						.getProperty("MENU_Code").contains("MENU_I204")) {
					// The overseas option row is shown only when the MENU_Code config property
					// contains MENU_I204. Without it, the row keeps its earlier visibility on the
					// teCode tab.
					rootView.findViewById(R.id.layout_TabEoOrderOption)
							.setVisibility(View.VISIBLE);
					// 顯示圖片
					imageLoader.displayImage(
							iconProperties.getProperty("Option") + ".png",
							((ImageView) rootView
									.findViewById(R.id.tabEoOrderOptionImgView)));
					DimensionTextUtility.setFittedText2(
							((TextView) rootView
									.findViewById(R.id.TabEoOrderOption)),
							"\u6d77\u5916\u9078\u64c7\u6b0a\u4e0b\u55ae",
							(int) DimensionTextUtility
									.getScreenWidth(activity),
							DimensionTextUtility.scaleDp(activity, 18));
					// 設定點選事件
					rootView.findViewById(R.id.layout_TabEoOrderOption)
							.setOnClickListener(
									new OverseasOptionOrderClickListener(
											AccountsTabFragment.this, textTab));
				}
			} else {
				rootView.findViewById(R.id.layout_TabEoOrderOption)
						.setVisibility(View.GONE);
			}

			// toListName maps the tag to a menu name. A null result skips the floating menu
			// entirely and leaves it as it was.
			String menuName = AccountHelper.toListName(textTab);

			if (menuName != null) {
				List<AccountMenuHelper.MenuItem> elementItems = accountsObject
						.getAccountMenuHelper().getMenuItems(menuName);

				LinearLayout menuLayout = (LinearLayout) rootView
						.findViewById(R.id.tabFloatingLayout);

				// A null or empty item list hides the floating layout instead of leaving old items
				// visible.
				if (elementItems == null || elementItems.isEmpty()) {
					menuLayout.setVisibility(View.GONE);
				} else {
					menuLayout.setVisibility(View.VISIBLE);
					// Old items are removed first, so repeated tab switches do not stack menu
					// rows.
					menuLayout.removeAllViews();

					// The index i is passed on because createMenuItemView uses it as a row index
					// into TLIST or TILIST.
					for (int i = 0; i < elementItems.size(); i++) {
						menuLayout.addView(createMenuItemView(
								elementItems.get(i), i));
					}
				}
			}
			
			((TextView) rootView.findViewById(R.id.tabaccount))
					.setVisibility(View.VISIBLE);

		}
	}

	// 產生tab下方帳戶的功能列
	private View createMenuItemView(AccountMenuHelper.MenuItem item, int position) {
		// Builds one menu row. For TLIST and TILIST items, the icon key is column 1 of the row at
		// position with every @ removed, looked up in iconProperties. For example, "@ABC" becomes
		// key "ABC" and the image is that property's value plus ".png". Other menu types get a
		// blank row that still has a click listener.
		ViewHolder holder = new ViewHolder();
		View rowView = activity.getLayoutInflater().inflate(R.layout.account_list_item, null, false);
		holder.icon = (ImageView) rowView.findViewById(R.id.imgView);
		holder.title = (TextView) rowView.findViewById(R.id.txtView);		
		// Cleared first, so a row whose item type matches neither list stays blank instead of
		// showing layout text.
		holder.title.setText("");
		holder.position = position;

		String[][] items = null;
		if (item.menuType.equals("TLIST")) {
			items = accountsObject.getTLIST();

		} else if (item.menuType.equals("TILIST")) {
			items = accountsObject.getTILIST();
		}
		// position must be a valid index into the chosen list; the title comes from the item name,
		// not from the row.
		if (items != null) {
			String key = items[position][1].replace("@", "");
			String v = iconProperties.getProperty(key);
			imageLoader.displayImageInHolder(v + ".png", holder, position);
			DimensionTextUtility.setFittedText2(
					holder.title,
					item.itemName,
					(int) DimensionTextUtility.getScreenWidth(activity),
					DimensionTextUtility.scaleDp(activity, 18));

		}

		rowView.setOnClickListener(new MenuItemClickListener(
				AccountsTabFragment.this, item, position));
		return rowView;
	}

	/**
	 * TLIST columns are read as title, key and command. currentParameter is rebuilt before any
	 * request, so later callbacks see this entry. A key starting with % opens a bottom dialog of
	 * sub-commands; any other key is queried directly. For example, the row {"T", "%K", "C"} gives
	 * the page command "%K=C" and opens sub-list "%K" with the dialog title "C".
	 */
	public void selectAccountItem(int position) {
		if(accountsObject != null && accountsObject.getTLIST() != null) {
			String[][] items = accountsObject.getTLIST();
			String cmd = items[position][2];
			String key = items[position][1];

			currentParameter = new AccountsDetail.Parameter(key + "=" + cmd);
			currentParameter.isTlist = true;
			currentParameter.pageTitle = items[position][0];
			currentParameter.selectedIndex = position;
			currentParameter.funcList = items;
			// Marks requests that start from this tab screen; selectSecondaryItem sets the same
			// value.
			currentParameter.source = 1;
			if (key.startsWith("%")) {
				showBottomDialog(key, cmd);
			} else {
				accountController.executeQuery3(key, cmd, null, null);
			}
		}
	}

	/**
	 * Same as selectAccountItem but for TILIST. isTlist keeps its default and no % check is made,
	 * so every entry is queried directly.
	 */
	public void selectSecondaryItem(int position) {
		if(accountsObject != null && accountsObject.getTILIST() != null) {
			String[][] items = accountsObject.getTILIST();
			String cmd = items[position][2];
			String key = items[position][1];

			currentParameter = new AccountsDetail.Parameter(key + "=" + cmd);
			currentParameter.pageTitle = items[position][0];
			currentParameter.selectedIndex = position;
			currentParameter.funcList = items;
			currentParameter.source = 1;
			accountController.executeQuery3(key, cmd, null, null);
		}
	}

	/**
	 * Only when group 1 holds exactly one detail info with a non-empty touch string is that string
	 * shown and true returned. In every other case nothing is shown and false is returned. equals
	 * is called on the touch string, so it must not be null.
	 */
	final boolean selectSingleUser() {
		boolean showMsg = false;

		UserGroup ugrp = UserGroup.getInstance();
		if (ugrp.getDetailInfos(1).size() == 1) {
			UserDetailInfo uinfo = ugrp.getDetailInfos(1).get(0);
			String msg = uinfo.getTouchStr();
			if (msg.equals("") == false) {
				showMsg = true;
				showMessageOnUi(msg);
			}
		}
		return showMsg;
	}

	/**
	 * Does nothing when getSubList returns null. Otherwise it builds a cancelable dialog without a
	 * title bar, with the service title on top, one button per sub-list row and a separate dismiss
	 * button, and shows it through DialogUtils.
	 */
	final void showBottomDialog(String serviceName, String serviceTitle) {
		dialogButtons = accountsObject.getSubList(serviceName);
		if (dialogButtons != null) {

			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(
					R.layout.androidcht_ui_account_bottom_dialog, null);

			bottomDialog = new Dialog(activity);

			bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			bottomDialog.setContentView(dialogView);
			bottomDialog.setCancelable(true);

			((TextView) bottomDialog
					.findViewById(R.id.androidcht_ui_account_bottom_dialog_titleTextView))
					.setText(serviceTitle);

			LinearLayout bottomButtonLayout = (LinearLayout) bottomDialog
					.findViewById(R.id.androidcht_ui_account_bottom_dialog_button_view);

			// Each button carries its whole row as its tag, so TagClickListener can recover the
			// row's command from the clicked view.
			for (String[] row : dialogButtons) {
				Button sbut = (Button) inflater.inflate(
						R.layout.androidcht_ui_account_button, null);
				sbut.setText(row[0]);
				sbut.setTag(row);
				sbut.setOnClickListener(new TagClickListener(
						AccountsTabFragment.this));
				bottomButtonLayout.addView(sbut);
			}

			((Button) bottomDialog
					.findViewById(R.id.androidcht_ui_account_bottom_dialog_button))
					.setOnClickListener(new DismissClickListener(
							AccountsTabFragment.this));

			DialogUtils.showBottomDialog(bottomDialog);
		}
	}

	/**
	 * 檢查目前tab的帳戶列表是否不為空，為空時顯示錯誤訊息
	 * 
	 * @return 帳戶列表不為空時回傳true
	 */
	final boolean checkListNotEmpty() {
		// Matches the saved tab against the detail-info group it needs: 0, 1, 2, 3 or 6. It shows
		// the matching error when that group is empty. A tag that matches none of these checks, or
		// a non-empty group, returns true. The saved tab is read again for each branch.
		boolean notEmpty = false;

		if (getCurrentTabName().equals("\u8b49\u5238")
				&& userGroup.getDetailInfos(0).size() == 0) {
			showMessageOnUi(accInfo.getMessage("ERR_SULIST_NULL"));
		} else if (getCurrentTabName().equals("\u671f\u6b0a")
				&& userGroup.getDetailInfos(1).size() == 0) {
			showMessageOnUi(accInfo.getMessage("ERR_FULIST_NULL"));
		} else if (getCurrentTabName().equals("\u8907\u59d4\u8a17")
				&& userGroup.getDetailInfos(2).size() == 0) {
			showMessageOnUi(accInfo.getMessage("ERR_GULIST_NULL"));
		} else if (getCurrentTabName().equals(AccountHelper.teCode)
				&& userGroup.getDetailInfos(3).size() == 0) {
			showMessageOnUi(accInfo.getMessage("ERR_EULIST_NULL"));
		} else if (getCurrentTabName().equals("\u57fa\u91d1")
				&& userGroup.getDetailInfos(6).size() == 0) {
			showMessageOnUi(accInfo.getMessage("ERR_IULIST_NULL"));
		} else {
			notEmpty = true;
		}

		return notEmpty;
	}

	@Override
	public void onMessage(String title, String msg) {
		// Every onMessage call is treated as a server exchange timeout. The title and msg
		// arguments are ignored, and a fixed timeout text is shown after the progress is
		// dismissed.
		tradeManager.loginHelper.dismissProgress();
		showMessageOnUi(accInfo.getMessage("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
	}

	@Override
	public void onParsed(TpResponse response) {
		// Success requires both gateway and error codes to be zero; anything else goes to
		// onRequestFailed with the response message.
		if (response.gatewayCode == 0
				&& response.errorCode == 0) {
			// For one product id and the command WJIP, the data is a JSONCollection sent as
			// msgJsonData. Every other success is cast to AccountsObject.
			if (accInfo.getTpProdId().equals("CAP")
					&& response.command.equals("WJIP")) {

				JSONCollection r_result = (JSONCollection) response.data;
				if (r_result != null) {
					handler.sendMessage(handler.obtainMessage(msgJsonData,
							r_result));
				}
			} else {
				AccountsObject result = (AccountsObject) response.data;
				if (result != null) {
					if (!TextUtils.isEmpty(result.getMSG())) {
						if (result.getMSGACT() != null) {
							if (result.getMSGACT().startsWith("@")) {
								String msgact = result.getMSGACT();
								// The linked command is looked up under the full MSGACT value, @
								// included, and sent with the message text as a MenuItem2.
								String cmd = result.getLinkFunc().get(
										msgact);

								MenuItem2 mi = new MenuItem2(result.getMSG(),
										cmd);
								handler.sendMessage(handler.obtainMessage(
										msgDetailData, mi));
								progressDialog.dismiss(); // result already show
							}
						} else {
							handler.sendMessage(handler.obtainMessage(
									msgErrorText, result.getMSG()));
							progressDialog.dismiss(); // result already show

							// For these two command prefixes the message text is the whole result.
							// Other commands fall through and may still post their page.
							if (response.command.startsWith("W8001")
									|| response.command.startsWith("WBNK")) {
								return;
							}
						}
					}

					// W3333 results skip the HTML check and go to the handler as msgSpecialData
					// after the progress dialog is dismissed.
					if (response.command.startsWith("W3333")) {
						progressDialog.dismiss();
						Message msg = new Message();
						msg.what = msgSpecialData;
						msg.obj = result;
						handler.sendMessage(msg);
					} else {// 結果頁面
						// A result with empty HTML posts nothing for the page.
						if (!TextUtils.isEmpty(result.getHTML())) {
							handler.sendMessage(handler.obtainMessage(
									msgAccountData, result));
						}
					}
				}
			}

		} else {
			onRequestFailed(response.message);
		}
	}

	/**
	 * Clears the stored query selection, dismisses progress and shows the error. When needRefresh
	 * is true and accountType is 100121, it also posts a back press on the UI thread.
	 */
	private void onRequestFailed(String errCode) {
		userGroup.getQuerySelectData().clear();
		tradeManager.loginHelper.dismissProgress();
		showMessageOnUi(errCode);
		if (needRefresh && accountType == 100121) {
			activity.runOnUiThread(new BackPressRunnable(AccountsTabFragment.this));
		}
	}

	@Override
	public void onNotice(final String detail) {
		showMessageOnUi(detail);
	}

	@Override
	public void onAccountSelected(String title, String cmd) {
		// The progress shown here stays up until the handler's msgPageData work or a failure path
		// dismisses it.
		tradeManager.loginHelper.showProgress(accInfo.getMessage("A_PAGE_DATA_LOADING"));
		// currentParameter must already exist, so a select method has to have run before the
		// controller calls back here.
		currentParameter.telegramCmd = cmd;
		handler.sendMessage(handler.obtainMessage(msgPageData, cmd));
	}

	/**
	 * Nothing is done when the controller's dialog is dismissed.
	 */
	@Override
	public void onConfirm(DialogInterface dialog, boolean confirmed) {

	}

	/**
	 * msg is rendered as HTML, and the OK button hands tcode to ConfirmDialogListener.
	 */
	final void showAlert(String msg, final String tcode) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
				.setMessage(Html.fromHtml(msg))
				.setPositiveButton(accInfo.getMessage("OK"),
						new ConfirmDialogListener(AccountsTabFragment.this,
								tcode)).show();
	}

	@Override
	public void onTabIdChanged(String tabId) {
		// The tag is saved first, because parts of updateTabViews read it back through
		// getCurrentTabName.
		saveCurrentTab(tabId);
		updateTabViews(tabId);
		// The returned ListView is ignored here; the call only rebinds the list and adapter.
		createContent(tabId);
	}

	@Override
	public View createContent(String tag) {
		// Picks the list and its ListView by tag. Branch order matters for the tag shared by FUND
		// and ILIST: one product id gets FUND in ListView_fund, and every other gets ILIST in
		// ListView_istock. A new adapter is set on every call.
		if (tag.equals("\u8b49\u5238")) {
			currentList = accountsObject.getLIST();
			listView = (ListView) rootView.findViewById(R.id.ListView_futures);

		} else if (tag.equals("\u671f\u6b0a")) {
			currentList = accountsObject.getFOLIST();
			listView = (ListView) rootView.findViewById(R.id.ListView_securities);

		} else if (tag.equals(AccountHelper.tgCode)) {
			currentList = accountsObject.getGLIST();
			listView = (ListView) rootView.findViewById(R.id.ListView_ostock);

		} else if (tag.equals(AccountHelper.teCode)) {
			currentList = accountsObject.getELIST();
			listView = (ListView) rootView.findViewById(R.id.ListView_estock);

		} else if (tag.equals("\u57fa\u91d1")
				&& accInfo.getTpProdId().equals("SNP")) {
			currentList = accountsObject.getFUND();
			listView = (ListView) rootView.findViewById(R.id.ListView_fund);

		} else if (tag.equals("\u6e2f\u80a1")) {
			currentList = accountsObject.getHKSTK();
			listView = (ListView) rootView.findViewById(R.id.ListView_hkstk);

		} else if (tag.equals("\u57fa\u91d1")) {
			currentList = accountsObject.getILIST();
			listView = (ListView) rootView.findViewById(R.id.ListView_istock);

		}

		listView.setAdapter(new AccountListAdapter(AccountsTabFragment.this));
		
		return listView;
	}

	/**
	 * Can be called from any thread, because the message runnable is always posted with
	 * runOnUiThread.
	 */
	final void showMessageOnUi(String msg) {
		activity.runOnUiThread(new MessageToastRunnable(AccountsTabFragment.this, msg));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed and passed to the activity's onBackPressed; every other key is left to
		// the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			activity.onBackPressed();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 * Detail notices from the controller are ignored.
	 */
	@Override
	public void onNoticeDetail(String title, String msg) {
		
	}
}
