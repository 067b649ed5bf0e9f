/*
 * Shows a signed-in user's account functions as tabs, one tab per function list the account object
 * holds, each tab holding an expandable list of order and menu entries. onCreate collects the
 * shared singletons and builds an AccountDialog requester that reports back to this fragment.
 * onCreateView builds the tabs and the action bar, and the TabHost then calls createContent for
 * each tab body. Tapping an entry fills the shared parameter field and sends a query through the
 * requester. Results come back in onParsed, which posts numbered messages to an
 * AccountMessageHandler for the page work, and the selected tab is saved so it is restored next
 * time.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.accounts.AccountCallback2;
import com.drateto.securities.accounts.AccountDialog;
import com.drateto.securities.accounts.AccountHelper;
import com.drateto.securities.accounts.AccountVariable;
import com.drateto.securities.accounts.ConfirmCallback;
import com.drateto.securities.accounts.ImageLoader;
import com.drateto.securities.accounts.MenuItem2;
import com.drateto.securities.accounts.ViewHolder;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper.MenuItem;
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
import com.drateto.finance.sqlite.util.EncryptedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class AccountTabFragment extends AccountFragment implements AccountCallback2, ConfirmCallback, LoginCallback2, OnTabIdChangedListener, TabContentFactory {

	public static int DEFAULT_TAB_INDEX = -1;
	Activity activity;
	AccountLoginAdapter pageController;
	public AccountVariable accountVariable;
	ImageLoader iconLoader;

	private View rootView;

	protected View pageView;

	float textSize;
	ACCInfo accInfo;
	private UserGroup userGroup;
	private AccountsObject accountsObject;
	private TPParameters tpParameters;
	private AccountDialog accountRequester;
	
	private final int TAB_SECURITIES = 1;
	private final int TAB_FUTURES = 2;
	private final int TAB_MULTI_ENTRUST = 3;
	private final int TAB_OVERSEA = 4;
	private final int TAB_FUND_SECTION = 5;
	private final int TAB_HK_STOCK= 7;
	private final int TAB_OPTION_LIST = 16;
	private final int TAB_ALL_LIST = 24;
	
	//是否有子帳號
	private boolean hasSubAccounts = false;

	private boolean isLoading;//記錄目前是否為轉帳入帳轉帳前置作業(用來決定交易系統錯誤或連線逾時時自動跳回)

	/**
	 * Compared in initTabs, where 100057 or 100058 gives a fixed one-tab layout, and in
	 * handleRequestError, where 100121 together with isLoading triggers an automatic back press.
	 */
	private int accountType;
	/**
	 * Rows of the sub list shown in the bottom dialog; each row is read as [0] title, [1] menu
	 * code, [2] page command.
	 */
	private String[][] bottomDialogItems;
	//底部選單
	Dialog bottomDialog;
	/**
	 * Maps each tab tag to the function rows behind it, in the same [title, menu code, page
	 * command] row layout that openTabEntry reads.
	 */
	Hashtable<String,String[][]> tabItems = new Hashtable<String,String[][]>();
	int screenWidth = 0;

	/**
	 * Built when an entry is opened and updated in place by later steps (sub-list buttons,
	 * sendAccountQuery, onAccountSelected), so an entry must have been opened before
	 * onAccountSelected runs or it is dereferenced while null.
	 */
	AccountsDetail.Parameter parameter;

	/**
	 * Receives the message codes posted from the callbacks (1, 2, 3, 4, 5 and 24 here), so results
	 * are handled on the handler's thread rather than the parse thread.
	 */
	Handler handler = new AccountMessageHandler(this);

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    activity = AccountTabFragment.this.getActivity();
        pageController = AccountLoginAdapter.getInstance();
        userGroup = UserGroup.getInstance();
        accInfo = ACCInfo.getInstance();
        tpParameters = TPParameters.getInstance();
        iconLoader = new ImageLoader(activity);
        accountsObject = userGroup.getAccountsObject();
        // The static teCode is both the tag and the title of the ELIST tab, so it must be set
        // here, before onCreateView runs initTabs.
        AccountHelper.teCode = ACCInfo.getInstance().getMessage("ACCOUNT_TAB_OSF_NAME");
        AccountVariable variable = new AccountVariable();
        variable.alias = "G:"+ACCInfo.getInstance().getTpProdId() + AppState.getSn();
        variable.accountNo = "G:" + AppState.getUserAgent();
        variable.imei = DeviceInfo.imei;
        variable.margin = AppState.margin;


	    // The requester is built after accountsObject is read, because it needs that object, and
	    // it reports results and dismissals back to this fragment.
	    accountRequester = new AccountDialog(pageController.loginHelper, accountsObject, variable);
	    accountRequester.setResultCallback(this);
	    accountRequester.setDismissListener(AccountTabFragment.this);
        // The last argument is true only when productType is 100001.
        accountVariable = new AccountVariable(accInfo.getTpProdId(),accInfo.getTpProdId(), AppState.getGKey(), AppState.margin, DeviceInfo.imei, "G:"+AppState.getUserAgent(), accInfo.getTpUniqueId(), AppState.productType==100001);


        // hasSubAccounts later decides in createContent whether order names are built and whether
        // two list groups are used.
        if(accInfo.isAccountTradeMenu()){
			    hasSubAccounts = true;
	    }

	    // For this one product id, the signing mode becomes 2 when a key file is stored under
	    // "<prodId>_<userId>_TWCA_GENKEY" and 0 otherwise; other product ids leave the mode
	    // unchanged.
	    if (accInfo.getTpProdId().equals("ESUN")) {
		    boolean hasGenkeyFile = CertManager.hasStored(activity, accInfo.getTpProdId() + "_" + userGroup.getCurrentUserInfo().getId() + "_TWCA_GENKEY");
		    if (hasGenkeyFile) {
			    tpParameters.setSign(2);
		    } else {
			    tpParameters.setSign(0);
		    }
	    }

    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		
	    LayoutInflater mInflater = LayoutInflater.from(activity);

		rootView = mInflater.inflate(R.layout.accounts_tab_list_v2, null);

		// Cleared on each new view, so the automatic back press in handleRequestError only happens
		// after a later step sets it again.
		isLoading = false;
		screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
		textSize = DimensionTextUtility.scaleDp(activity, 18);
	    // initTabs runs before createActionBar, and the tab listener is attached only at the end
	    // of initTabs, so restoring the saved tab does not call onTabIdChanged while pageView is
	    // still null.
	    initTabs();
	    pageView = createActionBar(inflater, container, savedInstanceState);
	    setDrawerEnabled(true);
		// Drops any pending message 16 left over from an earlier view of this fragment.
		if(handler.hasMessages(16)){
			handler.removeMessages(16);
		}
		// Only the tab layout is returned; pageView goes into the action bar as its custom view
		// instead.
		return rootView;
	}

	/**
	 * Inflates the action bar and installs it as the custom view. The title is fitted into half
	 * the screen width at 18dp, and with multiple securities it is prefixed by the securities
	 * name.
	 */
	protected View createActionBar(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.trade_actionbar_normal, container, false);

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(view);
        if(ACCInfo.getInstance().isMultiSecurities()){
			DimensionTextUtility.setFittedTextColor((TextView) view.findViewWithTag("Text"),
					ACCInfo.getInstance().getSecuritiesName() +messageProperties.getProperty("TRADE_TOP_NAME"), (int)(DimensionTextUtility.getScreenWidth(activity)/2.0F), (int)DimensionTextUtility.scaleDp(activity, 18), Color.WHITE);
        }else{
			DimensionTextUtility.setFittedTextColor((TextView) view.findViewWithTag("Text"),
					messageProperties.getProperty("TRADE_TOP_NAME"), (int)(DimensionTextUtility.getScreenWidth(activity)/2.0F), (int)DimensionTextUtility.scaleDp(activity, 18), Color.WHITE);
        }

		((Button)view.findViewWithTag("BtnLeft")).setText(messageProperties.getProperty("BACK","返回"));
		// In show mode 0 both side buttons use a transparent selector background.
		if(AppState.showMode == 0)
			view.findViewWithTag("BtnLeft").setBackgroundResource(R.drawable.phn_btn_selector_transparent);
		view.findViewWithTag("BtnLeft").setOnClickListener(new BackButtonListener(this));

		((Button)view.findViewWithTag("BtnRight")).setText(messageProperties.getProperty("ACCOUNT_MANAGER","帳戶管理"));
		if(AppState.showMode == 0)
			view.findViewWithTag("BtnRight").setBackgroundResource(R.drawable.phn_btn_selector_transparent);
		view.findViewWithTag("BtnRight").setOnClickListener(new PersonalInfoClickListener2(this));

		//憑證輸入模式為4時隱藏帳戶管理按鈕
		if(4 == accInfo.getCaGenkeyInputMode() && AppState.productType != 100003){
			// updateRightButtonVisibility applies this same rule again on every tab change.
			view.findViewWithTag("BtnRight").setVisibility(View.INVISIBLE);
		}
		return view;
	}

	/**
	 * Builds a tab label as white, centred text fitted to the full screen width at 18dp.
	 */
	public View createTabIndicator(String tabTitle){
		TextView textView = new TextView(activity);
		textView.setTextColor(Color.WHITE);
		DimensionTextUtility.setFittedText2(textView, tabTitle, (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.cht_tab_indicator_background);
		return textView;
	}

	// 讀取儲存的Tab，沒有時依開通的帳戶決定預設值
	public String getTabTitle() {
		String tabTitle = "";
		// The default is the first non-null list in the order LIST, FOLIST, GLIST, ELIST, FUND;
		// for example, with no LIST but a FOLIST the default is "期權".
		if (accountsObject.getLIST() != null) {
			tabTitle = "證券";
		} else if (accountsObject.getFOLIST() != null) {
			tabTitle = "期權";
		} else if (accountsObject.getGLIST() != null) {
			tabTitle = AccountHelper.tgCode;
		} else if (accountsObject.getELIST() != null) {
			tabTitle = AccountHelper.teCode;
		} else if (accountsObject.getFUND() != null) {
			tabTitle = "基金";
		} else {
			tabTitle = "基金";
        }

		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.open("thi", Context.MODE_PRIVATE);
		// A title saved under "thi" wins; the computed default is used only when nothing has been
		// saved yet.
		return prefs.getString("thi",tabTitle);


	}
	/**
	 * Called on every tab change, so the last tab the user picked is what getTabTitle returns next
	 * time.
	 */
	public void saveTabTitle(String title){
		EncryptedPreferences prefs = new EncryptedPreferences(activity);
		prefs.open("thi", Context.MODE_PRIVATE);
		prefs.putString("thi", title);
	}

	/**
	 * Adds the tabs and records each tab's rows in tabItems under the same tag. This fragment is
	 * each tab's content factory, so the host builds tab bodies through createContent(tag). The
	 * saved tab is then restored, and the change listener is attached last.
	 */
	private void initTabs() {

		TabHost host = (TabHost) rootView.findViewById(R.id.tabhost);

		host.setupDefault();

		String tabTitle = getTabTitle();

		if ((accountType == 100057) || (accountType == 100058)) { // 開啟AccountTabFragment的項目(1.基金2.港股交易項目)
			if (accountType == 100057) {
				tabItems.put("基金", accountsObject.getFUND());
				host.addTab(host.newTabSpec("基金").setIndicator(createTabIndicator("基金")).setContent(this));
			}
			if (accountType == 100058) {
				tabItems.put("港股", accountsObject.getHKSTK());
				host.addTab(host.newTabSpec("港股").setIndicator(createTabIndicator("港股")).setContent(this));
			}
		} else {
			// Otherwise one tab is added for each non-null list, in a fixed order, and the two
			// overseas tabs are left out in multi-securities mode.
			if (accountsObject.getLIST() != null) {
				tabItems.put("證券", accountsObject.getLIST());
				host.addTab(host.newTabSpec("證券").setIndicator(createTabIndicator("證券")).setContent(this));
			}
			if (accountsObject.getFOLIST() != null) {
				tabItems.put("期權", accountsObject.getFOLIST());
				host.addTab(host.newTabSpec("期權").setIndicator(createTabIndicator("期權")).setContent(this));
			}
			if (accountsObject.getGLIST() != null && !accInfo.isMultiSecurities()) {
				tabItems.put(AccountHelper.tgCode, accountsObject.getGLIST());
				host.addTab(host.newTabSpec(AccountHelper.tgCode).setIndicator(createTabIndicator(AccountHelper.tgCode))
				        .setContent(this));
			}
			if (accountsObject.getELIST() != null && !accInfo.isMultiSecurities()) {
				tabItems.put(AccountHelper.teCode, accountsObject.getELIST());
				host.addTab(host.newTabSpec(AccountHelper.teCode).setIndicator(createTabIndicator(AccountHelper.teCode))
				        .setContent(this));

			}

			//有IList或TIList才顯示
			if (accountsObject.getILIST() != null || accountsObject.getTILIST() != null) {
				// ILIST is used when both lists are present, and TILIST is used only when ILIST is
				// null.
				if (accountsObject.getILIST() != null) {
					tabItems.put("基金", accountsObject.getILIST());
				} else {
					tabItems.put("基金", accountsObject.getTILIST());
				}
				host.addTab(host.newTabSpec("基金").setIndicator(createTabIndicator("基金")).setContent(this));
			}
		}

		// The saved title is restored only if it equals one of the known tag names; otherwise the
		// host keeps its first tab.
		if (tabTitle.equals("證券") || tabTitle.equals("期權")
				|| tabTitle.equals("港股") || tabTitle.equals(AccountHelper.tgCode)
		        || tabTitle.equals(AccountHelper.teCode)
		        || tabTitle.equals("基金")
                || tabTitle.equals("基金")
                || tabTitle.equals("基金")) {
				host.setCurrentTabByTag(tabTitle);
		}
		// 觸發tab 變更時的事件
		host.setOnTabChangedListener(this);

	}

	/**
	 * Passing no ViewHolder and an empty name makes addOrderMenuItems only collect every entry
	 * name, in display order.
	 */
	private ArrayList<String> buildOrderNames(String menuType) {
		ArrayList<String> orderItems = new ArrayList<String>();
		addOrderMenuItems(menuType, null, orderItems, "");
		return orderItems;
	}

	/**
	 * Works in two modes over one fixed order of entries. With vh null it appends every entry name
	 * to list. With vh set it walks the same order and binds the row whose name matches name, then
	 * stops. Because both modes share the order, the adapter's row positions line up with the
	 * names collected by buildOrderNames. For example, type "證券" yields "證券下單" followed by that
	 * type's menu items.
	 */
	void addOrderMenuItems(String type, ViewHolder vh, ArrayList<String> list, String name) {
		String orderName = type + "下單";
		// The futures order name comes from the account messages, and an OPTION_ORDER_NAME key in
		// the message properties overrides it.
		if (type.equals("期權")) {
			orderName = ACCInfo.getInstance().getMessageOrDefault("FUTURES_ORDER_NAME", "期貨下單");
			if(ConfigLoader.loadMessageProperties(activity).containsKey("OPTION_ORDER_NAME"))
				orderName = ConfigLoader.loadMessageProperties(activity).getProperty("OPTION_ORDER_NAME");
		}
		else if (type.equals(AccountHelper.teCode)) {  // 海期下單改名
			orderName = ACCInfo.getInstance().getMessageOrDefault("OVERSEA_FUTURES_ORDER_NAME", "海外期貨下單");
			// When the app is locked and EO_ORDER_FUTURE is defined, that message comes before the
			// properties override.
			if(AppState.isLocked && ACCInfo.getInstance().hasMessage("EO_ORDER_FUTURE")){
				orderName = ACCInfo.getInstance().getMessage("EO_ORDER_FUTURE");
			}
			else if(ConfigLoader.loadMessageProperties(activity).containsKey("OVERSEA_OPTION_ORDER_NAME"))
				orderName = ConfigLoader.loadMessageProperties(activity).getProperty("OVERSEA_OPTION_ORDER_NAME");
		}

		// The base order entry is bound only when it is the requested name; every other name is
		// appended to list before matching goes on.
		if (vh != null && name.equals(orderName)) {
			bindMenuButton(orderName, "W1001", new AccountOrderClickListener(this, type), vh);
		} else {
			list.add(orderName);

			// 期權停損下單
			if (type.equals("期權") && accInfo.isFoStop()) {
				if (vh != null && name.equals("期權停損下單")) {
					bindMenuButton("期權停損下單", "StopOrder", new FutureStopOrderClickListener(this, type), vh);
					return;
				}
				else list.add("期權停損下單");
			}
			
			// 期權選擇權下單
			if (type.equals("期權")) {
				if (vh != null && name.equals("選擇權下單")) {
					bindMenuButton("選擇權下單", "Option", new FutureOptionOrderClickListener(this, type), vh);
					return;
				}
				else list.add("選擇權下單");
			}
			
			// 期權條件下單
			if (type.equals("期權") && accInfo.isFoOrderTouch()) {
				if (vh != null && name.equals("期權條件下單")) {
					bindMenuButton("期權條件下單", "ConditionOrder", new FutureTouchOrderClickListener(this, type), vh);
					return;
				}
				else list.add("期權條件下單");
			}
			
			//海外選擇權下單
			if (type.equals(AccountHelper.teCode) && ConfigLoader.loadConfigProperties(activity).getProperty("MENU_Code").contains("MENU_I204") ){
				if (vh != null && name.equals("海外選擇權下單")) {
					bindMenuButton("海外選擇權下單", "Option", new OverseasOptionOrderClickListener2(this, type), vh);
					return;
				}
				else list.add("海外選擇權下單");
			}
			
			// toListName turns the tab type into a menu type; a null result means the type has no
			// extra menu items.
			String menuType = AccountHelper.toListName(type);
			
			if (menuType != null) {
				List<MenuItem> menuItems = accountsObject.getAccountMenuHelper().getMenuItems(menuType);
				if (menuItems == null || menuItems.isEmpty()) {
					return;
				}
				for (int i = 0; i < menuItems.size(); i++) {
					MenuItem menuItem = menuItems.get(i);
					String name2 = menuItem.itemName;
					if (vh != null && name.equals(name2)) {
						// The loop index goes along as the row index that bindMenuItem reads from
						// TLIST or TILIST.
						bindMenuItem(menuItem, i, vh);
						return;
					} else {
						list.add(name2);
					}
				}
			}
		}
	}

	/**
	 * The icon file name is the iconProperties value for iconStr with ".png" added, and the title
	 * is fitted to the screen width at 18dp.
	 */
	private void bindMenuButton(String nameStr, String iconStr, OnClickListener listener, ViewHolder vh) {
		iconLoader.displayImage(iconProperties.getProperty(iconStr) + ".png", vh.icon);
		DimensionTextUtility.setFittedText2(vh.title, nameStr, (int)DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));
		vh.layout.setOnClickListener(listener);
	}

	private void bindMenuItem(MenuItem menuItem, int i, ViewHolder vh) {
		String menuType = menuItem.menuType;
		String iconStr = null;
		String[][] funcList = null;

		if (menuType.equals("TLIST")) {
			funcList = accountsObject.getTLIST();
		}
		else if (menuType.equals("TILIST")) {
			funcList = accountsObject.getTILIST();
		}
		if (funcList != null) {
			iconStr = funcList[i][1].replace("@", "");
			iconStr = iconProperties.getProperty(iconStr);
			iconLoader.displayImage(iconStr + ".png", vh.icon);
			DimensionTextUtility.setFittedText2(vh.title, menuItem.itemName, (int)DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, 18));
		}
		vh.layout.setOnClickListener(new MenuItemClickListener2(this, menuItem, i));
	}

	/**
	 * Builds the detail parameter from TLIST row index under the key "menuCode=pageCmd", so a row
	 * {"T", "M1", "c"} gives "M1=c". It marks the parameter as coming from TLIST and runs the
	 * query, whose result returns through onParsed. It returns without doing anything when there
	 * is no TLIST.
	 */
	public void openListItem(int index) {
		if (accountsObject == null || accountsObject.getTLIST() == null) {
			return;
		}

		String[][] funcList = accountsObject.getTLIST();

		String pageCmd = funcList[index][2];
		String pageTitle = funcList[index][0];
		String menuCode = funcList[index][1];
		String key = String.format("%s=%s", menuCode, pageCmd);

		parameter = new AccountsDetail.Parameter(key);
		parameter.isTlist = true;
		parameter.pageTitle = pageTitle;
		parameter.selectedIndex = index;
		parameter.funcList = funcList;
		parameter.source = 1;

		accountRequester.executeQuery3(menuCode, pageCmd,null,null);
	}
    /**
     * Same steps as openListItem but reads TILIST, and leaves isTlist unset so the two sources can
     * be told apart.
     */
    public void openTileListItem(int index){
        if (accountsObject == null || accountsObject.getTILIST() == null) {
            return;
        }

        String[][] funcList = accountsObject.getTILIST();

        String pageCmd = funcList[index][2];
        String pageTitle = funcList[index][0];
        String menuCode = funcList[index][1];
        String key = String.format("%s=%s", menuCode, pageCmd);

        parameter = new AccountsDetail.Parameter(key);
        parameter.pageTitle = pageTitle;
        parameter.selectedIndex = index;
        parameter.funcList = funcList;
        parameter.source = 1;

        accountRequester.executeQuery3(menuCode, pageCmd, null, null);
    }

	/**
	 * Returns true only when account group 1 holds exactly one account with a non-empty touch
	 * string; that string is shown first. Any other case returns false with nothing shown.
	 */
	final boolean selectOnlyAccount() {
		UserGroup ug = UserGroup.getInstance();

		if (ug.getDetailInfos(1).size() == 1) {
			UserDetailInfo user = ug.getDetailInfos(1).get(0);

			if (!user.getTouchStr().equals("")) {
				showToast(user.getTouchStr());
				return true;
			}
			else return false;
		}
		return false;
	}

	/**
	 * Reads the row at index of the tab's list and sets up parameter before branching, so both the
	 * direct query and the sub-list dialog update the same object.
	 */
	void openTabEntry(int index, String tag) {
		String pageCmd = tabItems.get(tag)[index][2];
		String menuCode = tabItems.get(tag)[index][1];
		String pageTitle = tabItems.get(tag)[index][0];

		parameter = new AccountsDetail.Parameter(menuCode + "=" + pageCmd);
		parameter.selectedIndex = index;
		parameter.funcList = tabItems.get(tag);
		parameter.pageTitle = pageTitle;

		// 點擊含有 % 的項目
		if (menuCode.startsWith("%")) {
			showBottomDialog(menuCode, pageTitle);
		}
		else {
			sendAccountQuery(menuCode, pageTitle, pageCmd);
		}
	}

	/**
	 * Commands starting with "[" or "{" go unchanged to startQuery. Any other command is expanded
	 * by processCommand2, stored in telegramCmd, and then started with subStart.
	 */
	void sendAccountQuery(String menuCode, String pageTitle, String pageCmd) {

		parameter.setPageCommand(menuCode + "=" + pageCmd);
		parameter.pageTitle = pageTitle;

		if (pageCmd.startsWith("[") || pageCmd.startsWith("{")) {
			accountRequester.startQuery(menuCode, pageCmd, null);
			return;
		}

		HashMap<String, String> startSubMap = new HashMap<String, String>();
		String text = accountRequester.processCommand2(pageCmd, startSubMap);
		parameter.telegramCmd = text;

		accountRequester.subStart(text, true);

	}

	// 建立 Bottom Layout
	private void showBottomDialog(String key, String titile) {
		// When getSubList has nothing for the key, no dialog is built.
		bottomDialogItems = accountsObject.getSubList(key);

		if (bottomDialogItems == null) {
			return;
		}

		LayoutInflater inflater = (LayoutInflater) activity
		        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View modifyDialogView = inflater.inflate(R.layout.androidcht_ui_account_bottom_dialog, null);

		bottomDialog = new Dialog(activity);
		bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bottomDialog.setContentView(modifyDialogView);
		bottomDialog.setCancelable(true);

		// 顯示標題
		TextView textView = (TextView) bottomDialog.findViewById(R.id.androidcht_ui_account_bottom_dialog_titleTextView);
		textView.setText(titile);

		LinearLayout buttonView = (LinearLayout) bottomDialog.findViewById(R.id.androidcht_ui_account_bottom_dialog_button_view);

		for (String[] item : bottomDialogItems) {
			Button button = (Button) inflater.inflate(R.layout.androidcht_ui_account_button, null);
			button.setText(item[0]);

			// -----------------------
			// 設定 button click
			// -----------------------
			button.setTag(item);
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the query starts.
					bottomDialog.dismiss();

					String[] item = (String[]) v.getTag();

					String menuCode = item[1];
					String pageCmd = item[2];
					String pageTitle = item[0];

					// The parameter built by openTabEntry is updated in place, so selectedIndex
					// and funcList still refer to the parent row.
					parameter.setPageCommand(menuCode + "=" + pageCmd);
					parameter.pageTitle = pageTitle;

					HashMap<String, String> startSubMap = new HashMap<String, String>();
					String text = accountRequester.processCommand2(pageCmd, startSubMap);

					accountRequester.subStart(text, true);
                }
            });

            buttonView.addView(button);
		}

		// -----------------------
		// 設定 cancel button
		// -----------------------
		View cancelButton = bottomDialog.findViewById(R.id.androidcht_ui_account_bottom_dialog_button);
		cancelButton.setOnClickListener(new DismissDialogListener(this));
		DialogUtils.showBottomDialog(bottomDialog);
	}
	
	/**
	 * Account groups 0, 1, 2, 3 and 6 are checked for the types "證券", "期權", "複委託", teCode and
	 * "基金". For an empty group it shows that group's error message and returns false; for example,
	 * "期權" with no accounts in group 1 shows ERR_FULIST_NULL. Any other type, or a group that has
	 * accounts, returns true.
	 */
	final boolean checkAccountListNotEmpty(String accountType) {

		if (accountType.equals("證券") && userGroup.getDetailInfos(0).size() == 0) {
			showToast(accInfo.getMessage("ERR_SULIST_NULL"));
		}
		else if (accountType.equals("期權") && userGroup.getDetailInfos(1).size() == 0) {
			showToast(accInfo.getMessage("ERR_FULIST_NULL"));
		}
		else if (accountType.equals("複委託") && userGroup.getDetailInfos(2).size() == 0) {
			showToast(accInfo.getMessage("ERR_GULIST_NULL"));
		}
		else if (accountType.equals(AccountHelper.teCode) && userGroup.getDetailInfos(3).size() == 0) {
			showToast(accInfo.getMessage("ERR_EULIST_NULL"));
		}
		else if (accountType.equals("基金") && userGroup.getDetailInfos(6).size() == 0) {
			showToast(accInfo.getMessage("ERR_IULIST_NULL"));
		}
		else {
			return true;
		}
		return false;
	}
	
	/**
	 * Any message from the requester is handled as a timeout: the progress display is closed and
	 * the timeout text is shown.
	 */
	@Override
	public void onMessage(String message, String cmdStr) {
		pageController.loginHelper.dismissProgress();
		showToast(accInfo.getMessage("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
	}

	/**
	 * Success requires both resultCode and errorCode to be 0. For one product id, a WJIP reply
	 * carries a JSONCollection that is posted as message 2. Any other reply is read as an
	 * AccountsObject: a non-empty MSG is posted as 5 (action starting with "@") or 3 (no action),
	 * W3333 posts 4, and other non-empty HTML posts 1.
	 */
	@Override
	public void onParsed(TpResponse response) {
	    if (response.resultCode == 0 && response.errorCode == 0) {
            if (accInfo.getTpProdId().equals("CAP") && response.command.equals("WJIP")) {
                JSONCollection collection = (JSONCollection) response.data;
                if (collection != null) {
                    handler.sendMessage(handler.obtainMessage(2, collection));
                }
            } else {
                AccountsObject result = null;
                result = (AccountsObject) response.data;
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getMSG())) { // 訊息不是空白
                        String msgAct = result.getMSGACT();
                        if (msgAct !=null){
                            if ( msgAct.startsWith("@")){
                                String msgActCode = msgAct;
                                // The "@" action code is looked up in the result's link functions
                                // to find the command the message item should run.
                                String msgActCmd = result.getLinkFunc().get(msgActCode);
                                MenuItem2 msgItem = new MenuItem2(result.getMSG(), msgActCmd);
                                handler.sendMessage(handler.obtainMessage(5, msgItem));
                                progressDialog.dismiss();
                            }
                        } else {
                            handler.sendMessage(handler.obtainMessage(3, result.getMSG()));
                            progressDialog.dismiss();
                            // After the message is shown, W8001 and WBNK replies stop here and
                            // their page is not shown.
                            if (response.command.startsWith("W8001") || response.command.startsWith("WBNK")) {
                                return;
                            }
                        }
                    }
                    if (response.command.startsWith("W3333")) {
                        progressDialog.dismiss();
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }else if (!TextUtils.isEmpty(result.getHTML())) { // 頁面內容不是空白
                        handler.sendMessage(handler.obtainMessage(1, result));
                    }
                }
            }

        } else {
            handleRequestError(response.message);
        }
	}
	
	/**
	 * Clears the query selections, closes progress and shows the error. When isLoading is set and
	 * accountType is 100121, it also presses back on the UI thread.
	 */
	private void handleRequestError(String msg) {
		userGroup.getQuerySelectData().clear();
		pageController.loginHelper.dismissProgress();
		showToast(msg);
		if (isLoading && accountType == 100121) {
			activity.runOnUiThread(new BackPressRunnable2(this));
		}
	}

	/**
	 * The message is rendered as HTML, and the OK button passes source on to
	 * ConfirmAccountClickListener.
	 */
	final void showAlertDialog(String message, final String source) {
		new AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(accInfo.getMessage("MSG_NOTIFICATION"))
                .setMessage(Html.fromHtml(message))
                .setPositiveButton(accInfo.getMessage("OK"),
                        new ConfirmAccountClickListener(this, source))
                .show();
	}

	@Override
	public void onConfirm(DialogInterface dialog, boolean otp) {
		// Do nothing
	}

	/**
	 * Refreshes the right button and saves the new tab id, which getTabTitle returns the next time
	 * the tabs are built.
	 */
	@Override
	public void onTabIdChanged(String id) {

		updateRightButtonVisibility();
        saveTabTitle(id);
	}

	/**
	 * Hides the account manager button when MENU_I26 is configured, or when the certificate input
	 * mode is 4 outside product type 100003.
	 */
	private void updateRightButtonVisibility() {
		View rightButton = pageView.findViewWithTag("BtnRight");
        if(isMenuI26Enabled()){
			rightButton.setVisibility(View.INVISIBLE);
		}
		else if (4 == accInfo.getCaGenkeyInputMode() && AppState.productType != 100003) {
            rightButton.setVisibility(View.INVISIBLE);
		}
	}
    /**
     * Entries must equal MENU_I26 exactly after splitting on commas, so "MENU_I260" does not
     * count, unlike the substring check used for MENU_I204.
     */
    private boolean isMenuI26Enabled() {
        String[] menuArray = configProperties.getProperty("MENU_Code").split(",");
        if(menuArray == null || menuArray.length == 0)
            return false;
        for (String menuCode : menuArray){
            if(menuCode.equals("MENU_I26"))
                return true;
        }
        return false;
    }
	/**
	 * Builds each tab body as an expandable list whose group clicks are blocked by
	 * AccountGroupClickBlocker. Every group is expanded at creation.
	 */
	@Override
	public View createContent(String id) {
		ExpandableListView list = new ExpandableListView(activity);
		list.setGroupIndicator(null);
		list.setOnGroupClickListener(new AccountGroupClickBlocker(this));
		// Two groups by default, and one when the app is neither in multi-securities mode nor has
		// sub-accounts.
		int groupCount = 2;
		// 非多證券且沒有子帳號時只有一個群組
		if (!accInfo.isMultiSecurities() && !hasSubAccounts) {
			groupCount = 1;
		}
		
		ArrayList<String> orderList = new ArrayList<String>();

		// Without sub-accounts the order list stays empty, so the adapter is given an order count
		// of 0.
		if (hasSubAccounts) {
			orderList = buildOrderNames(id);
		}
		
		list.setAdapter(new AccountListAdapter2(this, groupCount, orderList.size(), id, orderList));
		
		for (int i = 0; i < groupCount; i++) {
			list.expandGroup(i);
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isEventHandled = false;
		switch (keyCode) {

			// Back is passed to the activity and reported as handled.
			case KeyEvent.KEYCODE_BACK:
				activity.onBackPressed();
				isEventHandled = true;
				break;

			default:
				isEventHandled = super.onKeyDown(keyCode, event);
				break;
		}
		return isEventHandled;
	}

	@Override
	public void onNotice(String message) {
		showToast(message);
	}

	@Override
	public void onNoticeDetail(String message, String pageTitle) {

	}

	/**
	 * Shows progress, stores method as the telegram command on the current parameter, and posts it
	 * as message 24.
	 */
	@Override
	public void onAccountSelected(String url, String method) {
		pageController.loginHelper.showProgress(accInfo.getMessage("A_PAGE_DATA_LOADING"));
		parameter.telegramCmd = method;
		handler.sendMessage(handler.obtainMessage(24, method));
	}

	/**
	 * Runs ShowMessageRunnable on the UI thread, which shows an alert dialog rather than a toast.
	 */
	final void showToast(String message) {
		activity.runOnUiThread(new ShowMessageRunnable(this, message));
	}

	private class ShowMessageRunnable implements Runnable {

		private AccountTabFragment tab;
		private String message;

		public ShowMessageRunnable(AccountTabFragment tab2, String message) {
			super();
			this.tab = tab2;
			this.message = message;
		}
		@Override
		public void run() {
			// A null or empty message is replaced with a fixed fallback text, and the alert is
			// raised with source "1".
			if (TextUtils.isEmpty(message)) {
				message = "查詢有誤, 無法完成";
			}

			tab.showAlertDialog(message,"1");

		}

	}

}
