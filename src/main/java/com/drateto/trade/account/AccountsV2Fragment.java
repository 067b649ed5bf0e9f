/*
 * Builds a tabbed screen of account functions, with one tab for each account list present in the
 * shared accounts object, and turns a tapped item into a request to the trading server. onCreate
 * gathers the shared singletons and builds the request sender and the account variable.
 * onCreateView then fills parallel lists of tab views and titles, and selectTab maps a pager
 * position to a title, an account type index and the header text. Choosing an item stores its row
 * in currentParameter before a request goes out. onParsed later decides from the response which
 * message to post to messageHandler, and showMessageOnUi lets any callback show text on the UI
 * thread.
 */
package com.drateto.trade.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountDialogs;
import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.accounts.AccountRecord;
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
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginCallback2;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.securities.utility.TPParameters;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStyles;
import com.drateto.trade.TradeViewIds;
import com.drateto.securities.widget.textview.AutoResizeTextView;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ContentDialog;
import com.drateto.widget.PagerSlidingTabStrip;
import com.drateto.widget.SelectDialogBuilder;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.util.EncodingUtils;

/**
 * Fragment that shows the account function menus of each account type in tabs
 * and sends the commands of the selected items.
 */
public class AccountsV2Fragment extends AccountFragment
		implements AccountCallback2, ConfirmCallback, LoginCallback2 {
	private final String pageTag = "AccountsV2";
	/**
	 * Position in tabTitles of the shown tab. selectTab saves it under PREF_ACCOUNT_SEL_TAB each
	 * time it runs.
	 */
	int currentTab = 0;
	/**
	 * Index passed to the user group's detail and account lookups. updateAccountType sets it to 0,
	 * 1, 2, 3 or 6 by tab title and leaves it unchanged for any other title.
	 */
	int accountTypeIndex = 0;
	/**
	 * Account keys of the current type. With more than one entry, refreshAccountInfo makes both
	 * header texts tappable.
	 */
	String[] accountMenuItems = new String[]{""};
	/**
	 * Account names listed by showAccountPicker, reloaded on every tab change.
	 */
	private String[] dialogItems = new String[]{""};
	UserGroup userGroup;
	UserInfo userInfo;
	protected float headerTextSize;
	protected int headerHeight = 0;

	/**
	 * The ViewPager is used to separate the account types into several tabs.
	 */
	private ViewPager viewPager;
	private AccountPagerAdapter pagerAdapter;
	protected ArrayList<View> pageViews;
	protected ArrayList<String> tabTitles;
	/**
	 * Function rows keyed by tab title, read by loadDetail as name, code and command in columns 0,
	 * 1 and 2. onCreateView replaces this map before loadTabs fills it.
	 */
	protected Hashtable<String, String[][]> pagesByTitle = new Hashtable<String, String[][]>();
	/**
	 * The function chosen last. The select methods and loadDetail create it, and sendCommand and
	 * onAccountSelected write into it, so onAccountSelected needs one of those to have run first.
	 */
	AccountsDetail.Parameter currentParameter;
	protected ACCInfo accInfo;
	protected List<UserDetailInfo> userDetails;
	View headerView;
	public AccountVariable accountVariable;
	protected AccountsObject accountsObject;
	private AccountDialog accountRequestSender;
	/**
	 * Shared login adapter whose loginHelper shows and dismisses the progress dialog around
	 * requests.
	 */
	AccountLoginAdapter sessionHolder;
	TextView accountTypeText;
	AutoResizeTextView accountInfoText;
	ContentDialog accountPickerDialog;
	private Button managerButton;

	/**
	 * Set at the end of onCreate. Until it is true, createTabView loads no item labels and may
	 * build only one group.
	 */
	protected boolean sessionReady = false;
	/**
	 * Receives picks from the list that showAccountPicker shows.
	 */
	private AdapterView.OnItemClickListener dialogClickListener = new AccountItemClickListener2(this);
	int pendingTab;

	/**
	 * What codes attached to the messages that onParsed and onAccountSelected post to
	 * messageHandler.
	 */
	final private int msgAccountSwitch = 1;
	final private int msgTimeout = 2;
	final private int msgRefresh = 3;
	final private int msgOrderList = 4;
	final private int msgDetail = 5;
	final private int msgDisplay = 17;
	final private int msgAlertDialog = 7;
	final private int msgToast = 16;
	final private int msgLoading = 24;

	Handler messageHandler = new AccountMessageHandler2(this);

	private static final String PREF_ACCOUNT_SEL_TAB = "AccountsV2_TAB";

	protected ImageLoader accountImageLoader;
	private TPParameters tpParameters;

	/**
	 * Parts of the first DLG entry as split by showConfirm. They are reset to null at the start of
	 * each call, so texts from an earlier dialog do not carry over.
	 */
	private String alertPositiveText, alertNegativeText, alertHintText;
	String alertFallbackText;
	/**
	 * Sub list rows of the last bottom dialog. Column 0 of each row is a button label, and the
	 * whole row is that button's tag.
	 */
	private String[][] bottomDialogButtons;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shared singletons kept for the fragment's lifetime. onCreateView reads accountsObject
		// and accInfo, so onCreate must run first.
		userGroup = UserGroup.getInstance();
		accInfo = ACCInfo.getInstance();
		accountsObject = userGroup.getAccountsObject();
		userInfo = userGroup.getCurrentUserInfo();
		tpParameters = TPParameters.getInstance();
		sessionHolder = AccountLoginAdapter.getInstance();
		// selectTab uses this restored index into tabTitles. An index not less than the
		// number of tabs loadTabs adds falls back to 0, and with no tabs at all the lookup throws.
		currentTab = preferences.getInt(PREF_ACCOUNT_SEL_TAB, 0);
		accountImageLoader = new ImageLoader(activity);

		// The oversea tab title comes from this message, so loadTabs, updateAccountType and
		// bindItemMenu all match whatever text it holds.
		AccountHelper.teCode = ACCInfo.getInstance().getMessage("ACCOUNT_TAB_OSF_NAME");

		// Identity values for the request sender. The alias and the account number carry a "G:"
		// prefix, followed by the product id with the serial, or by the user agent.
		AccountVariable requestVariable = new AccountVariable();
		requestVariable.alias = "G:" + ACCInfo.getInstance().getTpProdId() + AppState.getSn();
		requestVariable.accountNo = "G:" + AppState.getUserAgent();
		requestVariable.imei = DeviceInfo.imei;
		requestVariable.margin = AppState.margin;

		// Runs before the request sender is built, so accounts a subclass prepares here are
		// the ones the sender receives.
		setupAccounts();

		// Registers this fragment, which implements the account, confirm and login callbacks, as
		// the sender's result callback and dismiss listener.
		accountRequestSender = new AccountDialog(sessionHolder.loginHelper, accountsObject, requestVariable);
		accountRequestSender.setResultCallback(this);
		accountRequestSender.setDismissListener(this);

		// Second identity set, used later by queryAccountInfo to build AccountDialogs. The product
		// id fills the first two arguments, and the last one is true only for one product type
		// value.
		accountVariable = new AccountVariable(accInfo.getTpProdId()
				, accInfo.getTpProdId()
				, AppState.getGKey()
				, AppState.margin
				, DeviceInfo.imei
				, "G:" + AppState.getUserAgent()
				, accInfo.getTpUniqueId()
				, AppState.productType == 100001
		);
		// Set after the sender and variables exist, so createTabView in onCreateView builds the
		// two-group list with loaded items.
		sessionReady = true;
		// Applies to this one product id only. The signing mode is 2 when a key is stored under
		// product id, user id and a fixed suffix, and 0 otherwise. Other product ids leave the
		// mode as TPParameters holds it.
		if(accInfo.getTpProdId().equals("ESUN")){
			if(CertManager.hasStored(activity, accInfo.getTpProdId() + "_"+ userGroup.getCurrentUserInfo().getID() +"_TWCA_GENKEY")){
				tpParameters.setSign(2);
			}else{
				tpParameters.setSign(0);
			}
		}
	}

	/**
	 * Hook for subclasses to prepare the accounts before the request sender is created.
	 */
	protected void setupAccounts() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Loading shows from here on. Within this class, only the message and order list branches
		// of onParsed turn it off.
		pageView.setLoading(true);

		headerHeight = (int) DimensionTextUtility.getScreenWidth(activity);
		headerTextSize = DimensionTextUtility.scaleDp(activity, 18);

		// The header is built before the pager because selectTab, at the end of this method, calls
		// refreshAccountInfo, which reads headerView and the two header text views.
		headerView = createActionBar(inflater, container, savedInstanceState);

		View view = inflater.inflate(TradeLayouts.fragment_accounts, container, false);
		viewPager = (ViewPager) view.findViewById(TradeViewIds.viewpager);

		// Fresh lists on each view creation, so a recreated view does not stack new tabs on old
		// ones. loadTabs needs all three to exist.
		pageViews = new ArrayList<View>();
		tabTitles = new ArrayList<String>();
		pagesByTitle = new Hashtable<String, String[][]>();

		loadTabs();

		// The adapter gets the same lists, so pager page i shows pageViews entry i under tabTitles
		// entry i.
		pagerAdapter = new AccountPagerAdapter(this, pageViews, tabTitles);
		viewPager.setAdapter(pagerAdapter);

		PagerSlidingTabStrip pagerTabStrip = (PagerSlidingTabStrip) view.findViewById(TradeViewIds.tabs);
		pagerTabStrip.setOnTabListener(new AccountPageSelectListener(this));
		pagerTabStrip.setViewPager(viewPager);
		pagerTabStrip.setOnPageChangeListener(new PageChangeListener(this));

		// Restores the saved tab and refreshes the header and manager button for it.
		selectTab(currentTab);

		return view;
	}

	protected View createActionBar (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View headerView = inflater.inflate(TradeLayouts.fragment_accounts_actionbar_v2, container, false);
		//back
		ImageView view = (ImageView) headerView.findViewById(TradeViewIds.backBtn);
		view.setOnClickListener(new BackStackClickListener(this));
		accountTypeText = (TextView) headerView.findViewById(TradeViewIds.accountInfo_type);
		// These two listeners last only until the first refreshAccountInfo replaces or removes
		// them, and selectTab in onCreateView triggers that call right away.
		accountTypeText.setOnClickListener(new RefreshClickListener2(this));
		accountInfoText = (AutoResizeTextView) headerView.findViewById(TradeViewIds.accountInfo);
		accountInfoText.setOnClickListener(new RetryClickListener(this));

		managerButton = (Button) headerView.findViewById(TradeViewIds.account_manager_btn);
		managerButton.setVisibility(View.VISIBLE);
		// The built-in label is used when the message key is missing.
		managerButton.setText(messageProperties.getProperty("ACCOUNT_MANAGER", "帳戶管理"));
		managerButton.setOnClickListener(new PersonalInfoClickListener3(this));
		// Replaces the default action bar title with the inflated header as a custom view.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(headerView);

		return headerView;
	}

	/**
	 * Lists dialogItems, which refreshAccountInfo fills, so the names belong to the current tab's
	 * account type. The dialog is kept in accountPickerDialog.
	 */
	final void showAccountPicker() {
		SelectDialogBuilder builder = new SelectDialogBuilder(activity);
		builder.setTitle("請選擇");
		builder.setItems(dialogItems, dialogClickListener);
		accountPickerDialog = (ContentDialog) builder.create();
		accountPickerDialog.show();
	}

	/**
	 * Reloads keys, names and details for accountTypeIndex, then fits the tab title and the
	 * account display name into the header width.
	 */
	private void refreshAccountInfo () {
		UserDetailInfo recentDetail = userGroup.getCurrentDetail(accountTypeIndex);

		accountMenuItems = userGroup.getAccountKeys(activity, accountTypeIndex);

		dialogItems = userGroup.getAccountNames(activity,accountTypeIndex);

		userDetails = userGroup.collectTypedDetailInfos(activity,accountTypeIndex);

		// Takes the smaller of the laid-out and measured widths. Before layout, both can be 0.
		int minTextWidth = Math.min(headerView.getWidth(), headerView.getMeasuredWidth());

		accountInfoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		accountTypeText.setTextSize(1,16);

		DimensionTextUtility.setFittedText(accountTypeText, tabTitles.get(currentTab), minTextWidth, (int) DimensionTextUtility.scaleDp
				(activity, 16));
		// With no current detail for this type, a fixed notice is shown in place of an account
		// name.
		if (recentDetail != null) {
			DimensionTextUtility.setFittedText(accountInfoText, recentDetail.getDisplayName(recentDetail.getUserName()), minTextWidth, (int)
					DimensionTextUtility.scaleDp(activity, 16));
		} else DimensionTextUtility.setFittedText(accountInfoText, "無此類型帳號", minTextWidth, (int) DimensionTextUtility.scaleDp(activity, 16));

		// Two or more keys give both header texts new click listeners. With one key, no keys or
		// null, both listeners are cleared, which also drops those set in createActionBar.
		if (accountMenuItems != null && accountMenuItems.length > 1) {
			accountInfoText.setOnClickListener(new SearchClickListener(this));
			accountTypeText.setOnClickListener(new SubmitClickListener(this));
		} else {
			accountTypeText.setOnClickListener(null);
			accountInfoText.setOnClickListener(null);
		}
	}

	/**
	 * Only positions at or past the end are reset. For example, saved index 3 with two tabs
	 * selects tab 0. The index is stored before the pager moves, and the title at the final
	 * position drives onTabSelected.
	 */
	void selectTab (int position) {
		if (position >= tabTitles.size()) position = 0;
		currentTab = position;
		preferences.putInt(PREF_ACCOUNT_SEL_TAB, currentTab);
		viewPager.setCurrentItem(position);
		String tabTitle = tabTitles.get(position);
		onTabSelected(tabTitle);
	}

	/**
	 * updateAccountType refreshes the header for the new type first. The manager button is then
	 * checked, and the title is written to encrypted storage.
	 */
	public void onTabSelected (String title) {
		updateAccountType(title);
		updateManagerButton();
		saveTabTitle(title);
	}

	/**
	 * A title without a match keeps the previous index, so refreshAccountInfo reloads the old
	 * type's data. Indexes 4 and 5 are never chosen here.
	 */
	private void updateAccountType (String title) {
		if (title.equals("證券")) {
			accountTypeIndex = 0;
		} else if (title.equals("期權")) {
			accountTypeIndex = 1;
		} else if (title.equals(AccountHelper.tgCode)){
			accountTypeIndex = 2;
		} else if (title.equals(AccountHelper.teCode)){
			accountTypeIndex = 3;
		} else if (title.equals("基金")){
			accountTypeIndex = 6;
		}

		refreshAccountInfo();
	}

	/**
	 * Only hides the button and never shows it again. It hides when MENU_I26 is configured, or
	 * when the genkey input mode is 4 and the product type differs from one value.
	 */
	private void updateManagerButton () {
		if (hasMenuI26())
			managerButton.setVisibility(View.INVISIBLE);
		else if (4 == accInfo.getCaGenkeyInputMode() && AppState.productType != 100003)
			managerButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Splits MENU_Code on commas and needs an exact token. For example, "MENU_A,MENU_I26" gives
	 * true, but "MENU_A, MENU_I26" gives false because of the space.
	 */
	private boolean hasMenuI26 () {
		boolean containsI26 = false;

		String configData = configProperties.getProperty("MENU_Code");

		String[] configInfos = configData.split(",");
		if (configInfos != null && configInfos.length != 0) {
			for (String temp1 : configInfos) {
				if (temp1.equals("MENU_I26"))
					containsI26 = true;
			}
		}


		return containsI26;
	}

	/**
	 * Opens an encrypted store named "thi" in private mode on each call and writes the title under
	 * the same key.
	 */
	public void saveTabTitle (String tabTitle) {
		EncryptedPreferences securePref;
		securePref = new EncryptedPreferences(activity);
		securePref.open("thi", Context.MODE_PRIVATE);
		securePref.putString("thi", tabTitle);
	}

	/**
	 * Adds tabs in a fixed order, each only when its list is non-null. Map, view and title are
	 * written together, so all three stay aligned by index. GLIST and ELIST are skipped when multi
	 * securities is on. For example, with only LIST and ILIST, 證券 is tab 0 and 基金 is tab 1.
	 */
	protected void loadTabs () {
		if (accountsObject.getLIST() != null) {
			pagesByTitle.put("證券", accountsObject.getLIST());
			pageViews.add(createTabView("證券"));
			tabTitles.add("證券");
		}
		if (accountsObject.getFOLIST() != null) {
			pagesByTitle.put("期權", accountsObject.getFOLIST());
			pageViews.add(createTabView("期權"));
			tabTitles.add("期權");
		}

		if (accountsObject.getGLIST() != null && !accInfo.isMultiSecurities()) {
			pagesByTitle.put(AccountHelper.tgCode, accountsObject.getGLIST());
			pageViews.add(createTabView(AccountHelper.tgCode));
			tabTitles.add(AccountHelper.tgCode);
		}

		if (accountsObject.getELIST() != null && !accInfo.isMultiSecurities()) {
			pagesByTitle.put(AccountHelper.teCode, accountsObject.getELIST());
			pageViews.add(createTabView(AccountHelper.teCode));
			tabTitles.add(AccountHelper.teCode);
		}

		if (accountsObject.getILIST() != null) {
			pagesByTitle.put("基金", accountsObject.getILIST());
			pageViews.add(createTabView("基金"));
			tabTitles.add("基金");
		}
	}

	/**
	 * There is one group only when multi securities is off and sessionReady is false, and two
	 * otherwise. Items load only when sessionReady is true; otherwise the adapter gets an empty
	 * list. Every group is expanded at once, and group clicks go to PageGroupClickBlocker.
	 */
	protected View createTabView (String title) {
		View view = activity.getLayoutInflater().inflate(TradeLayouts.accounts_v2_with_expandablelistview, null);
		ExpandableListView expListView = (ExpandableListView) view.findViewById(TradeViewIds.expandableListView);
		expListView.setGroupIndicator(null);
		expListView.setOnGroupClickListener(new PageGroupClickBlocker(this));

		int itemCount;

		if(!accInfo.isMultiSecurities() && !sessionReady){
			itemCount = 1;
		}else{
			itemCount = 2;
		}

		ArrayList<String> items = new ArrayList<String>();
		if (sessionReady){
			items = loadTabItems(title);
		}

		AccountExpandableAdapter adapter = new AccountExpandableAdapter(this, itemCount, items.size(), title, items);

		expListView.setAdapter(adapter);

		for (int i = 0; i< itemCount; i++) {
			expListView.expandGroup(i);
		}

		return view;
	}

	/**
	 * Calls bindItemMenu with no holder, so every label of the tab is collected and nothing is
	 * bound.
	 */
	protected ArrayList<String> loadTabItems (String title) {
		ArrayList<String> labels = new ArrayList<String>();

		bindItemMenu(title, null, labels, "");
		return labels;
	}

	/**
	 * The icon file name is the iconProperties value for textCode plus ".png". The label is fitted
	 * to the full screen width at 18 dp, and the click goes to the whole row layout.
	 */
	protected void bindItemIcon (String labelName, String textCode, View.OnClickListener onClickListener, ViewHolder holder) {
		String iconName = iconProperties.getProperty(textCode) + ".png";
		accountImageLoader.displayImage(iconName, holder.icon);

		float screenWidth = DimensionTextUtility.getScreenWidth(activity);
		float textSize = DimensionTextUtility.scaleDp(activity, 18);
		DimensionTextUtility.setFittedText2(holder.title, labelName, (int) screenWidth, textSize);

		holder.layout.setOnClickListener(onClickListener);
	}

	/**
	 * Collects the menu labels of a tab into labels, or, when holder is given,
	 * binds the item whose label equals moduleName to the holder.
	 */
	protected void bindItemMenu (String pageTitle, ViewHolder holder, ArrayList<String> labels, String moduleName) {
		// The block label is the title plus an order suffix for most tabs. It is empty for the
		// fund tab, so that tab adds no block label. For the options and oversea tabs it is
		// replaced from messages.
		String blockName = pageTitle + "下單";

		if(!pageTitle.equals("基金")) {
			blockName = pageTitle + "下單";
		} else {
			blockName = "";
		}

		// For the options tab, a message property, when present, wins over the ACCInfo text. For
		// the oversea tab, a locked app with the EO message wins first, and then the property.
		if (pageTitle.equals("期權")) {
			blockName = ACCInfo.getInstance().getMessageOrDefault("FUTURES_ORDER_NAME", "期貨下單");
			if (ConfigLoader.loadMessageProperties(activity).containsKey("OPTION_ORDER_NAME")) {
				blockName = ConfigLoader.loadMessageProperties(activity).getProperty("OPTION_ORDER_NAME");
			}
		} else if (pageTitle.equals(AccountHelper.teCode)) {
			blockName = ACCInfo.getInstance().getMessageOrDefault("OVERSEA_FUTURES_ORDER_NAME", "海外期貨下單");
			if (AppState.isLocked && ACCInfo.getInstance().hasMessage("EO_ORDER_FUTURE"))
				blockName = ACCInfo.getInstance().getMessage("EO_ORDER_FUTURE");
			else if (ConfigLoader.loadMessageProperties(activity).containsKey("OVERSEA_OPTION_ORDER_NAME")) {
				blockName = ConfigLoader.loadMessageProperties(activity).getProperty("OVERSEA_OPTION_ORDER_NAME");
			}
		}

		// A holder matching the block name is bound with the W1001 icon, and nothing after that
		// runs. Otherwise the block name is added to labels even when a holder is given, so labels
		// must be non-null on that path.
		if (holder != null && moduleName.equals(blockName)) {
			bindItemIcon(blockName, "W1001", new SecondaryAccountOrderClickListener(this, pageTitle), holder);
		} else {
			if (!TextUtils.isEmpty(blockName))
				labels.add(blockName);

			// Options tab labels come in this order: the stop order if foStop is set, the option
			// order always, and the condition order if foOrderTouch is set. For example, with
			// foStop off and foOrderTouch on, the labels are block name, option order, condition
			// order, then the menu items. Each fixed item returns right after binding a matching
			// holder.
			if (pageTitle.equals("期權") && accInfo.isFoStop()) {
				if (holder != null && moduleName.equals("期權停損下單")) {
					bindItemIcon("期權停損下單", "StopOrder", new SecondaryFutureStopClickListener(this, pageTitle), holder);
					return;
				} else {
					labels.add("期權停損下單");
				}
			}

			if (pageTitle.equals("期權")) {
				if (holder != null && moduleName.equals("選擇權下單")) {
					bindItemIcon("選擇權下單", "Option", new SecondaryFutureOptionClickListener(this, pageTitle), holder);
					return;
				} else {
					labels.add("選擇權下單");
				}
			}

			if (pageTitle.equals("期權") && accInfo.isFoOrderTouch()) {
				if (holder != null && moduleName.equals("期權條件下單")) {
					bindItemIcon("期權條件下單", "ConditionOrder", new SecondaryFutureTouchClickListener(this, pageTitle), holder);
					return;
				} else {
					labels.add("期權條件下單");
				}
			}

			//海外選擇權下單 MENU_I204
			if (pageTitle.equals(AccountHelper.teCode) && ConfigLoader.loadConfigProperties(activity).getProperty("MENU_Code").contains("MENU_I204")) {
				if (holder != null && moduleName.equals("海外選擇權下單")) {
					bindItemIcon("海外選擇權下單", "Option", new SecondaryOverseasOptionClickListener(this, pageTitle), holder);
					return;
				} else {
					labels.add("海外選擇權下單");
				}
			}


			// Menu items of the list for this title come last. An item's position i in that list
			// is passed to bindMenuItem as its row index.
			String listName = AccountHelper.toListName(pageTitle);
			if (listName != null) {
				List<AccountMenuHelper.MenuItem> menuList = accountsObject.getAccountMenuHelper().getMenuItems(listName);
				if (menuList != null && !menuList.isEmpty()) {
					for (int i = 0; i < menuList.size(); i++) {
						AccountMenuHelper.MenuItem item = menuList.get(i);
						String labelName = item.itemName;
						if (holder != null && moduleName.equals(labelName)) {
							bindMenuItem(item, i, holder);
							return;
						} else {
							labels.add(labelName);
						}
					}

				}
			}
		}
	}

	/**
	 * Acts only when there is exactly one account of type 1 with a non-empty touch string: the
	 * string is shown and true is returned. Every other case returns false and shows nothing.
	 */
	protected boolean tryAutoSelectAccount () {
		UserGroup group = UserGroup.getInstance();
		if (group.getDetailInfos(1).size() == 1) {
			String touchStr = group.getDetailInfos(1).get(0).getTouchStr();
			if (!(touchStr.equals(""))) {
				showMessageOnUi(touchStr);
				return true;
			}
		}
		return false;
	}

	/**
	 * menuType picks one of five T lists. mainIndex selects the row whose column 1, with every "@"
	 * removed, is the icon key. An unknown menuType leaves the icon and title unset, but the row
	 * still gets the click listener.
	 */
	private void bindMenuItem (AccountMenuHelper.MenuItem item, int mainIndex, ViewHolder holder) {
		String[][] menuData = null;
		if (item.menuType.equals("TLIST")) {
			menuData = accountsObject.getTLIST();
		} else if (item.menuType.equals("TILIST")) {
			menuData = accountsObject.getTILIST();
		} else if (item.menuType.equals("TGLIST")) {
			menuData = accountsObject.getTGLIST();
		} else if (item.menuType.equals("TELIST")) {
			menuData = accountsObject.getTELIST();
		} else if (item.menuType.equals("TFOLIST")) {
			menuData = accountsObject.getTFOLIST();
		}

		if (menuData != null) {
			String iconName = iconProperties.getProperty(
					menuData[mainIndex][1].replace("@", "")
			) + ".png";

			accountImageLoader.displayImage(iconName, holder.icon);

			float screenWidth = DimensionTextUtility.getScreenWidth(activity);
			float textSize = DimensionTextUtility.scaleDp(activity, 18);
			DimensionTextUtility.setFittedText2(holder.title, item.itemName, (int) screenWidth, textSize);
		}

		holder.layout.setOnClickListener(new SecondaryMenuItemClickListener(this, item, mainIndex));
	}

	/**
	 * Reads row idx of TLIST as name, code and value, and stores it in currentParameter with the
	 * whole list and source 1. It then queries code and value. For example, a row {N, C, V} gives
	 * the page command "C=V" and the title N. Of the select methods, only this one marks isTlist.
	 * It does nothing when the object or the list is null.
	 */
	public void selectStockAccount (int idx) {
		if ((accountsObject != null) && (accountsObject.getTLIST() != null)) {
			String[][] menu = accountsObject.getTLIST();
			String value = menu[idx][2];
			String code = menu[idx][1];
			currentParameter = new AccountsDetail.Parameter(code + "=" + value);
			currentParameter.isTlist = true;
			currentParameter.pageTitle = menu[idx][0];
			currentParameter.selectedIndex = idx;
			currentParameter.funcList = menu;
			currentParameter.source = 1;

			accountRequestSender.executeQuery3(code, value, null, null);
		}
	}

	/**
	 * Same steps as selectStockAccount, applied to TILIST and without the isTlist mark.
	 */
	public void selectTiListItem (int i) {
		if ((accountsObject != null) && (accountsObject.getTILIST() != null)) {
			String[][] info = accountsObject.getTILIST();
			String itemCode = info[i][2];
			String code = info[i][1];
			currentParameter = new AccountsDetail.Parameter(code + "=" + itemCode);
			currentParameter.pageTitle = info[i][0];
			currentParameter.selectedIndex = i;
			currentParameter.funcList = info;
			currentParameter.source = 1;

			accountRequestSender.executeQuery3(code, itemCode, null, null);
		}
	}

	/**
	 * Same steps as selectStockAccount, applied to TELIST and without the isTlist mark.
	 */
	public void selectTeListItem (int i) {
		if ((accountsObject != null) && (accountsObject.getTELIST() != null)) {
			String[][] info = accountsObject.getTELIST();
			String h_itemCode = info[i][2];
			String h_code = info[i][1];
			currentParameter = new AccountsDetail.Parameter(h_code + "=" + h_itemCode);
			currentParameter.pageTitle = info[i][0];
			currentParameter.selectedIndex = i;
			currentParameter.funcList = info;
			currentParameter.source = 1;

			accountRequestSender.executeQuery3(h_code, h_itemCode, null, null);
		}
	}

	/**
	 * Same steps as selectStockAccount, applied to TGLIST and without the isTlist mark.
	 */
	protected void selectTgListItem (int i) {
		if (accountsObject != null && accountsObject.getTGLIST() != null) {
			String[][] info = accountsObject.getTGLIST();
			String itemCode = info[i][2];
			String code = info[i][1];
			currentParameter = new AccountsDetail.Parameter(code + "=" + itemCode);
			currentParameter.pageTitle = info[i][0];
			currentParameter.selectedIndex = i;
			currentParameter.funcList = info;
			currentParameter.source = 1;

			accountRequestSender.executeQuery3(code, itemCode, null, null);
		}
	}

	/**
	 * Same steps as selectStockAccount, applied to TFOLIST and without the isTlist mark.
	 */
	public void selectTfoListItem (int i) {
		if ((accountsObject != null) && (accountsObject.getTFOLIST() != null)) {
			String[][] info = accountsObject.getTFOLIST();
			String itemCode = info[i][2];
			String code = info[i][1];
			currentParameter = new AccountsDetail.Parameter(code + "=" + itemCode);
			currentParameter.pageTitle = info[i][0];
			currentParameter.selectedIndex = i;
			currentParameter.funcList = info;
			currentParameter.source = 1;

			accountRequestSender.executeQuery3(code, itemCode, null, null);
		}
	}

	@Override
	public void onNotice (String display) {
		showMessageOnUi(display);
	}

	@Override
	public void onAccountSelected (String accountNumber, String accountType) {

		// Shows progress and records the account type as the telegram command on currentParameter.
		// It then posts the type with msgLoading. currentParameter must already exist at this
		// point.
		sessionHolder.loginHelper.showProgress(accInfo.getMessage("A_PAGE_DATA_LOADING"));

		currentParameter.telegramCmd = accountType;

		messageHandler.sendMessage(messageHandler.obtainMessage(msgLoading, accountType));
	}

	@Override
	public void onNoticeDetail (String display, String type) {
	}

	@Override
	public void onConfirm (DialogInterface dialogInterface, boolean shouldNotifyServer) {
	}

	@Override
	public void onParsed (TpResponse tpResponse) {
		// Success needs both the gateway code and the error code to be 0. Anything else goes to
		// clearAndRelogin with the response message.
		if ((tpResponse.gatewayCode == 0) && (tpResponse.errorCode == 0)) {
			// For one product id with the WJIP command, the data is a JSONCollection posted with
			// msgTimeout. Every other successful response is read as an AccountsObject.
			if (accInfo.getTpProdId().equals("CAP") && tpResponse.command.equals("WJIP")) {
				Object response = tpResponse.data;
				JSONCollection collection = null;

				collection = (JSONCollection)response;
				if (collection != null) {
					messageHandler.sendMessage(messageHandler.obtainMessage(msgTimeout, collection));
				}
			} else {
				AccountsObject result = (AccountsObject) tpResponse.data;

				if (result != null) {

					// A non-empty MSG is handled according to MSGACT. An action starting with "@"
					// is also the key into the link functions and is posted as a MenuItem2 with
					// msgDetail. Other non-null actions post nothing here. A null action posts MSG
					// with msgRefresh and stops processing for W8001 and WBNK commands.
					if (!TextUtils.isEmpty(result.getMSG())) {
						String action = result.getMSGACT();
						if (action != null) {

							if (action.startsWith("@")) {
								String displayMessage = result.getMSGACT();
								String function = result.getLinkFunc().get(displayMessage);
								MenuItem2 item = new MenuItem2(result.getMSG(), function);
								messageHandler.sendMessage(messageHandler.obtainMessage(msgDetail, item));
								pageView.setLoading(false);
							}
						} else {
							messageHandler.sendMessage(messageHandler.obtainMessage(msgRefresh, result.getMSG()));
							pageView.setLoading(false);
							if (tpResponse.command.startsWith("W8001") || tpResponse.command.startsWith("WBNK")) {
								return;
							}
						}
					}

					// W3333 responses, and WKYC responses for one product id, go to msgOrderList.
					// Any other response can post both msgAccountSwitch, for non-empty HTML, and
					// msgDisplay, for a non-empty first DLG entry.
					if (tpResponse.command.startsWith("W3333") || (accInfo.getTpProdId().equals("MEGA") && tpResponse.command.startsWith("WKYC"))) {
						pageView.setLoading(false);
						Message otherMessage = new Message();
						otherMessage.what = msgOrderList;
						otherMessage.obj = result;
						messageHandler.sendMessage(otherMessage);

					} else {
						if (!TextUtils.isEmpty(result.getHTML())) {
							messageHandler.sendMessage(messageHandler.obtainMessage(msgAccountSwitch, result));
						}
						if (result.getDLG() != null && result.getDLG().length != 0 && !TextUtils.isEmpty(result.getDLG()[0])) {
							messageHandler.sendMessage(messageHandler.obtainMessage(msgDisplay, result));
						}
					}
				}
			}
		} else {
			clearAndRelogin(tpResponse.message);
		}
	}

	/**
	 * Clears the shared query selection data and the progress dialog, then shows the message.
	 */
	private void clearAndRelogin (String message) {
		userGroup.getQuerySelectData().clear();
		sessionHolder.loginHelper.dismissProgress();
		// Display message
		showMessageOnUi(message);
	}

	@Override
	public void onMessage (String tag, String message) {
		// Ignores the tag and message arguments and always shows the timeout text.
		sessionHolder.loginHelper.dismissProgress();
		showMessageOnUi(accInfo.getMessage("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
	}

	/**
	 * currentPage must be a key of pagesByTitle. The row's column 0, not the tab title, becomes
	 * the page title, and the row is routed by its code.
	 */
	protected void loadDetail (int selectedIndex, String currentPage) {
		String itemCode = pagesByTitle.get(currentPage)[selectedIndex][2];
		String code = pagesByTitle.get(currentPage)[selectedIndex][1];
		String title = pagesByTitle.get(currentPage)[selectedIndex][0];
		currentParameter = new AccountsDetail.Parameter(code + "=" + itemCode);
		currentParameter.selectedIndex = selectedIndex;
		currentParameter.funcList = pagesByTitle.get(currentPage);
		currentParameter.pageTitle = title;

		routeCommand(code, title, itemCode);
	}

	/**
	 * Codes starting with "%" open a sub list dialog, all others are sent directly.
	 */
	protected void routeCommand (String code, String title, String cmd) {
		if (code.startsWith("%")) {
			showBottomDialog(code, title);
		} else {
			sendCommand(code, title, cmd);
		}
	}

	/**
	 * Bracketed commands go to startQuery together with the code. Other commands are expanded by
	 * processCommand2 with an empty variable map, stored as telegramCmd, and sent through
	 * subStart.
	 */
	final void sendCommand (String code, String title, String cmd) {
		currentParameter.setPageCommand(code + "=" + cmd);

		currentParameter.pageTitle = title;

		if (cmd.startsWith("[") || cmd.startsWith("{")) {
			accountRequestSender.startQuery(code, cmd, null);
		} else {
			HashMap<String, String> varHashMap = new HashMap<String, String>();
			currentParameter.telegramCmd = accountRequestSender.processCommand2(cmd, varHashMap);
			accountRequestSender.subStart(currentParameter.telegramCmd, true);
		}
	}

	/**
	 * Looks up the sub list for the "%" code; a null list shows nothing. Each row becomes a button
	 * labelled by column 0, with the row as its tag. The fixed bottom button dismisses through
	 * DialogDismissClickListener.
	 */
	void showBottomDialog (String code, final String title) {
		bottomDialogButtons = accountsObject.getSubList(code);
		if (bottomDialogButtons != null) {
			String service = Context.LAYOUT_INFLATER_SERVICE;
			LayoutInflater li = (LayoutInflater) activity.getSystemService(service);
			View layout = li.inflate(TradeLayouts.androidcht_ui_account_bottom_dialog, null);
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(layout);
			dialog.setCancelable(true);

			TextView textView = (TextView) dialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_titleTextView);
			textView.setText(title);

			LinearLayout buttonGroup = ((LinearLayout) dialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_button_view));

			for (String[] rowData : bottomDialogButtons) {
				Button v = (Button) li.inflate(TradeLayouts.androidcht_ui_account_button, null);
				v.setText(rowData[0]);
				v.setTag(rowData);
				v.setOnClickListener(new TagDialogDismissClickListener(this, dialog));
				buttonGroup.addView(v);
			}

			((Button) dialog.findViewById(TradeViewIds.androidcht_ui_account_bottom_dialog_button)).setOnClickListener(
					new DialogDismissClickListener(this, dialog));
			DialogUtils.showAtBottom(dialog, null);
		}
	}

	/**
	 * Maps each known title to the same detail index as updateAccountType and shows an error when
	 * that type has no accounts. Unknown titles return true. Index 2 is checked for the literal
	 * title 複委託.
	 */
	protected boolean checkAccountList (String title) {
		boolean hasAccList = true;
		if (title.equals("證券")) {
			if (userGroup.getDetailInfos(0).size() == 0) {
				hasAccList = false;
				showMessageOnUi(accInfo.getMessage("ERR_SULIST_NULL"));
			}
		} else if (title.equals("期權")) {
			if (userGroup.getDetailInfos(1).size() == 0) {
				hasAccList = false;
				showMessageOnUi(accInfo.getMessage("ERR_FULIST_NULL"));
			}
		} else if (title.equals("複委託")) {
			if (userGroup.getDetailInfos(2).size() == 0) {
				hasAccList = false;
				showMessageOnUi(accInfo.getMessage("ERR_GULIST_NULL"));
			}
		} else if (title.equals(AccountHelper.teCode)) {
			if (userGroup.getDetailInfos(3).size() == 0) {
				hasAccList = false;
				showMessageOnUi(accInfo.getMessage("ERR_EULIST_NULL"));
			}
		} else if (title.equals("基金")) {
			if (userGroup.getDetailInfos(6).size() == 0) {
				hasAccList = false;
				showMessageOnUi(accInfo.getMessage("ERR_IULIST_NULL"));
			}
		}
		return hasAccList;
	}

	/**
	 * Posts to the UI thread, so network callbacks such as onParsed and onMessage can call it
	 * directly.
	 */
	final void showMessageOnUi (final String message) {
		activity.runOnUiThread(new SecondaryShowMessageRunnable(this, message));
	}

	/**
	 * Renders the text as HTML. The OK button passes telegramCmd on to ConfirmOnClickListener.
	 */
	private void showAlert (String text, final String telegramCmd) {
		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
				.setMessage(Html.fromHtml(text))
				.setPositiveButton(accInfo.getMessage("OK"), new ConfirmOnClickListener(this, telegramCmd)).show();
	}

	/**
	 * Shows the confirm dialog described by the first DLG entry,
	 * in the form "message:positive[,fallback][;negative[,hint]]".
	 */
	void showConfirm (AccountsObject accountsObject1) {
		alertPositiveText = null;
		alertNegativeText = null;
		alertFallbackText = null;
		alertHintText = null;
		// For example, "Go on?:Yes,Sure;No,Later" gives message "Go on?", positive "Yes", fallback
		// "Sure", negative "No" and hint "Later". Only the first two colon parts are read, so a
		// colon inside the message cuts it short.
		String[] params = accountsObject1.getDLG()[0].split(":");

		String messageText = params[0];
		if (params.length > 1) {
			String[] a_param1 = params[1].split(";");
			String[] a_param2 = a_param1[0].split(",");
			alertPositiveText = a_param2[0];
			if (a_param2.length > 1) alertFallbackText = a_param2[1];
			if (a_param1.length > 1) {
				a_param2 = a_param1[1].split(",");
				alertNegativeText = a_param2[0];
				if (a_param2.length > 1) alertHintText = a_param2[1];
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("確認訊息").setMessage(messageText);

		// The positive text stays null only when there is no colon part. The fallback is then null
		// as well, so the fixed default label is used. Without negative text, no negative button
		// appears.
		if (alertPositiveText == null) alertPositiveText = (!TextUtils.isEmpty(alertFallbackText)) ? alertFallbackText : "確定";

		builder.setPositiveButton(alertPositiveText, new AccountKeyClickListener(this, accountsObject1));
		if (!TextUtils.isEmpty(alertNegativeText))
			builder.setNegativeButton(alertNegativeText, new CancelOnClickListener(this));

		builder.show();
	}


	/**
	 * Takes the code between the first bracket pair; for example, "[Q1]rest" gives "Q1". A command
	 * without a leading bracket passes a null code. AccountDialogs uses accountVariable from
	 * onCreate and reports through AccountWebActionHandler.
	 */
	final void queryAccountInfo (String queryCommand) {
		String code = null;

		if (queryCommand.startsWith("[") || queryCommand.startsWith("{")) {
			if (queryCommand.startsWith("[")) {
				code = queryCommand.substring(queryCommand.indexOf("[") + 1, queryCommand.indexOf("]"));
			} else {
				code = queryCommand.substring(queryCommand.indexOf("{") + 1, queryCommand.indexOf("}"));
			}
		}

		AccountDialogs dialogs = new AccountDialogs(activity, accountVariable,
				AccountLoginAdapter.getInstance().loginHelper,
				AccountLoginAdapter.getInstance());
		dialogs.setListener(new AccountWebActionHandler(this, activity, pageView));
		dialogs.handleFunction(code, queryCommand);

	}

	/**
	 * Posts source[4] to the url source[3] in a full screen web view dialog.
	 */
	void showWebViewDialog (String[] source) {
		Dialog dialog = new Dialog(activity, TradeStyles.Dialog_Fullscreen);
		LayoutInflater inflater = LayoutInflater.from(activity);

		View rootView = inflater.inflate(TradeLayouts.account_web_view_dialog, null);

		Button button = (Button)rootView.findViewById(TradeViewIds.close_btn);
		button.setBackgroundResource(TradeDrawables.phn_btn_selector_transparent);
		button.setTextColor(Color.WHITE);
		button.setText("  "+ accInfo.getMessage("BACK")+"  ");
		button.setOnClickListener(new DialogDismissListener(this,dialog));

		WebView webView = (WebView) rootView.findViewById(TradeViewIds.url_webview);
		// Column 4 is the UTF-8 POST body and column 3 is the URL, so source needs at least five
		// entries. The back key listener gets the same web view and row.
		byte[] postData = EncodingUtils.getBytes(source[4], "UTF-8");
		webView.postUrl(source[3], postData);

		dialog.setContentView(rootView);
		dialog.setOnKeyListener(new WebViewBackKeyListener(this, webView, source));

		dialog.show();

	}


	/**
	 * showDialog is not read, and the product id is passed as the account type.
	 */
	public boolean sendSimpleCommand (String code, String accountNo, boolean showDialog) {
		return sendCommandWithData(code,(byte[]) null, accountNo, accInfo.getTpProdId());
	}

	/**
	 * Wraps the arguments in an AccountRecord with the given bytes and returns the result of
	 * sendSubPageCommand2.
	 */
	public boolean sendCommandWithData (String code, byte[] bytes, String accountNo, String accountType) {
		AccountRecord record = new AccountRecord(code, accountNo, accountType);
		record.bytes = bytes;
		return sendSubPageCommand2(record);
	}

	/**
	 * Sends the record's code to TP_SERVER after stripping any bracket prefix. An empty code sends
	 * nothing and returns false.
	 */
	public boolean sendSubPageCommand2 (AccountRecord record) {
		String commandCode = record.brokerCode;
		String accountType = record.accountType;
		byte[] accountData = record.bytes;
		String viewTag = record.label;


		DratetoLog.debug("AccountsV2UsingOneListView::sendSubPageCommand([command=" + commandCode + "][msg=" + accountType
				+ "][type=" + record.accountNo + "][forwardServer=" + viewTag + "])");

		if (!TextUtils.isEmpty(commandCode)) {
			if (commandCode.startsWith("[") || commandCode.startsWith("{")) {
				String message = record.message;
				// A bracketed code with a non-empty message is handled locally by
				// handleCommandResult and is not sent.
				if (!TextUtils.isEmpty(message)) {
					handleCommandResult(message, commandCode,null, null);
					return true;

				}
			}

			String command = null;
			// The command is the text after the first "]", else after the first "}", else the
			// whole code; for example, "[A]B" gives "B". The "]" test runs for either kind of
			// opening bracket.
			if (commandCode.indexOf("]") != -1) {
				command = commandCode.substring(commandCode.indexOf("]") + 1);
			} else {
				if (commandCode.indexOf("}") != -1) {
					command = commandCode.substring(commandCode.indexOf("}") + 1);
				} else {
					command = commandCode;
				}
			}

			// commands holding the 0x02 control character are resolved before sending
			if (commandCode.indexOf(2) > -1) {
				command = com.drateto.trade.accountdialog.AccountDialog.expandTemplate(getActivity(), command, null, null);
			}

			// An empty label falls back to "p" as the view tag.
			if (TextUtils.isEmpty(viewTag)) viewTag = "p";

			// Responses to this request go to a NetworkResponseListener bound to this fragment.
			NetworkResponseListener responseListener = new NetworkResponseListener(this);

			PublishTelegram.getInstance().sendRequest(viewTag,
					"TP_SERVER", ACCInfo.getInstance().getTpProdId(), command, accountData, responseListener);
		}
		// Returns false whenever the request is sent. Only a bracketed code with a non-empty
		// message returns true.
		return false;

	}

	/**
	 * Does nothing here. Bracketed codes with a message end in this call, so an override decides
	 * what they do.
	 */
	void handleCommandResult (String message, String functionCode, String extraCode, String queryCommand) {
	}

}
