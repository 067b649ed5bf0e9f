/*
 * Runs an order screen inside a view pager. The first one or two pages are order-entry fragments,
 * picked by the order type from the arguments and by AppState.maxRetryCount. They are followed by
 * web account pages built from the tab list of the current accounts object. onCreate maps the
 * arguments to orderType and orderCategory. onCreateView rebuilds the action bar on every call but
 * builds the pages and pager only once. Requests sent through queryTransaction come back to
 * onParsed, which shows messages, posts what codes to uiHandler, or forces the current web page to
 * reload. switchToTab, selectAccount and onActiveMessage move between tabs and accounts through
 * the shared tabIndex, accountIndex and pageFragments.
 */
package com.drateto.trade.order;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.IActiveMessage;
import com.drateto.securities.accounts.IActiveMessage.ActiveType;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.ActiveMessage;
import com.drateto.securities.object.JSONCollection;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginCallback2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountFragment;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.setup.OrderSetupWindow;
import com.drateto.trade.view.AccountWebFragment;
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ContentDialog;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.PagerSlidingTabStrip;
import com.drateto.widget.SelectDialogBuilder;
import com.drateto.widget.WarrantFeatureDialog;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFrame extends AccountFragment implements
		LoginCallback2, IActiveMessage {

	public static boolean skipNextReattach = false;

	ACCInfo accInfo;
	UserGroup userGroup;
	UserInfo userInfo;
	AccountLoginAdapter accountManager;
	private DratetoViewPager viewPager;
	OrderPagerAdapter pagerAdapter;
	/**
	 * Pages keyed by pager position: key 0 is the primary order page, key 1 the secondary page
	 * when there is one, and web pages take the keys after those.
	 */
	SparseArray<Fragment> pageFragments;
	private String[][] tabData;
	ContentDialog filterDialog;
	AbstractOrderFragment primaryPage;
	AbstractOrderFragment secondaryPage;

	private ArrayList<String> tabTitles;

	private ImageView refreshButton;
	private ImageView filterButton;
	private ImageView orderMenuButton;

	/**
	 * Position of the shown page, and also its key in pageFragments and pagerAdapter. onCreate
	 * seeds it from the "NewOrderFrame_TAB" preference.
	 */
	int tabIndex = 0;
	/**
	 * Index into accountNumbers, accountLabels and accountDetails. It is saved under
	 * "ACCOUNT_INDEX" and recomputed by updateAccountDisplay and selectAccount.
	 */
	int accountIndex;

	protected List<UserDetailInfo> accountDetails;
	private AccountsObject lastAccountsObject;
	private AccountsObject defaultAccount;
	private AccountDialog messageSender;
	String lastMessage;
	/**
	 * Set elsewhere and consumed by the next successful onParsed; an error response clears both
	 * through resetPendingFlags.
	 */
	private boolean needsRefresh;
	private boolean needsTabRefresh;
	private String categoryTitle;
	boolean isTabSwitching;
	boolean tabChanged;
	private String positiveLabel;
	private String negativeLabel;
	private boolean isBusy;
	private boolean isDataLoaded;
	private boolean pendingReload;

	/**
	 * The what codes that uiHandler receives. Several sends below use the literal numbers 1, 3, 4,
	 * 5, 12, 17 and 22 instead of these fields, so a changed value here must also be changed
	 * there.
	 */
	private final int msgShowLoading;
	private final int msgHideLoading;
	private final int msgOpenSelect;
	private final int msgShowPopup;
	private final int msgDismissAll;

	private final int msgReloadDelayed;
	private final int msgSelectTab;
	private final int msgOrderQuery;
	private final int msgRefreshList;
	private final int msgDismissDialog;
	AutoResizeTextView accountInfoText;
	private TextView accountTypeText;

	boolean isTaskScheduled;
	/**
	 * Run by uiHandler and removed by cancelDelayedTask, which queryTransaction calls in polling
	 * mode before each request.
	 */
	private final Runnable timeoutTask;
	boolean isTimerRunning;
	private JSONCollection jsonData;
	private final String tag = "NewOrderFrame";
	/**
	 * Stays SO unless onCreate finds a known FunctionEvent argument.
	 */
	private OrderType orderType = OrderType.SO;
	private String titleKey = "";
	/**
	 * Account category used in every UserGroup lookup: 0 for SO, 1 for FO and FOOption, 2 for GO,
	 * 3 for EO and EOOption.
	 */
	int orderCategory = 0;
	/**
	 * Highest pager position that holds an order page; switchToTab treats positions above it as
	 * web pages. It is 0 for single-page types and 1 for FO and FOOption, which have two order
	 * pages.
	 */
	int staticPageCount = 0;
	/**
	 * Both arrays start as one empty entry and are replaced from UserGroup by showAccountPicker,
	 * onCreateView and selectAccount.
	 */
	String[] accountNumbers = new String[] { "" };
	String[] accountLabels = new String[] { "" };
	View contentView;
	OrderSetupWindow orderSetupWindow;
	OrderSetup orderSetup;
	int pendingAccountType;
	String positiveLabelAlt;
	String negativeLabelAlt;

	private AdapterView.OnItemClickListener accountPickListener;
	BackNavigator backNavigator;

	Handler uiHandler;

	/**
	 * Only fixes the what codes and builds the helper objects that hold a reference to this
	 * fragment; activity and the user data are filled in later, by onCreate.
	 */
	public NewOrderFrame() {
		isBusy = false;
		isDataLoaded = false;
		defaultAccount = null;
		pendingReload = false;
		isTabSwitching = false;
		tabChanged = false;
		jsonData = null;
		msgSelectTab = 20;
		msgReloadDelayed = 22;
		msgOrderQuery = 17;
		msgRefreshList = 10;
		msgDismissDialog = 12;
		isTaskScheduled = false;
		timeoutTask = new OrderTimeoutTask(this);
		isTimerRunning = false;
		categoryTitle = "證券";

		accountPickListener = new AccountPickListener(this);

		msgShowLoading = 1;
		msgHideLoading = 2;
		msgOpenSelect = 3;
		msgShowPopup = 4;
		msgDismissAll = 5;

		uiHandler = new OrderFrameHandler(this);
	}

	/**
	 * 在 UI 執行緒上更新目前頁面。
	 */
	final void refreshUi() {
		// Posting to the UI thread lets onParsed call this from the response callback, whatever
		// thread that callback runs on.
		activity.runOnUiThread(new RefreshUiTask(this));
	}

	private void showMessage(final String msg) {
		activity.runOnUiThread(new ShowMessageTask(this, msg));
	}

	private void onOrderFailed(String msg) {
		// Clears the selection kept from the last query and hides the progress before the message
		// is shown, so no stale progress stays on screen.
		userGroup.getQuerySelectData().clear();
		accountManager.loginHelper.dismissProgress();
		showMessage(msg);
	}

	private void resetPendingFlags() {
		needsTabRefresh = false;
		needsRefresh = false;
	}

	/**
	 * Works through the response in this order: error status, missing data, the message and
	 * message-action fields, the dialog field, the pending flags, and finally the list refresh.
	 * The casts of pageFragments.get(tabIndex) expect the shown page to be an AccountWebFragment.
	 */
	@Override
	public void onParsed(final TpResponse resp) {
		final TpResponse res = resp;
		if (res.status != 0 || res.code != 0) {
			// 任何錯誤相關回覆
			resetPendingFlags();
			onOrderFailed(res.message);
			refreshUi();
			return;
		}
		// 成功回覆
		accountManager.loginHelper.dismissProgress();
		final AccountsObject accountsObject = (AccountsObject) res.data;
		if (accountsObject == null) {
			Toast.makeText(activity, "無資料回傳!!", Toast.LENGTH_SHORT).show();
			refreshUi();
			return;
		}
		if (!TextUtils.isEmpty(accountsObject.getMSG())) {
			// For W8001 and WBNK commands the method stops after the message handling below and
			// skips the dialog and list steps.
			boolean isTimeout = false;
			if (res.command.startsWith("W8001")
					|| res.command.startsWith("WBNK")) {
				isTimeout = true;
			}
			if (accountsObject.getMSGACT() == null) {
				// For W2801 it shows the message and re-queries the current page's account id; it
				// returns without refreshUi, since that request will come back here.
				if (res.command.startsWith("W2801")) {
					showMessage(accountsObject.getMSG());
					queryTransaction(
							((AccountWebFragment) pageFragments.get(tabIndex))
									.getAccountId(), null, false);
					return;
				}

				showMessage(accountsObject.getMSG());
				refreshUi();
				return;
			} else if (accountsObject.getMSGACT().endsWith("RELOAD")) {
				((AccountWebFragment) pageFragments.get(tabIndex))
						.setForceMode(true);
				PendingOrderItem item = new PendingOrderItem(this,
						accountsObject.getMSG(), "RELOAD");
				item.selected = true;
				// Marked selected and sent to the handler: at once as what 99 in polling mode when
				// CODE is not "-1", otherwise as 22 (msgReloadDelayed) after 100 ms.
				if (accInfo.isPollingMode()
						&& !"-1".equals(accountsObject.getCODE())) {
					uiHandler.sendMessage(uiHandler.obtainMessage(99, item));
				} else {
					uiHandler.sendMessageDelayed(
							uiHandler.obtainMessage(22, item),
							100L);
				}
				return;
			} else if (accountsObject.getMSGACT().startsWith("@")) {
				showMessage(accountsObject.getMSG());
				String key = accountsObject.getMSGACT();
				// The action text itself is the key into the linked-function map. After the query
				// this path falls through to the steps below unless the command is W8001 or WBNK.
				queryTransaction(accountsObject.getLinkFunc().get(key), null,
						false);
			}

			if (isTimeout) {
				refreshUi();
				return;
			}
		}
		// A dialog field goes to the handler as 17 (msgOrderQuery); the return skips the pending
		// flags and leaves lastAccountsObject unchanged.
		if (accountsObject.getDLG() != null) {
			uiHandler.sendMessage(uiHandler.obtainMessage(17,
					accountsObject));

			refreshUi();
			return;
		}
		if (needsTabRefresh) {
			((AccountWebFragment) pageFragments.get(tabIndex))
					.resetAccountStore();
			needsTabRefresh = false;
		}
		if (needsRefresh) {
			((AccountWebFragment) pageFragments.get(tabIndex))
					.setForceMode(true);
			needsRefresh = false;
			tabChanged = true;
		}
		// The done message is shown only when MSG is null; a response with an empty but non-null
		// MSG skips the message block above and also gets no done message here.
		if ((res.command.startsWith("W2001")
				|| res.command.startsWith("W2002")
				|| res.command.startsWith("W2011")
				|| res.command.startsWith("W2012")
				|| res.command.startsWith("W1801") || res.command
				.startsWith("W2801"))
				&& accountsObject.getMSG() == null) {
			showMessage(accInfo.getMessage("A_DONE"));
		}
		if (res.command.startsWith("W2012")
				|| res.command.startsWith("W2011")
				|| res.command.startsWith("W2001")
				|| res.command.startsWith("W2002")) {
			((AccountWebFragment) pageFragments.get(tabIndex))
					.setForceMode(true);
		}
		lastAccountsObject = accountsObject;
		// The select-tab message is sent only when the current web page reports it is ready, while
		// the list refresh is always sent.
		if (((AccountWebFragment) pageFragments.get(tabIndex))
				.isReady()) {
			uiHandler.sendEmptyMessage(msgSelectTab);
		}
		uiHandler.sendEmptyMessage(msgRefreshList);
		refreshUi();
	}

	@Override
	public void onMessage(String mid, String msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity must be set here because refreshUi, showMessage and every UserGroup lookup use
		// it.
		activity = getActivity();
		userGroup = UserGroup.getInstance();
		accInfo = ACCInfo.getInstance();

		userInfo = userGroup.getCurrentUserInfo();
		defaultAccount = userGroup.getAccountsObject();
		pendingAccountType = -1;
		// The saved tab is only a starting value; onCreateView moves to it through switchToTab so
		// that the buttons for that page are set up.
		tabIndex = preferences.getInt(
				"NewOrderFrame_TAB", 0);
		titleKey = getArguments().getString("TitleKey");
		String functionEvent;
		// Maps the FunctionEvent to orderType and orderCategory; an unknown or missing value keeps
		// SO and category 0.
		if (getArguments() != null) {
			functionEvent = getArguments().getString("FunctionEvent");
			if (functionEvent != null) {
				if (getArguments().getString("FunctionEvent")
						.equals("SO_Order")) {
					orderType = OrderType.SO;
					orderCategory = 0;
				} else if (getArguments().getString("FunctionEvent")
						.equals("FO_Order_Future")) {
					orderType = OrderType.FO;
					orderCategory = 1;
				} else if (getArguments().getString("FunctionEvent")
						.equals("FO_Order_Option")) {
					orderType = OrderType.FOOption;
					orderCategory = 1;
				} else if (getArguments().getString("FunctionEvent")
						.equals("GO_Order")) {
					orderType = OrderType.GO;
					orderCategory = 2;
				} else if (getArguments().getString("FunctionEvent")
						.equals("EO_Order_Future")) {
					orderType = OrderType.EO;
					orderCategory = 3;
				} else if (getArguments().getString("FunctionEvent")
						.equals("EO_Order_Option")) {
					orderType = OrderType.EOOption;
					orderCategory = 3;
				}
			}
		}

		accountManager = AccountLoginAdapter.getInstance();

		if (savedInstanceState != null) {
			// Without a saved state accountIndex keeps its default 0 until updateAccountDisplay
			// finds the current account.
			accountIndex = savedInstanceState.getInt("ACCOUNT_INDEX", 0);
		}
		backNavigator = new BackNavigator(this);
	}

	/**
	 * 依委託類型建立各分頁。
	 */
	private void initPages() {
		// Needs tabTitles and pageFragments to exist, which onCreateView creates just before
		// calling this. The page class variant is picked by AppState.maxRetryCount, with branches
		// for 1 to 4.
		int offset;
		if (AppState.maxRetryCount == 1) {
			primaryPage = new TradeOrderFragment();
		} else if (AppState.maxRetryCount == 2) {
			primaryPage = new StockOrderFragment();
		} else if (AppState.maxRetryCount == 3) {
			primaryPage = new OrderFragment2();
		} else if (AppState.maxRetryCount == 4) {
			primaryPage = new TradeOrderFragment2();
		}

		AccountsObject accountObj;
		accountObj = userGroup.getAccountsObject();
		if (orderType == OrderType.SO) {
			tabData = accountObj.getNLIST();
			if (getArguments() != null) {
				// SODATA marks the page as filled from arguments; when it is absent, SYDATA is
				// tried and turns on syDataMode instead.
				primaryPage.pageArgs = getArguments().getStringArray(
						"SODATA");
				if (primaryPage.pageArgs != null) {
					primaryPage.fromArgs = true;
				} else {
					primaryPage.pageArgs = getArguments().getStringArray(
							"SYDATA");
					if (primaryPage.pageArgs != null) {
						((OrderFragment2) primaryPage).syDataMode = true;
					}
				}
			}
			tabTitles.add("下單");
			categoryTitle = "證券";
		} else if (orderType == OrderType.FO || orderType == OrderType.FOOption) {
			tabData = accountObj.getNFOLIST();
			// For FO and FOOption the primary page made above is replaced by a futures page, and
			// an options page is added as the secondary page.
			if (AppState.maxRetryCount == 1) {
				primaryPage = new FuturesOrderFragment();
				secondaryPage = new OptionOrderFragment3();
			} else if (AppState.maxRetryCount == 2) {
				primaryPage = new FuturesOrderFragment2();
				secondaryPage = new OptionOrderFragment4();
			} else if (AppState.maxRetryCount == 3) {
				primaryPage = new FuturesOrderFragment3();
				secondaryPage = new OptionOrderFragment5();
			} else if (AppState.maxRetryCount == 4) {
				primaryPage = new FuturesOrderFragment4();
				secondaryPage = new OptionOrderFragment6();
			}

			if (getArguments() != null) {
				// FO passes its data to the futures page, FOOption to the options page; FYDATA is
				// stored without setting fromArgs.
				if (orderType == OrderType.FO) {
					primaryPage.pageArgs = getArguments().getStringArray(
							"FODATA");
					if (primaryPage.pageArgs != null) {
						primaryPage.fromArgs = true;
					} else {
						primaryPage.pageArgs = getArguments()
								.getStringArray("FYDATA");
						if (primaryPage.pageArgs != null) {
						}
					}
				} else {
					secondaryPage.pageArgs = getArguments().getStringArray(
							"FODATA");
					if (secondaryPage.pageArgs != null) {
						secondaryPage.fromArgs = true;
					} else {
						secondaryPage.pageArgs = getArguments()
								.getStringArray("FYDATA");
						if (secondaryPage.pageArgs != null) {
						}
					}
				}
			}
			categoryTitle = "期權交易";
			tabTitles.add("期貨下單");
			tabTitles.add("選擇權下單");
			// With two order pages the web pages start at position 2, so switchToTab must treat
			// positions 0 and 1 as order pages.
			staticPageCount = 1;
		} else if (orderType == OrderType.GO) {
			tabData = accountObj.getNGLIST();
			if (AppState.maxRetryCount == 1) {
				primaryPage = new OrderFragment3();
			} else if (AppState.maxRetryCount == 2) {
				primaryPage = new GoOrderFragment();
			} else if (AppState.maxRetryCount == 3) {
				primaryPage = new OrderFragment();
			} else if (AppState.maxRetryCount == 4) {
				primaryPage = new GoOrderFragment2();
			}
			categoryTitle = "複委託";
			tabTitles.add("下單");
		} else if (orderType == OrderType.EO) {
		tabData = accountObj.getNELIST();
		if (AppState.maxRetryCount == 1) {
			primaryPage = new FutureOrderFragment();
		} else if (AppState.maxRetryCount == 2) {
			primaryPage = new FutureOrderFragment();
		} else if (AppState.maxRetryCount == 3) {
			primaryPage = new FutureOrderFragment2();
		} else if (AppState.maxRetryCount == 4) {
			primaryPage = new FutureOrderFragment3();
		}
		categoryTitle = "海期";
		tabTitles.add("下單");
	}

		// Both order pages share the same back handler.
		primaryPage.backEnabled = true;
		primaryPage.setBackHandler(backNavigator);

		pageFragments.put(0, primaryPage);

		if (secondaryPage != null) {
			secondaryPage.backEnabled = true;
			secondaryPage.setBackHandler(backNavigator);

			pageFragments.put(1, secondaryPage);
			offset = 1;
		} else {
			offset = 0;
		}

		if ((tabData != null) && (tabData.length > 0)) {
			// Page keys: 0 is the primary order page, 1 the secondary when there is one, and web
			// pages take the next keys in tab order. For example, FO with two tabData rows uses keys 0, 1, 2, 3,
			// and SO with two rows uses keys 0, 1, 2. A row with an empty title adds no tab and
			// takes no key.
			for (int i = offset; i < tabData.length + offset; i++) {
				if (!TextUtils.isEmpty(tabData[(i - offset)][0])) {
					String tab[] = tabData[(i - offset)];
					tabTitles.add(tab[0]);
					pageFragments.put(tabTitles.size() - 1, createPage(tab[1]));
				}
			}
		}
	}

	/**
	 * 建立載入本機網頁檔的帳務分頁。
	 */
	private AccountWebFragment createPage(String filename) {
		AccountWebFragment newPage = new AccountWebFragment();
		newPage.setFilterButton(filterButton);
		newPage.configure("file://"
						+ activity.getFileStreamPath(filename).getPath(),
				orderCategory, pageView);
		newPage.setCallback(new OrderWebCallback(this, activity, pageView));
		userGroup.getCurrentUserInfo().getID();
		newPage.setWebListener(new OrderWebPageListener(this));
		return newPage;
	}

	/**
	 * 目前被選中顯示的Fragment。
	 *
	 * @return Fragment
	 */
	final Fragment getCurrentFragment() {
		return pagerAdapter.getItem(tabIndex);
	}

	/**
	 * 顯示帳號選擇器。
	 */
	final void showAccountPicker() {
		// The lists are reloaded on every open, so the listener's index maps onto current data;
		// the dialog opens only when at least one account exists.
		accountNumbers = userGroup.getAccountKeys(activity, orderCategory);
		accountLabels = userGroup.getAccountNames(activity, orderCategory);
		accountDetails = userGroup.collectTypedDetailInfos(activity, orderCategory);

		if ((accountNumbers != null) && (accountNumbers.length > 0)) {
			SelectDialogBuilder builder = new SelectDialogBuilder(
					activity);
			builder.setTitle("請選擇");
			builder.setItems(accountLabels, accountPickListener);
			filterDialog = (ContentDialog) builder.create();
			filterDialog.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		// On a second call, for example when the fragment comes back from the back stack,
		// viewPager is already set and the stored contentView is reused instead of being inflated
		// again.
		super.onCreateView(inflater, container, savedInstanceState);

		setCustomActionBarEnabled(true);
		View actionBarView = inflater.inflate(
				TradeLayouts.fragment_accounts_actionbar_v2,
				container, false);

		ImageView backButton = (ImageView) actionBarView.findViewById(TradeViewIds.backBtn);
		backButton.setOnClickListener(new BackButtonListener(this));

		accountInfoText = (AutoResizeTextView) actionBarView.findViewById(TradeViewIds.accountInfo);
		accountTypeText = (TextView) actionBarView.findViewById(TradeViewIds.accountInfo_type);

		LinearLayout accountBox = (LinearLayout) actionBarView.findViewById(TradeViewIds.accountInfo_linearlayout);
		accountBox.setOnClickListener(new AccountBoxListener(this));

		accountNumbers = userGroup.getAccountKeys(activity, orderCategory);
		// With exactly one account the box is made transparent and no longer opens the picker.
		if (accountNumbers.length == 1) {
			accountBox.setBackgroundColor(0x00000000);
			accountBox.setOnClickListener(null);
		}
		refreshButton = (ImageView) actionBarView.findViewById(TradeViewIds.refreshBtn);
		filterButton = (ImageView) actionBarView.findViewById(TradeViewIds.filterBtn);
		orderMenuButton = (ImageView) actionBarView.findViewById(TradeViewIds.iv_order_menu);
		orderMenuButton.setVisibility(View.VISIBLE);
		// FORCE_DISABLE_ORDERBOX set to "Y" hides the order menu. Otherwise the menu is hidden
		// only when the order setup flag is off and the product id equals one fixed value.
		if (configProperties.getProperty("FORCE_DISABLE_ORDERBOX", "N").equals("Y")) {
			orderMenuButton.setVisibility(View.GONE);
		} else {
			if (!accInfo.isOrderSetupFlag() && accInfo.getTpProdId().equals("TCB")) {
				orderMenuButton.setVisibility(View.GONE);
			} else {
				orderMenuButton.setVisibility(View.VISIBLE);
				orderMenuButton.setOnClickListener(new OrderMenuListener(this));
			}
		}

		// DISPLAY_SHOW_CUSTOM
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(actionBarView);

		View root;
		if (viewPager != null) {
			updateAccountDisplay();
			refreshButton.setOnClickListener(new RefreshButtonListener(this));
			filterButton.setOnClickListener(new FilterButtonListener(this));

			// An order page reloads its data with no arguments. A web page gets the refresh and
			// filter buttons back, its labels are linked again, and what 1 (msgShowLoading) is
			// posted after 2 s.
			if (pagerAdapter.getItem(tabIndex) instanceof AbstractOrderFragment) {
				orderMenuButton.setVisibility(View.VISIBLE);
				((AbstractOrderFragment) pagerAdapter.getItem(tabIndex)).loadOrderData((String[]) null);
				root = contentView;
			} else {
				refreshButton.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(((AccountWebFragment) pagerAdapter
						.getItem(tabIndex)).getFilterData())) {
					filterButton.setVisibility(View.GONE);
				} else {
					filterButton.setVisibility(View.VISIBLE);
				}
				orderMenuButton.setVisibility(View.GONE);
				TextView For3Txt = null;
				if (secondaryPage != null) {
					For3Txt = secondaryPage.accountTitleView;
				}

				((AccountWebFragment) pageFragments.get(tabIndex))
						.setLabels(primaryPage.accountTitleView, For3Txt,
								accountInfoText);
				uiHandler.sendEmptyMessageDelayed(1, 2000L);
				root = contentView;
			}
		} else {
			contentView = inflater.inflate(TradeLayouts.fragment_new_order_frame, container,
					false);

			viewPager = (DratetoViewPager) contentView.findViewById(TradeViewIds.viewpager);
			pageFragments = new SparseArray<Fragment>();
			tabTitles = new ArrayList<String>();
			initPages();

			pagerAdapter = new OrderPagerAdapter(this,
					getChildFragmentManager(), pageFragments, tabTitles);
			viewPager.setAdapter(pagerAdapter);
			// The offscreen limit equals the page count, so every page stays alive while the user
			// moves between tabs.
			viewPager.setOffscreenPageLimit(pageFragments.size());

			PagerSlidingTabStrip tab = (PagerSlidingTabStrip) contentView.findViewById(TradeViewIds.tabs);
			tab.setOnTabListener(new OrderTabListener(this));
			tab.setViewPager(viewPager);
			tab.setOnPageChangeListener(new OrderPageChangeListener(this));
			// A pushed message is acknowledged and opened 500 ms later: what 3 for an order, 4 for
			// a deal. A FOOption screen opens on the options page, and a title key opens the tab
			// found by findTabIndex through what 5.
			if (getArguments().containsKey("ActiveMessage")) {
				ActiveMessage msg = getArguments().getParcelable("ActiveMessage");

				if (msg != null) {
					msg.setAck(true);
					if (msg.isOrder()) {
						uiHandler.sendMessageDelayed(uiHandler.obtainMessage(3, msg), 500L);
					} else if (msg.isDeal()) {
						uiHandler.sendMessageDelayed(uiHandler.obtainMessage(4, msg), 500L);
					}
				}
			} else if (tabIndex == 0 && orderType == OrderType.FOOption) {
				switchToTab(1);
			} else if (tabIndex == 0 && !TextUtils.isEmpty(titleKey)) {
				uiHandler.sendMessageDelayed(uiHandler.obtainMessage(5, findTabIndex(titleKey)), 500L);
			} else {
				// tabIndex is reset to 0 so that switchToTab sees a change and sets up the page: a
				// saved 2 becomes 0 and then switches to 2. A saved 0 makes the switch do nothing.
				int savedTab = tabIndex;
				tabIndex = 0;
				switchToTab(savedTab);
			}
			updateAccountDisplay();

			root = contentView;
		}

		return root;
	}

	/**
	 * 更新動作列上的帳號顯示。
	 */
	private void updateAccountDisplay() {
		// Finds the current detail's position in accountDetails. If it is absent, the index comes
		// from UserGroup, falling back to 0 on an exception. With no current detail, the first
		// entry is chosen and stored as current, so accountDetails must not be empty.
		boolean found = false;
		if (accountDetails == null) {
			accountDetails = userGroup.collectTypedDetailInfos(activity, orderCategory);
		}
		UserDetailInfo udi = userGroup.getCurrentDetail(orderCategory);
		UserDetailInfo viewInfo;
		if (udi != null) {
			int i = 0;
			for (UserDetailInfo detail : accountDetails) {
				if (detail.isSameAccount(udi)) {
					accountIndex = i;
					found = true;
					break;
				}
				i++;
			}

			if (!found) {
				try {
					accountIndex = userGroup.getAccountIndex(activity, orderCategory);
				} catch (Exception e) {
					e.printStackTrace();
					accountIndex = 0;
				}

				viewInfo = accountDetails.get(accountIndex);
			} else {
				viewInfo = udi;
			}
		} else {
			accountIndex = 0;
			viewInfo = accountDetails.get(0);
			userGroup.setDetailFor(orderCategory, viewInfo);
		}

		if (viewInfo != null) {
			accountTypeText.setText(categoryTitle);
			accountTypeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Shows the bid account key and the user name separated by a space, fitted to the
			// view's width with 16 dp as the text size argument.
			String currentTitle = viewInfo.getBidAccountKey() + " " + viewInfo.getUserName();
			DimensionTextUtility.setFittedText(accountInfoText, currentTitle,
					accountInfoText.getWidth(), (int) DimensionTextUtility.scaleDp(activity, 16));
		} else {
			accountInfoText.setText("無此類型帳號");
		}
	}

	/**
	 * 帳號選擇。
	 */
	private void selectAccount(String acc) {

		accountNumbers = userGroup.getAccountKeys(activity, orderCategory);
		accountLabels = userGroup.getAccountNames(activity, orderCategory);

		if (accountDetails == null) {
			accountDetails = userGroup.collectTypedDetailInfos(activity, orderCategory);
		}

		// Compares acc with each key after removing dashes, so "123-456" matches "123456". With no
		// match accountIndex keeps its previous value.
		for (int i = 0; i < accountNumbers.length; i++) {
			if (TextUtils.equals(acc, accountNumbers[i].replace("-", ""))) {
				accountIndex = i;
				accountNumbers[i].split("-");
				break;
			}
		}

		// Updates both order pages' labels and tags, then writes IDNO, BID, ACC and PWD into the
		// current web page's filter and refreshes it. The shown page must therefore be an
		// AccountWebFragment.
		userInfo.selectDetail(accountDetails.get(accountIndex));
		primaryPage.accountTitleView.setText(accountLabels[accountIndex]);
		primaryPage.accountTitleView.setTag(accountNumbers[accountIndex]);

		if (secondaryPage != null) {
			secondaryPage.accountTitleView.setText(accountLabels[accountIndex]);
			secondaryPage.accountTitleView.setTag(accountNumbers[accountIndex]);
		}

		DimensionTextUtility.setFittedText(accountInfoText, userInfo.getCurrentUDI(orderCategory).getBidAccountKey(),
				accountInfoText.getWidth(), (int) DimensionTextUtility.scaleDp(activity, 16));

		((AccountWebFragment) pageFragments.get(tabIndex)).getWebView()
				.getFilterResult().put("IDNO",
						userGroup.getCurrentUserInfo().getID());
		((AccountWebFragment) pageFragments.get(tabIndex)).getWebView()
				.getFilterResult().put("BID",
						userGroup.getCurrentUserInfo().getCurrentUDI(orderCategory).getBid());
		((AccountWebFragment) pageFragments.get(tabIndex)).getWebView()
				.getFilterResult().put("ACC",
						userGroup.getCurrentUserInfo().getCurrentUDI(orderCategory).getAc());
		((AccountWebFragment) pageFragments.get(tabIndex)).getWebView()
				.getFilterResult().put("PWD",
						userGroup.getCurrentUserInfo().getMP());
		((AccountWebFragment) pageFragments.get(tabIndex)).refresh();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("ACCOUNT_INDEX", accountIndex);
	}

	/**
	 * 切換分頁。
	 */
	void switchToTab(final int i) {
		// Does nothing when i is already shown. The page being left releases its ad view if it is
		// above staticPageCount and has its web state set to 0. For SO, position 0 is the order
		// page and 1 onward are web pages; for FO, positions 0 and 1 are order pages.
		if (tabIndex != i) {
			if (tabIndex > staticPageCount) {
				((AccountWebFragment) pageFragments.get(tabIndex)).releaseAdView();
			}

			if (pageFragments.get(tabIndex) instanceof AccountWebFragment) {
				((AccountWebFragment) pageFragments.get(tabIndex)).setWebState(0);
			}

			tabIndex = i;
			viewPager.setCurrentItem(i);
			if (i > staticPageCount) {
				((AccountWebFragment) pagerAdapter.getItem(i)).stopLoading();
				refreshButton.setVisibility(View.VISIBLE);
				// The refresh and filter listeners are rebuilt bound to i, so each one acts on the
				// page that was shown when it was created.
				refreshButton.setOnClickListener(new TabRefreshListener(this, i));
				((AccountWebFragment) pagerAdapter.getItem(i)).setFilterButton(filterButton);
				if (TextUtils.isEmpty(((AccountWebFragment) pagerAdapter
						.getItem(i)).getFilterData())) {
					filterButton.setVisibility(View.GONE);
				} else {
					filterButton.setVisibility(View.VISIBLE);
				}
				filterButton.setOnClickListener(new TabFilterListener(this, i));
				orderMenuButton.setVisibility(View.GONE);
				TextView  For3Txt = null;
				if (secondaryPage != null) {
					For3Txt = secondaryPage.accountTitleView;
				}
				((AccountWebFragment) pageFragments.get(tabIndex)).setLabels(
						primaryPage.accountTitleView, For3Txt, accountInfoText);
			} else {
				refreshButton.setVisibility(View.GONE);
				filterButton.setVisibility(View.GONE);
				orderMenuButton.setVisibility(View.VISIBLE);
			}
			// A web page is refreshed only when its web view already exists.
			if (i > staticPageCount
					&& ((AccountWebFragment) pageFragments
					.get(tabIndex)).getWebView() != null) {
				((AccountWebFragment) pageFragments.get(tabIndex)).refresh();
			}
		}
	}

	/**
	 * Finds the tabData row whose file name (column 1) equals title, then returns that row's title
	 * position in tabTitles, which is also its pager position. With rows {"A","a.html"}, SO gets
	 * titles [order, "A"], so "a.html" gives 1. It returns -1 when either search fails; on
	 * duplicate titles the first one wins.
	 */
	private int findTabIndex(String title) {
		int titleIndex = -1;
		if ((tabData != null) && (tabData.length > 0)) {

			int selectedTabIndex = -1;
			for (int i = 0; i < tabData.length; i++) {

				if (tabData[i] != null && !TextUtils.isEmpty(tabData[i][0])) {
					if (TextUtils.equals(title, tabData[i][1])) {
						selectedTabIndex = i;
						break;
					}
				}
			}

			for (int j = 0; selectedTabIndex >= 0 && j < tabTitles.size(); j++) {
				if (TextUtils.equals(tabData[selectedTabIndex][0], tabTitles.get(j))) {
					titleIndex = j;
					break;
				}
			}
		}
		return titleIndex;
	}

	@Override
	public void onActiveMessage(ActiveType event, Object data) {
		ActiveMessage message = (ActiveMessage) data;
		// Only acknowledged messages with a data flag are handled. A flag that matches this
		// screen's type switches to the order or deal report tab and selects the account from the
		// token.
		if (message.getAck() && !TextUtils.isEmpty(message.dataFlag)) {

			// Matching uses orderType exactly, so a FOOption or EOOption screen never takes these
			// branches and goes to the redirect below.
			if (TextUtils.equals("S", message.dataFlag)
					&& orderType == OrderType.SO) {
				if (TextUtils.equals(message.type, "ORDER")) {
					switchToTab(findTabIndex(TPParameters.getInstance().getSoCmd()));
				} else if (TextUtils.equals(message.type, "DEAL")) {
					switchToTab(findTabIndex(TPParameters.getInstance().getSdCmd()));
				}
				selectAccount(message.getToken());
			} else if (TextUtils.equals("F", message.dataFlag)
					&& orderType == OrderType.FO) {
				if (TextUtils.equals(message.type, "ORDER")) {
					switchToTab(findTabIndex(TPParameters.getInstance().getFoCmd()));
				} else if (TextUtils.equals(message.type, "DEAL")) {
					switchToTab(findTabIndex(TPParameters.getInstance().getFdCmd()));
				}
				selectAccount(message.getToken());
			} else if (TextUtils.equals("E", message.dataFlag)
					&& orderType == OrderType.EO) {
				if (TextUtils.equals(message.type, "ORDER")) {
					switchToTab(findTabIndex("委回"));
				} else if (TextUtils.equals(message.type, "DEAL")) {
					switchToTab(findTabIndex("成回"));
				}
				selectAccount(message.getToken());
			} else if (TextUtils.equals("G", message.dataFlag)
					&& orderType == OrderType.GO) {
				if (TextUtils.equals(message.type, "ORDER")) {
					switchToTab(findTabIndex("委回"));
				} else if (TextUtils.equals(message.type, "DEAL")) {
					switchToTab(findTabIndex("成回"));
				}
				selectAccount(message.getToken());
			} else {
				String functionEvent = "";
				String titleKey = "";
				String channelId = message.dataFlag;
				String type = message.type;
				// Builds an EventManager request for the screen that owns the flag and hands it to
				// pageView. An unknown flag still sends a request, with an empty event and title
				// key; a null flag or type sends nothing.
				if (channelId != null && type != null) {
					if (channelId.equals("S")) {
						functionEvent = "SO_Order";
						if (type.equals("ORDER")) {
							titleKey = TPParameters.getInstance().getSoCmd();
						} else {
							titleKey = TPParameters.getInstance().getSdCmd();
						}
					} else if (channelId.equals("F")) {
						functionEvent = "FO_Order_Future";
						if (type.equals("ORDER")) {
							titleKey = TPParameters.getInstance().getFoCmd();
						} else {
							titleKey = TPParameters.getInstance().getFdCmd();
						}
					} else if (channelId.equals("E")) {
						functionEvent = "EO_Order_Future";
						if (type.equals("ORDER")) {
							titleKey = "ActivePopMsg_E_ORDER";
						} else {
							titleKey = "ActivePopMsg_E_DEAL";
						}
					} else if (channelId.equals("G")) {
						functionEvent = "GO_Order";
						if (type.equals("ORDER")) {
							titleKey = "ActivePopMsg_G_ORDER";
						} else {
							titleKey = "ActivePopMsg_G_DEAL";
						}
					}
					Bundle pageRequest = new Bundle();
					pageRequest.putString("FunctionType", "EventManager");
					pageRequest.putString("FunctionEvent", functionEvent);
					Bundle config = new Bundle();
					config.putString("TitleKey", titleKey);
					config.putBoolean("Back", false);
					pageRequest.putBundle("Config", config);
					pageView.restoreState(pageRequest);
				}
			}
		}
	}

	/**
	 * Takes the name from the first bracket pair, so "[x]rest" gives "x" and "{y}z" gives "y"; a
	 * link that starts with neither bracket passes a null name to the current web page.
	 */
	final void applyFilter(String link) {
		String name = null;
		if (link.startsWith("[") || link.startsWith("{")) {
			if (link.startsWith("[")) {
				name = link.substring(
						link.indexOf("[") + 1,
						link.indexOf("]"));
			} else {
				name = link.substring(
						link.indexOf("{") + 1,
						link.indexOf("}"));
			}

		}

		((AccountWebFragment) pageFragments.get(tabIndex)).handleAction(name, link);
	}

	/**
	 * Reads DLG[0] as "message:pos,posAlt;neg,negAlt". For example "Sure?:Yes,Y;No,N" gives the
	 * message "Sure?", the labels "Yes" and "No", and the alternates "Y" and "N". Without a colon
	 * part the positive button gets the default label and no negative button is added.
	 */
	void showConfirmDialog(final AccountsObject accountsObject) {
		positiveLabel = null;
		negativeLabel = null;
		positiveLabelAlt = null;
		negativeLabelAlt = null;
		String info = accountsObject.getDLG()[0];
		String parts[] = info.split(":");
		info = parts[0];
		if (parts.length > 1) {
			String buttons[] = parts[1].split(";");
			String positive[] = buttons[0].split(",");
			positiveLabel = positive[0];
			if (positive.length > 1) {
				positiveLabelAlt = positive[1];
			}
			if (buttons.length > 1) {
				String negative[] = buttons[1].split(",");
				negativeLabel = negative[0];

				if (negative.length > 1) {
					negativeLabelAlt = negative[1];
				}
			}
		}

		AlertDialog.Builder adb = new AlertDialog.Builder(activity)
				.setTitle("確認訊息").setMessage(info);
		if (positiveLabel == null) {
			positiveLabel = (!TextUtils.isEmpty(positiveLabelAlt) ? positiveLabelAlt
					: "確定");
		}
		adb.setPositiveButton(positiveLabel, new ConfirmPositiveListener(this, accountsObject));
		// A negative button is added only when a non-empty label was parsed.
		if (!TextUtils.isEmpty(negativeLabel)) {
			adb.setNegativeButton(negativeLabel, new ConfirmNegativeListener(this, accountsObject));
		}
		adb.show();
	}

	/**
	 * Refreshes the current web page and posts 12 (msgDismissDialog) after 4.5 s, then shows temp
	 * as HTML in a dialog.
	 */
	final void showNotification(final String temp, final String msg) {
		((AccountWebFragment) pageFragments.get(tabIndex)).refresh();
		uiHandler.sendEmptyMessageDelayed(
				12, 4500L);

		new AlertDialog.Builder(activity).setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
				.setMessage(Html.fromHtml(temp))
				.setPositiveButton(accInfo.getMessage("OK"),
						new NotificationOkListener(this)).show();
	}

	void forwardRequest(final String currentCommand,
			final String funcNo, final String defaultCommand,
			final String parameters) {
		messageSender.executeQuery3(currentCommand, funcNo, defaultCommand, parameters);
	}

	/**
	 * Clears the flag together with the pending callback so that both stay in agreement.
	 */
	final void cancelDelayedTask() {
		isTaskScheduled = false;
		uiHandler.removeCallbacks(timeoutTask);
	}

	/**
	 * Strips any prefix up to the first "]" or else "}", so "[Q]W2001" becomes "W2001", and stores
	 * the result in lastMessage. The answer arrives in onParsed because this fragment is passed as
	 * the callback. It returns false, without sending anything, when fetchData is empty.
	 */
	public boolean queryTransaction(String fetchData,
			String reminderContent, final boolean showMessage) {
		boolean hasData = true;
		if (accInfo.isPollingMode()) {
			cancelDelayedTask();
		}
		if (!TextUtils.isEmpty(fetchData)) {
			if (fetchData.indexOf("]") != -1) {
				fetchData = fetchData.substring(fetchData.indexOf("]") + 1);
			} else if (fetchData.indexOf("}") != -1) {
				fetchData = fetchData.substring(fetchData.indexOf("}") + 1);
			}
			lastMessage = fetchData;
			// Progress is shown only when the caller asks for it and pendingAccountType is not 1;
			// an empty reminder uses the default text.
			if ((pendingAccountType != 1) && showMessage) {
				if (TextUtils.isEmpty(reminderContent)) {
					accountManager.loginHelper.showProgress("進入功能頁面中...");
				} else {
					accountManager.loginHelper.showProgress(reminderContent);
				}
			}

			accountManager.loginHelper.sendRequest(this, fetchData);

		} else {
			hasData = false;
		}
		return hasData;
	}

	/**
	 * Binds the six buttons to listeners that share resId and the dialog; only the first button
	 * also receives fetchData.
	 */
	void bindDialogCallbacks(WarrantFeatureDialog dialog,
			final String fetchData, final String resId) {
		dialog.setOnBuyClickListener(new BuyConfirmClickListener(this, resId, dialog));
		dialog.setOnSellClickListener(new SellConfirmClickListener(this, resId, dialog));
		dialog.setOnFirstClickListener(new ConfirmTradeClickListener(this, resId, fetchData, dialog));
		dialog.setOnSecondClickListener(new PublishQueryClickListener(this, resId, dialog));
		dialog.setOnThirdClickListener(new TrendAnalysisClick(this, resId, dialog));
		dialog.setOnFourthClickListener(new FinanceAnalysisClick(this, resId, dialog));
	}

	@Override
	public void onMessageWithKeys(String input, String txCode, String channel,
	                              Object payload) {

	}

	/**
	 * 委託畫面的類型。
	 */
	public enum OrderType {
		/**
		 * 證券
		 */
		SO,
		/**
		 * 期貨
		 */
		FO,
		/**
		 * 選擇權
		 */
		FOOption,
		/**
		 * 複委託
		 */
		GO,
		/**
		 * 海期
		 */
		EO,
		EOOption
	}
}
