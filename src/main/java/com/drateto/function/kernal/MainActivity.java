/*
 * Runs the app's main Android screen as an abstract base activity. On a fresh start it sets debug
 * levels, builds the toolbar, network status bar and bottom menu, registers connection listeners
 * and picks the first page (login or charge); on re-creation it rebuilds static app state from the
 * saved bundle instead. Lifecycle callbacks drive the shared NetworkManager, the observer
 * registration that feeds push events into handleEventBundle, and an ongoing status-bar
 * notification shown while the app is in the background. Extras from widgets, URI schemes,
 * notifications and onNewIntent are held in launchExtras and replayed on a later resume when the
 * network is up. Much state lives in static holders such as AppState, AppInfo and TradeRegistry,
 * so the order of saving and restoring them matters.
 */
package com.drateto.function.kernal;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.UserHandle;
import android.os.UserManager;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.drateto.finance.chart.ChartConfig;
import com.drateto.finance.sqlite.DialogCallback;
import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.ResultCallback;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.Logger;
import com.drateto.function.BoolRes;
import com.drateto.function.ColorRes;
import com.drateto.function.DrawableRes;
import com.drateto.function.EventNavigator;
import com.drateto.function.LayoutIds;
import com.drateto.function.Menu;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.function.ads.AdsManager;
import com.drateto.function.ipconfig.IpSettingPage;
import com.drateto.function.object.AppInfo;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.crash.CrashReporter;
import com.drateto.function.crash.ReportWriter;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockData;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.NotificationHelper;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.loginflow.SessionState;
import com.drateto.loginflow.api.request.LiteCheckRequest;
import com.drateto.loginflow.api.result.ResultInfo;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.EnumSet;


import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SelectionManager;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.skin.theme.ThemeDefaults;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.NetworkStatusView;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four callback interfaces so the activity itself can be handed to dialogs, permission
 * flows, the observer registry and the network manager's push listener; subclasses adjust
 * behaviour through hooks that return fixed defaults here, such as buildBottomButtons,
 * interceptEvent and handlePermissionResult.
 */
public abstract class MainActivity extends BaseActivity implements DialogCallback, ResultCallback, ObserverListener, DataListener {

	/**
	 * 伺服器資訊
	 */
	Hashtable<String, ArrayList<String>> serverInfos;

	/**
	 * Built once by showOngoingNotification and reused afterwards; it is posted and cancelled
	 * under notification id 0.
	 */
	private Notification ongoingNotification;

	NetworkStatusView networkStatusView;

	/**
	 * 連線管理員
	 */
	NetworkManager networkManager;

	String[] itemCodes;

	String[] cachedCodes;

	long pendingTime;

	boolean isOpen;

	long resumeTime;

	/**
	 * Extras of the intent that started or last re-delivered the activity, held until a foreground
	 * resume with a network, where handleWidgetIntent reads them and handleLaunchExtras dispatches
	 * and clears them. Left null when the activity is re-created from saved state.
	 */
	private Bundle launchExtras;

	/**
	 * Saved and restored with instance state under the LastTime key.
	 */
	private long lastTime;

	private boolean isForeground;

	PopupWindow popupWindow;

	/**
	 * Callback from the latest showChoiceDialog call; onRequestPermissionsResult reports to it, so
	 * a newer request replaces the callback of an older one still waiting.
	 */
	private ResultCallback permissionCallback;

	/**
	 * Set when an event bundle is dispatched or when onNewIntent brings extras.
	 */
	private boolean hasEventIntent = false;

	long lastActionTime = 0L;

	/**
	 * Reused list that parseStockList clears and refills for widget-driven stock detail and
	 * list-edit events.
	 */
	private ArrayList<STKItem> mItemSet = new ArrayList<>();

	private final int normalMode;

	private final int alternateMode;

	private AdapterView.OnItemClickListener itemClickListener;

	/**
	 * Main-thread handler; checkAutoLogout posts message 9 to it, and MainHandlerCallback receives
	 * it on the UI thread.
	 */
	Handler handler;

	/**
	 * Connection state that ConnectStatusListener and NetworkEventListener keep between calls:
	 * the flags the status bar last showed and when, when the network was found missing, and
	 * whether a reconnect is under way.
	 */
	long showConnectStatusTag;

	long lastCheckTime;

	long disconnectStartTime;

	boolean reconnecting;

	/**
	 * Fixes the two mode values, builds the menu click listener and binds the handler to the main
	 * looper, so its messages run on the UI thread wherever they are sent from.
	 */
	public MainActivity() {
		normalMode = 3;
		alternateMode = 8;
		itemClickListener = new MenuItemClickListener(this);
		handler = new Handler(Looper.getMainLooper(), new MainHandlerCallback(this));
	}

	/**
	 * Static bridge that lets helper classes in this package reach the private status-bar updater.
	 */
	static void applyNetworkStatus(MainActivity activity, long flags) {
		activity.updateNetworkStatus(flags);
	}

	/**
	 * Hook for subclasses: returning true skips the whole default layout block of onCreate,
	 * including the toolbar, listeners, first-page choice, skin mode, crash reporter and touch
	 * account steps.
	 */
	protected boolean buildBottomButtons(){
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Intent intent = getIntent();
		if(intent != null) {
			Bundle bundle = intent.getExtras();
			if(bundle != null) {
				final String eventType = bundle.getString("EventType");
				// a cancel action relaunched from the recent apps list is ignored
				if(eventType != null && eventType.equals("Cancel_notify")
						&& (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
					// A start whose EventType is Cancel_notify cancels the notification id from
					// the extras (0 for the ongoing notification) and ends the whole process, so
					// none of the setup below runs.
					int notifyId = bundle.getInt("Cancel_notify", 0);
					NotificationManagerCompat.from(this).cancel(notifyId);
					finish();
					System.exit(0);
				}
			}
		}

		// Launch extras are taken only on a fresh start, so a re-created activity does not replay
		// its original intent.
		if(getIntent() != null && savedInstanceState == null){
			launchExtras = getIntent().getExtras();
		}

		if (savedInstanceState == null) {
			// The debug level is a string resource parsed as an int, so it must hold a number or
			// parseInt throws; a level above 0 selects host log level 3, otherwise 0.
			NetworkLogger.level = Integer.parseInt(getString(StringIds.debug_level));
			AppState.debugMode = Integer.parseInt(getString(StringIds.debug_level));
			if(TradeRegistry.hostCallbacks != null) {
				TradeRegistry.hostCallbacks.init(NetworkLogger.level > 0 ? 3 : 0);
				Logger.setLogLevel(TradeRegistry.hostCallbacks.getLevel());
			}
		}

		// The shared network manager is given the application context, which outlives this
		// activity.
		networkManager = NetworkManager.getInstance();
		networkManager.context = getApplicationContext();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			UserHandle myUserHandle = android.os.Process.myUserHandle();
			UserManager userManager = (UserManager) getApplicationContext().getSystemService(Context.USER_SERVICE);
			// 0 is the default user, other serial numbers are work profiles
			if (userManager != null && userManager.getSerialNumberForUser(myUserHandle) == 0L) {
			}
		}

		ConfigLoader.getSystemProperties(this);
		ConfigLoader.getMessageProperties(this);
		// Static state is restored before super.onCreate, so saved fragments re-created there find
		// AppInfo, AppState and the plug-in already set up; ads restart only when the saved state
		// had them enabled.
		if(savedInstanceState != null) {
			restoreState2(savedInstanceState);
			if(AppInfo.stateBundle.getBoolean(ConfigKeys.mdsEnable, false)) {
				AdsManager.getInstance().init(this);
				AdsManager.getInstance().scheduleCheck();
			}
		}

		super.onCreate(savedInstanceState);

		EncryptedPreferences sp = new EncryptedPreferences(this);
		sp.openDefault();
		// the display mode chosen on the mode page, kept across starts
		AppState.showMode = sp.getInt("ShowMode", AppState.showMode);

		// The Screen setting defaults to the SYSTEM_SETTING_DEFAULT_SCREEN system property, or
		// true when that is missing; onStop reads the same key with a default of false.
		if (sp.getBoolean2("Screen", Boolean.parseBoolean(ConfigLoader.getSystemProperties(this).getProperty("SYSTEM_SETTING_DEFAULT_SCREEN", "true")))) {
			AppHelper.runOnUiWithFlag(this, true);
		} else {
			AppHelper.runOnUiWithFlag(this, false);
		}

		// whether to add the main menu shortcut
		if(getResources().getBoolean(BoolRes.IsAddShortCut)){
			MainMenuHelper.checkShortcut(this);
		}

		if(!buildBottomButtons()){
			setContentView(LayoutIds.activity_main_2);
			Toolbar toolbarTop = (Toolbar) findViewById(ViewIds.activity_toolbar);
			setSupportActionBar(toolbarTop);
			// ActionBarViewListener watches views added to the toolbar; the default title, logo,
			// home and up items are all turned off.
			toolbarTop.setOnHierarchyChangeListener(new ActionBarViewListener(this));
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);//Hide default Logo
			getSupportActionBar().setDisplayUseLogoEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);

			networkStatusView = (NetworkStatusView) findViewById(ViewIds.network_status_bar);
			networkStatusView.setTextSize(
				DimensionTextUtility.scaleDp(
					this,
					18
				)
			);

			// Three connection hooks are wired here: a named network event listener, a status
			// listener submitted to the manager and a server message callback, each given this
			// activity so they share the connection fields declared above.
			networkManager.registerListener("MainNetworkListener", new NetworkEventListener(this));

			networkManager.submit(new ConnectStatusListener(this));

			networkManager.setMessageCallback(new ServerMessageCallback(this));

			// The activity becomes a push listener only when Wi-Fi is not connected at creation
			// time.
			if (!networkManager.isWifiConnected(this)) {
				networkManager.addPushListener(this);
			}

			AppState.startupFlag = false;
			AppState.hasAppWidget = getString(StringIds.has_app_widget).equals("Y");

			LinearLayout bottomMenu = (LinearLayout) findViewById(ViewIds.content_bottom_menu);
			// Show mode 3 takes the skin color; the FEA, FET and FE1 products are checked second,
			// so their opaque black wins over it.
			if(AppState.showMode == 3){
				bottomMenu.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA09));
			}
			if(AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1")){
				bottomMenu.setBackgroundColor(0xff000000);
			}

			setBottomMenuLayout(bottomMenu);

			if (savedInstanceState == null) {
				if(shouldShowCheckDialog()) {
					DateUtil.showCheckDialog(this);
				}
				String uniqueId = getString(StringIds.unique_id);
				// For these unique ids the selection manager is off; for others it is on unless
				// the cached offlinePushStatus is exactly "false", and registerGcm runs only when
				// it stays on.
				if(uniqueId.equals("CHT") || uniqueId.equals("FE1") ||
					uniqueId.equals("FEA") || uniqueId.equals("QMA") || uniqueId.equals("FED") || uniqueId.equals("TCC")) {
					SelectionManager.getInstance().setEnabled(false);
				}else{
					SelectionManager.getInstance().setEnabled(true);
					String offStatus = SqliteCacheUtility.getString(this,"offlinePushStatus");
					if(offStatus != null && offStatus.equals("false")){
						SelectionManager.getInstance().setEnabled(false);
					}
					if(SelectionManager.getInstance().isEnabled()) {
						MainMenuHelper.registerGcm(this);
					}
				}
				ChartConfig.appContext = getApplication();
				// A throwaway WebView supplies the user agent string.
				AppState.setUserAgent(new WebView(this).getSettings().getUserAgentString());
				// A missing package is ignored, leaving the package name and version fields as
				// they were.
				try {
					PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					AppState.setPackageName(packageInfo.packageName);
					AppState.setVersionName(packageInfo.versionName);
					AppState.setVersionCode(packageInfo.versionCode);
				} catch (PackageManager.NameNotFoundException e1) {
				}
				// When the risk agreement is enabled and not yet read, showExitDialog decides; its
				// default false lets the first page be shown anyway, while a subclass returning
				// true suppresses it here.
				boolean showRiskAgreement = getResources().getBoolean(BoolRes.IsShowTradeRiskAgreement);
				if(showRiskAgreement) {
					if (TradeRegistry.hostCallbacks.getCustomPreferences(this, "IsReadTradeRiskAgreement") == null) {
						showRiskAgreement = showExitDialog();
					} else {
						showRiskAgreement = false;
					}
				}
				// Products 100002, 100015 and 100016 go straight to login with carrier type 0. For
				// the rest: without the tele check, the carrier type comes from the cached charge
				// value (null or non-numeric becomes 0) and login follows; product 100003 opens
				// charge when isOnline is "0", else login; with IsShowCharge off, login with
				// carrier type 0; otherwise charge. Each page is opened with Back false.
				if (!showRiskAgreement) {
					if (AppState.productType != 100002 && AppState.productType != 100015
							&& AppState.productType != 100016) {
						if(!SessionState.isShowTele(this)){
							String charge = SqliteCacheUtility.getString(this,"charge");
							try {
								SessionState.setCarrierType(Integer.parseInt(charge));
							}catch(Exception e){
								SessionState.setCarrierType(0);
							}
							Bundle bundle = new Bundle();
							bundle.putBoolean("Back", false);
							EventNavigator.show(this, getSupportFragmentManager(), EnumSet.EventType.LOGIN_MANAGER, bundle, ViewIds.content_frame);
						}else if(AppState.productType == 100003){
							if(getString(StringIds.isOnline).equals("0")){
								Bundle bundle = new Bundle();
								bundle.putBoolean("Back", false);
								EventNavigator.show(this, getSupportFragmentManager(), EnumSet.EventType.CHARGE, bundle, ViewIds.content_frame);
							}else{
								Bundle bundle = new Bundle();
								bundle.putBoolean("Back", false);
								EventNavigator.show(this, getSupportFragmentManager(), EnumSet.EventType.LOGIN_MANAGER, bundle, ViewIds.content_frame);
							}
						}else if(!getResources().getBoolean(BoolRes.IsShowCharge)){
							SessionState.setCarrierType(0);
							Bundle bundle = new Bundle();
							bundle.putBoolean("Back", false);
							EventNavigator.show(this, getSupportFragmentManager(), EnumSet.EventType.LOGIN_MANAGER, bundle, ViewIds.content_frame);
						}else {
							Bundle bundle = new Bundle();
							bundle.putBoolean("Back", false);
							EventNavigator.show(this, getSupportFragmentManager(), EnumSet.EventType.CHARGE, bundle, ViewIds.content_frame);
						}
					} else {
						SessionState.setCarrierType(0);
						Bundle bundle = new Bundle();
						bundle.putBoolean("Back", false);
						EventNavigator.show(this, getSupportFragmentManager(), EnumSet.EventType.LOGIN_MANAGER, bundle, ViewIds.content_frame);
					}
				}
				// Runs after the first page is chosen; the default onTradeRiskChecked does
				// nothing.
				if(getResources().getBoolean(BoolRes.IsUseCheckServerStatusMechanism)) {
					onTradeRiskChecked(MainActivity.this);
				}
			}else {
				// Restored start: the route table saved in onSaveInstanceState is parsed back into
				// a map keyed by server type, and when the manager has no servers each type is
				// connected again.
				networkManager.parseRouteTable(
					savedInstanceState.getString("DratetoServerInfo")
				);
				serverInfos = networkManager.parseRouteTable(savedInstanceState.getString("DratetoServerInfo"));
				if(networkManager.getServers() == null) {
					for(String type : serverInfos.keySet()){
						networkManager.connect2(type);
					}
				}
				updateContentView();
				initBottomMenu();
				// The bottom menu's open state comes from the saved IsOpenBottom flag, which reads
				// as false when missing.
				boolean isOpenBottom = savedInstanceState.getBoolean("IsOpenBottom");
				setEnabled(isOpenBottom);

				if (ConfigLoader.isCommunityShareEnabled(this)) {
					showShareIcon();
				} else {
					hideShareIcon();
				}
			}
			// Skin mode is set for both fresh and restored starts; crash reporting is installed
			// only when isOnline is "1".
			AppState.setSkinMode(sp.getInt("SystemSettingTheme", ThemeDefaults.DEFAULT_SKIN));

			if (getString(StringIds.isOnline).equals("1")) {
				CrashReporter.install(this);
			}

			// Touch accounts stored under the host's encryption are decrypted and saved again with
			// CryptoUtil, keeping the third column as is; rows whose id or password decrypts to
			// empty are left alone. Runs only online, for a product other than 100003 or in demo
			// mode, and when the FingerTouch preference exists.
			if(AppState.isOnline && (AppState.productType != 100003 || AppState.isDemoMode)
					&& TradeRegistry.hostCallbacks.getCustomPreferences(this, "FingerTouch") != null) {
				FinanceDatabaseHelper fdh = new FinanceDatabaseHelper(this);
				ArrayList<String[]> datas = fdh.getTouchAccounts(AppState.getProdId());
				if (datas != null && datas.size() > 0) {
					for (String[] strings : datas) {
						String id = TradeRegistry.hostCallbacks.decrypt(strings[0]);
						String pwd = TradeRegistry.hostCallbacks.decrypt(strings[1]);
						if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(pwd)) {
							fdh.existsTouchInfo(strings[0], AppState.getProdId());

							fdh.saveTouchInfo(CryptoUtil.encryptString(id), CryptoUtil.encryptString(pwd), AppState.getProdId(), strings[2]);
						}
					}
				}
			}
		}
	}

	/**
	 * Hook returning whether the risk agreement dialog was shown; the default false means no
	 * dialog.
	 */
	public boolean showExitDialog(){
		return false;
	}

	/**
	 * Hook run on a fresh start when IsUseCheckServerStatusMechanism is set; empty by default.
	 */
	public void onTradeRiskChecked(Context context){

	}

	private void restoreState2(Bundle savedInstanceState){
		// Replaces the static AppInfo.stateBundle with the saved one, so this must run before
		// anything reads that bundle.
		AppInfo.stateBundle = savedInstanceState.getBundle("AppInfo");
		//Recover the parcelable object into formal ArrayList<STKItem> type.
		ArrayList<Bundle> compositeItems = AppInfo.stateBundle.getParcelableArrayList(ConfigKeys.compositeItem);
		if(compositeItems != null && compositeItems.size() > 0) {
			for (Bundle compositeItem : compositeItems) {
				ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
				ArrayList<String> items = compositeItem.getStringArrayList(ConfigKeys.compositeItemDatas);
				for (int i = 0; i < items.size(); i++) {
					STKItem stkItem = new STKItem();
					// Each saved entry is "code,name,marketType"; for example "A1,Alpha,01" gives
					// code A1, name Alpha and market type 01, while an entry with fewer than three
					// fields throws. The rebuilt list goes back under KEY_ITEM_SET, the key
					// onSaveInstanceState strips.
					String[] temp = items.get(i).split(",");
					stkItem.code = temp[0];
					stkItem.name = temp[1];
					stkItem.marketType = temp[2];
					itemSet.add(stkItem);
				}
				compositeItem.putParcelableArrayList(ConfigKeys.KEY_ITEM_SET, itemSet);
			}
		}
		AppState.fromBundle(savedInstanceState.getBundle("CommonInfo"));
		// Plug-in state and host log levels are restored only for an online session, matching the
		// save side, which adds plug-in data only when online.
		if(AppState.isOnline) {
			TradeRegistry.plugin.onSaveState(savedInstanceState);
			NetworkManager.getInstance().debug = AppState.debugMode > 0;
			TradeRegistry.hostCallbacks.init(AppState.debugMode > 0 ? 3 : 0);
			Logger.setLogLevel(TradeRegistry.hostCallbacks.getLevel());
		}
		IpSettingPage.init(this);
		DeviceInfo.fromBundle(savedInstanceState.getBundle("PhoneInfo"));
		PhoneInfo.fromBundle(savedInstanceState.getBundle("MobileAuth"));
		NetworkLogger.level = AppState.debugMode;
		CustomStockUtility.setData((CustomStockData) savedInstanceState.getParcelable("CustomStockData"));
		CustomStockUtility.getData(this);
		AppInfo.restoreState(savedInstanceState.getBundle("AppInfo_data"));
		lastTime = savedInstanceState.getLong("LastTime");
		NetworkManager.getInstance().restoreState(savedInstanceState);
		// The plug-in is reinitialized last, after network and stock data are back in place.
		if(TradeRegistry.settings.isPluginEnabled()) {
			TradeRegistry.plugin.reinitialize(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Removing KEY_ITEM_SET changes the live AppInfo.stateBundle too, leaving only the string
		// entries in the saved bundle; onStart and restoreState2 rebuild the item lists from them.
		super.onSaveInstanceState(outState);
		//clean data
		if(AppInfo.stateBundle.containsKey(ConfigKeys.compositeItem)){
			ArrayList<Bundle> compositeItems = AppInfo.stateBundle.getParcelableArrayList(ConfigKeys.compositeItem);
			if(compositeItems.size() > 0) {
				for (Bundle compositeItem : compositeItems) {
					compositeItem.remove(ConfigKeys.KEY_ITEM_SET);
				}
			}
		}
		outState.putBundle("AppInfo", AppInfo.stateBundle);
		outState.putBundle("CommonInfo", AppState.toBundle());
		outState.putBundle("PhoneInfo", DeviceInfo.toBundle());
		outState.putBundle("MobileAuth", PhoneInfo.toBundle());
		if(AppState.isOnline) {
			outState = TradeRegistry.plugin.buildBundle(outState);
		}
		// The route table is saved only when serialization yields a value; the restored branch of
		// onCreate reads it back under the same key.
		String routeTableJson = networkManager.serializeRouteTable();
		if (routeTableJson != null) {
			if (NetworkLogger.level > 0) {
				NetworkLogger.log("SaveServerIP==" + String.valueOf(routeTableJson));
			}
			outState.putString("DratetoServerInfo", String.valueOf(routeTableJson));
		}

		outState.putInt("ChartVersionType", ChartConfig.unsetValue);
		outState.putParcelable("CustomStockData", CustomStockUtility.getCachedData(this));
		outState.putBundle("AppInfo_data", AppInfo.saveState());
		outState.putLong("LastTime", lastTime);
		outState.putBundle("NetWorkManager", NetworkManager.getInstance().saveState());
	}

	@Override
	public void onStart() {
		super.onStart();
		// resume compositeItem
		ArrayList<Bundle> compositeItems = AppInfo.stateBundle.getParcelableArrayList(ConfigKeys.compositeItem);
		if(compositeItems != null && compositeItems.size() > 0) {
			for (Bundle compositeItem : compositeItems) {
				ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
				ArrayList<String> items = compositeItem.getStringArrayList(ConfigKeys.compositeItemDatas);
				for (int i = 0; i < items.size(); i++) {
					STKItem stkItem = new STKItem();
					String[] temp = items.get(i).split(",");
					stkItem.code = temp[0];
					stkItem.name = temp[1];
					stkItem.marketType = temp[2];
					itemSet.add(stkItem);
				}
				compositeItem.putParcelableArrayList(ConfigKeys.KEY_ITEM_SET, itemSet);
			}
		}
		// In flow state 3 only the network timer is reset; otherwise onNetworkChanged gets true,
		// whether status is at least 2, and a reconnect flag that only connect types 8 and 3 take
		// from the environment (false in the other cases).
		if(FlowManager.getInstance().isState(3)){
			NetworkManager.getInstance().resetTimer();
		}else if(TradeRegistry.environment != null) {
			int type = TradeRegistry.environment.getConnectType();
			if(type != 8 && type != 3) {
				connectServer(true, AppState.getStatus() >= 2, false);
			}else{
				connectServer(true, AppState.getStatus() >= 2, TradeRegistry.environment.isReconnect());
			}
		}else {
			connectServer(true, AppState.getStatus() >= 2, false);
		}
		// Coming back to the front removes the background notification posted by onStop.
		cancelOngoingNotification();
	}

	/**
	 * Thin wrapper over onNetworkChanged; onStart passes true as the first argument and onStop
	 * passes false.
	 */
	private void connectServer(boolean b, boolean b1, boolean b2){
		NetworkManager.getInstance().onNetworkChanged(b, b1, b2);
	}

	@Override
	protected void onDestroy() {
		// Stops observing, sets status -1, shuts down the network manager, removes the ongoing
		// notification and turns auto login back on, as onStop does.
		super.onDestroy();
		AppInfo.observers.removeObserver(this, EnumSet.ObserverType.NOTIFICATION_RECEIVER);
		AppState.setStatus(-1);
		NetworkManager.getInstance().destroy();
		cancelOngoingNotification(); //remove StatusBar notification
		TradeRegistry.settings.setAutoLogin(true);
	}

	@Override
	protected void onResume() {
		// Releases any Wi-Fi lock taken in onStop and starts observing notification events;
		// onPause removes the observer, so such events reach this activity only while it is
		// resumed.
		AppHelper.setWifiLock(this, false);
		AppInfo.observers.addObserver(this, EnumSet.ObserverType.NOTIFICATION_RECEIVER);
		super.onResume();
		// the trade plug-in works with the activity in front (its login, dialogs and pages)
		TradeRegistry.plugin.onResume(this);
		// isFront is cleared in onPause, so this runs on the first resume after each pause. The
		// handlers run in this order because handleWidgetIntent reads launchExtras before
		// handleLaunchExtras dispatches and clears it; with no network nothing is handled and the
		// extras wait for a later resume.
		if (AppState.isFront == false) {
			AppState.isFront = true;
			if (AppHelper.isNetworkAvailable(this)) {
				handleSchemeIntent();
				handleWidgetIntent();
				handleLaunchExtras();
			} else if (FlowManager.getInstance().getState() == 6) {
			}
		}
		BehaviorUtility.getInstance().init(this);
		// The flag is cleared first, so the lite check runs once each time the flag is set; it
		// runs only for carrier type 1, product CHT and a non-Wi-Fi connection, and its result is
		// applied only when valid.
		if(NetworkManager.getInstance().isFlag() && SessionState.isKeepLogin()){
			NetworkManager.getInstance().setFlag(false);
			boolean isWifi = AppHelper.isWifiConnected(this);
			if(SessionState.getCarrierType() == 1 && AppState.prodId.equals("CHT") && !isWifi ) {
				if(NetworkLogger.level > 0) {
					NetworkLogger.log("LITE = " + (isWifi ? false : true));
				}
				LiteCheckRequest request = new LiteCheckRequest();
				request.setParams(Build.VERSION.RELEASE, Build.DEVICE, this);
				ResultInfo result = request.execute();
				if (result != null && result.isValid()) {
					result.apply();
				}
			}
		}

		// Runs last, using the sync time that checkAutoLogout compares against the chosen timeout.
		checkAutoLogout();
	}

	@Override
	public void onPause() {
		// Pairs with onResume: stops observing, marks the app as not in front so the next resume
		// handles intents again, and sends the collected behavior events.
		super.onPause();
		AppInfo.observers.removeObserver(this, EnumSet.ObserverType.NOTIFICATION_RECEIVER);
		AppState.isFront = false;
		BehaviorUtility.getInstance().sendEvents();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Decides what to keep alive in the background. With the Screen setting on and the screen
		// off, only a Wi-Fi lock is taken; with the screen off, sound on, the custom list showing
		// and at least one flagged record in the current group, the lock is taken too. Otherwise
		// the lock is released, the connection is told the app left the front and the ongoing
		// notification is posted.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
			isScreenOn = pm.isInteractive();
		} else {
			isScreenOn = pm.isScreenOn();
		}
		EncryptedPreferences sp = new EncryptedPreferences(this);
		sp.openDefault();
		boolean needKeepWake = sp.getBoolean2("Screen", false);
		// The current group id is cached under GID_<prodId>_<uniqueId>; with no group the flagged
		// count is 0.
		final String actType = SqliteCacheUtility.getString(this, "GID_" + AppState.prodId + "_" + AppState.uniqueId);
		int listOnAlert = actType == null ? 0 : MessageRecordUtil.countFlaggedRecords(this, actType);
		if(needKeepWake && !isScreenOn){
			AppHelper.setWifiLock(this, true);
		} else {
			if(!isScreenOn && AppState.isSoundPlayOn && AppInfo.stateBundle.getBoolean("IS_CUSTOM") && listOnAlert > 0){
				AppHelper.setWifiLock(this, true);
			}else {
				AppHelper.setWifiLock(this, false);
				connectServer(false, AppState.getStatus() >= 2, false);
				showOngoingNotification(); // create Ongoing notification
			}
		}
		// Turns auto login back on and records when the app left the front.
		TradeRegistry.settings.setAutoLogin(true);
		TradeRegistry.settings.setTimestamp(System.currentTimeMillis());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the activity intent so later getIntent calls in the resume handlers see the new
		// one, and replaces any held launch extras with its extras.
		setIntent(intent);
		launchExtras = null;
		if(intent != null){
			launchExtras = intent.getExtras();
			hasEventIntent = launchExtras != null;
		}
	}

	/**
	 * Notifications and their pending intents target this class through this method.
	 */
	public Intent createSelfIntent() {
		return new Intent(this, MainActivity.class);
	}

	@Override
	public Fragment findFragment(String fragmentName) {
		return null;
	}

	@Override
	public EnumSet.EventType getEventType(String eventTypeName){
		return EnumSet.EventType.CUSTOM_FUNCTION;
	}

	@Override
	public Fragment getTopFragment() {
		// Returns a new Menu fragment on each call.
		return new Menu();
	}

	@Override
	public boolean processRequest(
		String eventType, String functionEvent, Bundle eventData
	) {
		// Default handles no request.
		return false;
	}

	@Override
	public void bindLayout(LinearLayout layout, String message) {
		// Fills the given layout with three vertical parts weighted 2:7:1: an empty spacer, a logo
		// frame holding the message text, and a version frame. Sizes derive from the screen width;
		// for a width of 1080 the non-CHT logo is 648 by 181 pixels (0.6 and 0.6 × 0.28 of the
		// width) and the CHT logo 648 by 648.
		int screenWidth = (int) DimensionTextUtility.getScreenWidth(this);
		if (AppState.prodId.equals("CHT")) {
			layout.setBackgroundColor(-16746816);
		} else {
			layout.setBackgroundResource(DrawableRes.logo);
		}
		layout.addView(new View(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2.0F));
		FrameLayout logoFrame = new FrameLayout(this);
		if (AppState.productType == 100004 || AppState.productType == 100002
				|| AppState.productType == 100015 || AppState.prodId.equals("CHT")) {
			ImageView logoView = new ImageView(this);
			if (AppState.productType == 100015) {
				logoView.setBackgroundDrawable(getResources().getDrawable(DrawableRes.tv_title_logo));
			} else {
				logoView.setBackgroundDrawable(getResources().getDrawable(DrawableRes.logo_title));
			}
			if (AppState.prodId.equals("CHT")) {
				logoFrame.addView(logoView, new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
			} else {
				// Gravity 49 is TOP (48) plus CENTER_HORIZONTAL (1), the same placement as the CHT
				// branch.
				logoFrame.addView(logoView, new FrameLayout.LayoutParams((int) (screenWidth * 0.6), (int) (screenWidth * 0.6 * 0.28), 49));
			}
		}
		TextView messageView = new TextView(this);
		messageView.setId(1100);
		messageView.setTextColor(Color.WHITE);
		if (AppState.prodId.equals("FEA") || AppState.prodId.equals("FET") || AppState.prodId.equals("FE1")) {
			messageView.setTextColor(Color.BLACK);
		}
		// The message sits at the lower left of the logo frame.
		messageView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		// The unit is pixels, because scaleDp already returns pixels.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this, 18));
		messageView.setText(message);
		// The message is capped at four lines; it is white, or black for the FEA, FET and FE1
		// products.
		messageView.setMaxLines(4);
		logoFrame.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		layout.addView(logoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 7.0F));
		LinearLayout versionLayout = new LinearLayout(this);
		// bottomSize is a quarter of the screen width; for 1080 the bottom logo is 270 by 175
		// pixels and the version text shares that height.
		int bottomSize = (int) (screenWidth * 0.25);
		FrameLayout versionFrame = new FrameLayout(this);
		if (AppState.productType == 100004) {
			ImageView bottomLogo = new ImageView(this);
			bottomLogo.setTag("BottomLogo");
			bottomLogo.setBackgroundResource(DrawableRes.bottom_logo);
			versionLayout.addView(bottomLogo, new LinearLayout.LayoutParams(bottomSize, (int) (bottomSize * 0.65)));
			TextView versionView = new TextView(this);
			versionView.setTextColor(getResources().getColor(ColorRes.version_color));
			versionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this, 16));
			versionView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// The version shows as name/code, for example 2.1/35.
			versionView.setText(AppState.getVersionName() + "/" + AppState.getVersionCode());
			versionLayout.addView(versionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (bottomSize * 0.65)));
			versionFrame.addView(versionLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		} else {
			TextView versionView = new TextView(this);
			versionView.setTextColor(getResources().getColor(ColorRes.version_color));
			versionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(this, 16));
			versionView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
			versionView.setText(AppState.getVersionName() + "/" + AppState.getVersionCode());
			versionLayout.addView(versionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			versionFrame.addView(versionLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		}
		layout.addView(versionFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
	}

	private void handleSchemeIntent() {
		// Takes a scheme URI once: the plug-in turns it into a path URL, which goes to settings
		// with its action query parameter, and the intent data is cleared so a later resume does
		// not handle it again. A pending URL, from this or an earlier intent, starts trade order
		// handling unless the host is hidden; isSchemeDisabled turns all of this off.
		if (!isSchemeDisabled()) {
			if (getIntent() != null && getIntent().getScheme() != null && getIntent().getData() != null) {
				String schemeUrl = TradeRegistry.plugin.getPathFromUri(getIntent().getData());
				AppInfo.schemeUrl = schemeUrl;
				String action = Uri.parse(schemeUrl).getQueryParameter("DratetoAction");
				TradeRegistry.settings.setServer(action);
				TradeRegistry.settings.setSchemeUrl(schemeUrl);
				getIntent().setData(null);
			}
			if (TradeRegistry.settings.getPendingSchemeUrl() != null && !TradeRegistry.settings.getPendingSchemeUrl().equals("")
					&& !TradeRegistry.hostCallbacks.isHostHidden(this)) {
				AppHelper.handleTradeOrder(this, this, true);
			}
		}
	}

	private void handleWidgetIntent() {
		// Clears the three widget targets first so values from an earlier launch do not linger,
		// then reads the Action extra, preferring held launch extras over the current intent's.
		// Each action stores its targets in AppInfo; a missing or unknown action leaves them null.
		// The group list action is compared with the INTENT_ACTION_GROUP_LIST message property
		// rather than a fixed string.
		AppInfo.appWidgetIdCode = null;
		AppInfo.appWidgetMarketType = null;
		AppInfo.appWidgetGroupId = null;
		if (getIntent() != null) {
			Bundle extras = getIntent().getExtras();
			if (launchExtras != null) {
				extras = launchExtras;
			}
			if (extras != null) {
				String action = extras.getString("Action", null);
				if (action != null) {
					Properties properties = ConfigLoader.getMessageProperties(this);
					if (action.equals("com.drateto.appwidget.action.STK_DETAIL")) {
						parseProductInfo(extras);
					} else if (action.equals(properties.get("INTENT_ACTION_GROUP_LIST"))) {
						AppInfo.appWidgetGroupId = extras.getString("gid");
					} else if (action.equals("com.drateto.appwidget.action.EDGE_STK_DETAIL")) {
						AppInfo.appWidgetIdCode = extras.getString("code");
					} else if (action.equals("com.drateto.appwidget.action.EDGE_NEWS")) {
						AppInfo.appWidgetEventType = extras.getString("EventType");
					} else if (action.equals("com.drateto.appwidget.action.NEW_GROUP_LIST")) {
						if (extras.containsKey("EventType")) {
							AppInfo.isEnterToCustom = true;
							AppInfo.appWidgetEventType = extras.getString("EventType");
							if (extras.containsKey("gid")) {
								AppInfo.defaultGid = extras.getString("gid");
							}
						}
					} else if (action.equals("com.drateto.appwidget.action.NEW_STK_DETAIL")) {
						AppInfo.isWidgetToDetail = true;
						if (extras.containsKey("gid")) {
							AppInfo.defaultGid = extras.getString("gid");
						}
						saveStockPosition(extras);
						AppInfo.allData = extras.getString("stkData");
					} else if (action.equals("com.drateto.appwidget.action.ADD_CUSTOM")
							&& extras.containsKey("EventType")) {
						AppInfo.appWidgetShowAddCustomList = true;
						AppInfo.appWidgetEventType = extras.getString("EventType");
						if (extras.containsKey("gid")) {
							AppInfo.defaultGid = extras.getString("gid");
						}
						AppInfo.allData = extras.getString("stkData");
						// The add-custom action also fills mItemSet for the chosen group from the
						// widget's stock data.
						parseStockList(AppInfo.allData, mItemSet);
					}
				}
			}
		}
	}

	private void parseProductInfo(Bundle bundle) {
		String productInfo = bundle.getString("productInfo");
		// Takes stk.sid from the productInfo JSON; any failure, including missing keys or no
		// productInfo, falls back to code POW00 with market type 01.
		try {
			AppInfo.appWidgetIdCode = new JSONObject(productInfo).getJSONObject("stk").getString("sid");
		} catch (Exception e) {
			e.printStackTrace();
			AppInfo.appWidgetIdCode = "POW00";
			AppInfo.appWidgetMarketType = "01";
		}
	}

	private void handleLaunchExtras() {
		// Dispatches the held extras and drops them, so the same event is not replayed on the next
		// resume.
		if (launchExtras != null) {
			handleEventBundle(launchExtras);
			launchExtras = null;
		}
	}

	@Override
	public void onStatus(String path, String message) {
		// A notifiable push message refreshes an open custom list in place; otherwise it becomes a
		// system notification that reopens this activity.
		Bundle bundle = NotificationHelper.parseMessage(this, message);
		if (NotificationHelper.isNotifiable(this, bundle)) {
			if (AppInfo.stateBundle.getBoolean("IS_CUSTOM", false)) {
				refreshCurrentFragment();
			} else {
				NotificationHelper.showNotification(this, createSelfIntent(), bundle);
			}
		}
	}

	@Override
	public void onData(String a, String b, byte[] data){
	}

	private void refreshCurrentFragment() {
		// The fragment is looked up on the calling thread but handled by FragmentResultRunnable on
		// the UI thread; nothing happens when the content frame is empty.
		Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
		if (fragment != null) {
			runOnUiThread(new FragmentResultRunnable(this, fragment));
		}
	}

	/**
	 * Hook; the default false keeps scheme handling on.
	 */
	public boolean isSchemeDisabled() {
		return false;
	}

	private void saveStockPosition(Bundle bundle) {
		AppInfo.widgetCustomPos = bundle.getInt("position");
	}

	private void parseStockList(String allData, ArrayList<STKItem> itemSet) {
		// Rebuilds itemSet for the default group. JSON entries give a sid-to-name map; when the
		// group has stocks, items follow group order, named from the map where possible, and their
		// codes are joined with trailing commas. For group [A, B] with only A named Alpha, the
		// items are A/Alpha and an unnamed B, and appWidgetIdCode becomes "A,B,". Without group
		// stocks, items come in JSON order and appWidgetIdCode is empty.
		itemSet.clear();
		String[] allStockAry = CustomStockUtility.getGroupStocks(this, AppInfo.defaultGid);
		HashMap<String, String> stkData = new HashMap<>();
		try {
			JSONArray jsonArray = new JSONObject(allData).getJSONArray("stk");
			StringBuilder codeStr = new StringBuilder();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jos = jsonArray.getJSONObject(i);
				stkData.put(jos.optString("sid", ""), jos.optString("n", ""));
			}
			if (allStockAry != null) {
				for (int i = 0; i < allStockAry.length; i++) {
					STKItem item = new STKItem();
					if (stkData.containsKey(allStockAry[i])) {
						item.code = allStockAry[i];
						item.name = stkData.get(allStockAry[i]);
					} else {
						item.code = allStockAry[i];
					}
					codeStr.append(allStockAry[i]).append(",");
					itemSet.add(item);
				}
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jos = jsonArray.getJSONObject(i);
					STKItem item = new STKItem();
					item.code = jos.optString("sid", "");
					item.name = jos.optString("n", "");
					itemSet.add(item);
				}
			}
			AppInfo.appWidgetIdCode = codeStr.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			AppInfo.appWidgetIdCode = "POW00";
			AppInfo.appWidgetMarketType = "01";
		}
	}

	public void handleEventBundle(Bundle extras) {
		// Central dispatcher for launch extras and observer events; interceptEvent sees each
		// bundle first, even a null one. Most page events need status at least 2; below that they
		// are stored in AppInfo or ConfigKeys.alertTempData, or only prepared. Pages open by
		// passing a FunctionType/FunctionEvent bundle, with a Config bundle, to restoreState.
		if (interceptEvent(extras)) {
			return;
		}
		if (extras == null) {
			return;
		}
		String eventType = extras.getString("EventType");
		if (eventType == null) {
			return;
		}
		hasEventIntent = true;

		if (eventType.equals("CheckCustomList")) {
			// A custom-list alert refreshes the list in place only when the custom list is open,
			// the alerted code is in the current group and the list mode is 0 or 4; otherwise it
			// becomes a system notification. The push data is stored either way.
			int listOnAlert = CustomStockUtility.countStock(
				this,
				SqliteCacheUtility.getString(this, "GID_" + AppState.prodId + "_" + AppState.uniqueId),
				extras.getString("ITEM_CODE")
			);
			NotificationHelper.storePushData(extras);
			EncryptedPreferences sp = new EncryptedPreferences(this);
			sp.openDefault();
			int sort = sp.getInt("FinanceListMode", 0);

			if (AppInfo.stateBundle.getBoolean("IS_CUSTOM") && listOnAlert > 0 && (sort == 0 || sort == 4)) {
				refreshCurrentFragment();
			} else {
				NotificationHelper.showNotification(this, createSelfIntent(), extras);
			}
		}else if (eventType.equals("CheckCustomList2")) {
			if(AppInfo.stateBundle.getBoolean("IS_CUSTOM")) {
				refreshCurrentFragment();
			}
		}else if(eventType.equals("MailDC")) {
			// LOGIN defaults to true and then needs status 2 to open the message detail; with
			// LOGIN false, status 1 is enough. Otherwise the whole event is kept in alertTempData.
			if(extras.getBoolean("LOGIN", true)) {
				if (AppState.getStatus() >= 2) {
					Bundle data = new Bundle();
					data.putString("FunctionType", "EventManager");
					data.putString("FunctionEvent", "PersonalMessageDetail");
					Bundle config = new Bundle();
					config.putString("Act", extras.getString("TYPE"));
					config.putString("Sn", extras.getString("SN"));
					config.putBoolean("BackToMessageList", true);
					data.putBundle("Config", config);
					restoreState(data);
				} else {
					AppInfo.stateBundle.putBundle(ConfigKeys.alertTempData, extras);
				}
			}else if (AppState.getStatus() >= 1) {
				Bundle data = new Bundle();
				data.putString("FunctionType", "EventManager");
				data.putString("FunctionEvent", "PersonalMessageDetail");
				Bundle config = new Bundle();
				config.putString("Act", extras.getString("TYPE"));
				config.putString("Sn", extras.getString("SN"));
				config.putBoolean("BackToMessageList", true);
				data.putBundle("Config", config);
				restoreState(data);
			} else {
				AppInfo.stateBundle.putBundle(ConfigKeys.alertTempData, extras);
			}
		} else if (eventType.equals("StockDetail")) {
			if (AppState.getStatus() >= 2) {
				// Back is decided from the stack depth before any popping: with more than one
				// entry the detail page gets a back action.
				boolean back = getSupportFragmentManager().getBackStackEntryCount() > 1;
				boolean isExist = false;
				for (int i=0; i < getSupportFragmentManager().getBackStackEntryCount(); i++){
					if(getSupportFragmentManager().getBackStackEntryAt(i).getName() !=  null
						&& getSupportFragmentManager().getBackStackEntryAt(i).getName().equals(EnumSet.EventType.STOCK_DETAIL.name())) {
						isExist = true;
						break;
					}
				}
				// The detail page is always opened in portrait.
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				if (isExist) {
					// POP_BACK_STACK_INCLUSIVE removes the existing detail entry
					// itself as well as everything above it.
					getSupportFragmentManager().popBackStackImmediate(EnumSet.EventType.STOCK_DETAIL.name(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				} else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
					// With a single entry and no detail page, that entry is removed before the new
					// detail is added.
					getSupportFragmentManager().popBackStackImmediate();
				}
				// A plain event opens one item built from its code at position 0; a new-widget
				// event reuses mItemSet from the widget's stock data, opens at the saved widget
				// position and clears appWidgetIdCode.
				if (!extras.containsKey("newWidgetToDetail")) {
					STKItem stkItem = new STKItem();
					stkItem.code = extras.getString("code");
					Bundle data = new Bundle();
					data.putString("FunctionType", "EventManager");
					data.putString("FunctionEvent", "StockDetail");
					Bundle config = new Bundle();
					ArrayList<STKItem> itemSet = new ArrayList<STKItem>();
					itemSet.add(stkItem);
					config.putBoolean("Back", back);
					config.putParcelableArrayList("ItemSet", itemSet);
					config.putInt("ItemPosition", 0);
					data.putBundle("Config", config);
					restoreState(data);
				} else {// 新的widget點入stock detail

					saveStockPosition(extras);
					parseStockList(AppInfo.allData, mItemSet);

					AppInfo.appWidgetIdCode = null;

					Bundle data = new Bundle();
					data.putString("FunctionType", "EventManager");
					data.putString("FunctionEvent", "StockDetail");
					Bundle config = new Bundle();
					config.putBoolean("Back", back);
					config.putParcelableArrayList("ItemSet", mItemSet);
					config.putInt("ItemPosition", AppInfo.widgetCustomPos);
					data.putBundle("Config", config);
					restoreState(data);
				}
			} else {
				// Below status 2 only the position and the item list are prepared; no detail page
				// is opened.
				saveStockPosition(extras);
				parseStockList(AppInfo.allData, mItemSet);
			}
		} else if (eventType.equals("NewsFrame")) {
			if (AppState.getStatus() >= 2) {
				Bundle data = new Bundle();
				data.putString("FunctionType", "EventManager");
				data.putString("FunctionEvent", "NewsFrame");
				Bundle config = new Bundle();
				config.putBoolean("Back", false);
				data.putBundle("Config", config);
				restoreState(data);
			} else {
				AppInfo.appWidgetEventType = eventType;
			}
		}	else if (eventType.equals("FinanceListEditManager")) {
			if (AppState.getStatus() >= 2) {
				// Builds the edit page config: group id and name, the group's codes and a bundle
				// of parsed items keyed by code, where a repeated code keeps only its last item.
				// Nothing happens below status 2.
				parseStockList(AppInfo.allData, mItemSet);
				Bundle b = new Bundle();
				b.putBoolean("Back", true);
				// pass group names
				Bundle groupInfo = CustomListManager.buildNameBundle(
					this,
					EnumSet.CustomListType.ALL
				);
				String[] stkList = CustomStockUtility.toBundle(this).getStringArray(AppInfo.defaultGid);
				Bundle data = new Bundle();
				data.putString("FunctionType", "EventManager");
				data.putString("FunctionEvent", "FinanceListEditManager");
				b.putString("Gid", AppInfo.defaultGid);
				b.putString("GroupName", groupInfo.getString(AppInfo.defaultGid));
				b.putStringArray("GroupItemCode", stkList);

				Bundle stockDatas = new Bundle();
				if (mItemSet !=  null) {
					for (int i = 0; i < mItemSet.size(); i++) {
						stockDatas.putParcelable(mItemSet.get(i).code, mItemSet.get(i));
					}
				}
				b.putParcelable("GroupItemData", stockDatas);
				data.putBundle("Config", b);
				restoreState(data);
			}
		} else if (eventType.equals("FinanceListManager")) {
			if (AppState.getStatus() >= 2) {
				// A given gid becomes the current group in the cache. Each branch opens the list
				// in custom mode; Back is false when the custom list is already showing and true
				// otherwise. Below status 2 the event type is stored in AppInfo.
				if(extras.containsKey("gid")) {
					if(AppInfo.stateBundle.getBoolean("IS_CUSTOM")) {
						String gid = extras.getString("gid");
						SqliteCacheUtility.putString(this, "GID_" + AppState.prodId + "_" + AppState.uniqueId, gid);
						Bundle data = new Bundle();
						data.putString("FunctionType", "EventManager");
						data.putString("FunctionEvent", "FinanceListManager");
						Bundle config = new Bundle();
						config.putBoolean("Custom", true);
						config.putBoolean("Back", false);
						data.putBundle("Config", config);
						restoreState(data);
					}else{
						String gid = extras.getString("gid");
						SqliteCacheUtility.putString(this, "GID_" + AppState.prodId + "_" + AppState.uniqueId, gid);
						Bundle data = new Bundle();
						data.putString("FunctionType", "EventManager");
						data.putString("FunctionEvent", "FinanceListManager");
						Bundle config = new Bundle();
						config.putBoolean("Custom", true);
						config.putBoolean("Back", true);
						data.putBundle("Config", config);
						restoreState(data);

					}
				}else if (AppInfo.stateBundle.getBoolean("IS_CUSTOM")) {
					Bundle data = new Bundle();
					data.putString("FunctionType", "EventManager");
					data.putString("FunctionEvent", "FinanceListManager");
					Bundle config = new Bundle();
					config.putBoolean("Custom", true);
					config.putBoolean("Back", false);
					data.putBundle("Config", config);
					restoreState(data);
				} else {
					Bundle data = new Bundle();
					data.putString("FunctionType", "EventManager");
					data.putString("FunctionEvent", "FinanceListManager");
					Bundle config = new Bundle();
					config.putBoolean("Custom", true);
					config.putBoolean("Back", true);
					data.putBundle("Config", config);
					restoreState(data);
				}
			} else {
				AppInfo.appWidgetEventType = eventType;
			}
		} else if (eventType.equals("Cancel_notify")) {
			// Same step as the start-up check in onCreate, reached through an event bundle:
			// cancels the id and ends the process.
			int notifyId = extras.getInt("Cancel_notify", 0);
			NotificationManagerCompat manager = NotificationManagerCompat.from(this);
			manager.cancel(notifyId);
			finish();
			System.exit(0);
		}
		else if (eventType.equals("OfficialAccountNotification")) {
			getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
			// Posts a notification only when the shared component is missing or not alive; tapping
			// it relaunches with EventType OfficialAccount and the channel, handled by the next
			// branch. Request code and notification id 49 let a newer message replace the older
			// one along with its extras.
			boolean isAlive = false;
			if(AppState.sharedComponent != null){
				isAlive = AppState.sharedComponent.isAlive();
			}

			if (isAlive == false) {
				NotificationManagerCompat manager = NotificationManagerCompat.from(this);
				Intent appIntent = createSelfIntent();
				Bundle bundle = new Bundle();
				bundle.putString("EventType", "OfficialAccount");
				bundle.putString("Channel", extras.getString("Channel"));
				appIntent.putExtras(bundle);
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 49,
					appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				int sicon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_ic_alert_icon : DrawableRes.ic_alert_on;
				long now = System.currentTimeMillis();
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
				builder.setSmallIcon(sicon)
					.setTicker("官方帳號")
					.setWhen(now)
					.setContentTitle("官方帳號")
					.setContentText(extras.getString("Message"))
					.setContentIntent(pendingIntent)
					.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
				RemoteViews notificationLayout = new RemoteViews(getPackageName(), LayoutIds.notification_alert_v2);
				int icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_icon : DrawableRes.icon;
				notificationLayout.setImageViewResource(ViewIds.image_delete_action, icon);
				notificationLayout.setTextViewText(ViewIds.text_type, "官方帳號");
				notificationLayout.setTextViewText(ViewIds.text_date, extras.getString("Time"));
				notificationLayout.setTextViewText(ViewIds.text_title, extras.getString("Message"));
				builder.setContent(notificationLayout);
				Notification notification = builder.build();
				manager.notify(49, notification);
			}
		} else if (eventType.equals("OfficialAccount")) {
			// With status 2 and a channel, the bottom part is disabled, the action bar hidden and
			// the channel opened in the content frame; below status 2 the event is kept in
			// alertTempData.
			if (AppState.getStatus() >= 2) {
				if(extras.containsKey("Channel")) {
					Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
					String channel = extras.getString("Channel");
					setEnabled(false);
					if(getSupportActionBar() != null){
						getSupportActionBar().hide();
					}
					if(AppState.sharedComponent != null) {
						AppState.sharedComponent.openChannel(fragment.getActivity(), extras, ViewIds.content_frame, channel);
					}
				}
			} else {
				AppInfo.stateBundle.putBundle(ConfigKeys.alertTempData, extras);
			}
		}
	}

	/**
	 * Hook returning true to consume an event before default handling; it may receive null.
	 */
	protected boolean interceptEvent(Bundle data){
		return false;
	}

	@Override
	public void onNotify(EnumSet.ObserverType type, Bundle bundle, Bundle extra) {
		// Only NOTIFICATION_RECEIVER events are dispatched; other types are ignored.
		if (type == EnumSet.ObserverType.NOTIFICATION_RECEIVER) {
			handleEventBundle(bundle);
		}
	}

	private void showOngoingNotification() {
		// Posts the background notification under id 0, which cancelOngoingNotification removes.
		// It is built once and cached; tapping it opens this activity with EventType StatusBar,
		// and its close action sends Cancel_notify with id 0, which onCreate or handleEventBundle
		// answer by cancelling it and ending the process. Android O and later need a channel,
		// handled separately.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			showOngoingNotificationWithChannel();
		} else {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (ongoingNotification == null) {
				Intent appIntent = createSelfIntent();
				Bundle bundle = new Bundle();
				bundle.putString("EventType", "StatusBar");
				appIntent.putExtras(bundle);
				appIntent.putExtra("BundleData", bundle);
				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
				builder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_icon : DrawableRes.icon);
				builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableRes.icon));
				builder.setContentTitle(getString(StringIds.app_name));
				builder.setContentText(getString(StringIds.app_name)
						+ ConfigLoader.getMessageProperties(this).getProperty("PROCESSING"));
				builder.setContentIntent(pendingIntent);
				builder.setAutoCancel(false);
				builder.setOngoing(true);
				Intent cancelIntent = createSelfIntent();
				Bundle cancelBundle = new Bundle();
				cancelBundle.putString("EventType", "Cancel_notify");
				cancelBundle.putInt("Cancel_notify", 0);
				cancelIntent.putExtras(cancelBundle);
				builder.addAction(0, "關閉", PendingIntent.getActivity(this, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT));
				// Priority 2 is the highest compat priority, PRIORITY_MAX.
				builder.setPriority(2);
				ongoingNotification = builder.build();
			}
			notificationManager.notify(0, ongoingNotification);
		}
	}

	@RequiresApi(api = 26)
	private void showOngoingNotificationWithChannel() {
		// Same notification for API 26 and up, on the low-importance ChannelBackground channel;
		// the channel is created with the first build, and creating an existing channel again only
		// updates its name and description.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (ongoingNotification == null) {
			Intent appIntent = createSelfIntent();
			Bundle bundle = new Bundle();
			bundle.putString("EventType", "StatusBar");
			appIntent.putExtras(bundle);
			appIntent.putExtra("BundleData", bundle);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification.Builder builder = new Notification.Builder(this, "ChannelBackground");
			builder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? DrawableRes.new_icon : DrawableRes.icon);
			builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableRes.icon));
			builder.setContentTitle(getString(StringIds.app_name));
			builder.setContentText(getString(StringIds.app_name)
					+ ConfigLoader.getMessageProperties(this).getProperty("PROCESSING"));
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(false);
			builder.setOngoing(true);
			Intent cancelIntent = createSelfIntent();
			Bundle cancelBundle = new Bundle();
			cancelBundle.putString("EventType", "Cancel_notify");
			cancelBundle.putInt("Cancel_notify", 0);
			cancelIntent.putExtras(cancelBundle);
			builder.addAction(0, "關閉", PendingIntent.getActivity(this, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT));
			ongoingNotification = builder.build();
			NotificationChannel channel = new NotificationChannel("ChannelBackground",
					"背景程式執行通知", NotificationManager.IMPORTANCE_LOW);
			channel.setDescription("程式收到背景後，狀態列是否顯示程式執行中(開啟會出現程式icon)");
			notificationManager.createNotificationChannel(channel);
		}
		notificationManager.notify(0, ongoingNotification);
	}

	private void cancelOngoingNotification() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	}

	@Override
	public void setHidden(boolean foreground) {
		isForeground = foreground;
	}

	/**
	 * 依連線旗標更新狀態列的查詢/推播/延遲文字
	 */
	private void updateNetworkStatus(long flags) {
		// All six texts are cleared first so indicators whose bits are off disappear. Query: T
		// 0x1, H 0x20, O 0x8, U 0x2000, C 0x200; push: T 0x2, H 0x40, O 0x10, U 0x4000, C 0x400;
		// delayed query: H 0x80, U 0x8000, C 0x800; delayed push: H 0x100, U 0x10000, C 0x1000;
		// 0x4 shows TP, 0x20000 shows V. For flags 0x23 query reads TH and push reads T.
		networkStatusView.setStrQuery(null);
		networkStatusView.setStrPush(null);
		networkStatusView.setStrDelayQuery(null);
		networkStatusView.setStrDelayPush(null);
		networkStatusView.setStrTP(null);
		networkStatusView.setStrRD2Smart(null);
		StringBuffer query = new StringBuffer();
		StringBuffer push = new StringBuffer();
		StringBuffer delayQuery = new StringBuffer();
		StringBuffer delayPush = new StringBuffer();
		if ((1L & flags) > 0L) {
			query.append("T");
		}
		if ((2L & flags) > 0L) {
			push.append("T");
		}
		if ((0x20L & flags) > 0L) {
			query.append("H");
		}
		if ((0x40L & flags) > 0L) {
			push.append("H");
		}
		if ((8L & flags) > 0L) {
			query.append("O");
		}
		if ((0x10L & flags) > 0L) {
			push.append("O");
		}
		if ((0x2000L & flags) > 0L) {
			query.append("U");
		}
		if ((0x4000L & flags) > 0L) {
			push.append("U");
		}
		if ((0x200L & flags) > 0L) {
			query.append("C");
		}
		if ((0x400L & flags) > 0L) {
			push.append("C");
		}
		if ((0x80L & flags) > 0L) {
			delayQuery.append("H");
		}
		if ((0x8000L & flags) > 0L) {
			delayQuery.append("U");
		}
		if ((0x800L & flags) > 0L) {
			delayQuery.append("C");
		}
		if ((0x100L & flags) > 0L) {
			delayPush.append("H");
		}
		if ((0x10000L & flags) > 0L) {
			delayPush.append("U");
		}
		if ((0x1000L & flags) > 0L) {
			delayPush.append("C");
		}
		if ((4L & flags) > 0L) {
			networkStatusView.setStrTP("TP");
		}
		if ((0x20000L & flags) > 0L) {
			networkStatusView.setStrRD2Smart("V");
		}
		// Groups with no letters stay null rather than becoming empty strings.
		if (query.length() > 0) {
			networkStatusView.setStrQuery(query.toString());
		}
		if (push.length() > 0) {
			networkStatusView.setStrPush(push.toString());
		}
		if (delayQuery.length() > 0) {
			networkStatusView.setStrDelayQuery(delayQuery.toString());
		}
		if (delayPush.length() > 0) {
			networkStatusView.setStrDelayPush(delayPush.toString());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onStop2() {
		// Posts a left menu update to the UI thread, so callers on any thread can use it.
		runOnUiThread(new LeftMenuUpdateRunnable(this));
	}

	public void onDialogItemSelected(ActionDialog dialog, String text) {
	}

	@Override
	public void onBack() {
		// Back asks whether to exit, log in again or cancel, with all labels taken from the
		// message properties.
		Properties prop = ConfigLoader.getMessageProperties(this);
		DialogUtils.createConfirmDialogWithThird(
				this,
				prop.getProperty("EXIT_APP_ASK"), prop.getProperty("CONFIRM"),
				new ExitClickListener3(this), prop.getProperty("RELOGIN"),
				new LogoutClickListener2(this), prop.getProperty("CANCEL"),
				new DismissClickListener3(this)
		).show();
	}

	@Override
	public void showPopupWithTag(ItemListener itemListener, String edit, int position){
		// Keeps the shown popup in popupWindow; picks go through ItemSelectDelegate to the given
		// listener.
		popupWindow = PopupWindowHelper.showPopupWithTag(
			this, this, new Bundle(), new ItemSelectDelegate(this, itemListener), edit, position
		);
	}

	@Override
	public void handleFingerTouch(Activity newActivity) {
		AppHelper.handleFingerTouch(newActivity, this);
	}

	@Override
	public void saveGsnAndList(Context context, String id , String msg){
		AppHelper.saveGsnAndList(context, id, msg);
	}

	@Override
	public void saveLog(String s) {
		ReportWriter.saveLog(s);
	}

	protected boolean shouldShowCheckDialog(){
		return true;
	}

	/**
	 * 監聽登入後沒有動作自動登出
	 * */
	private void checkAutoLogout(){
		// Clears auto login on each resume; onStop and onDestroy set it again. When verified with
		// a recorded sync time, the stored index picks a timeout from the settings list or the
		// defaults of 15, 30, 60 and 120 minutes. For index 1, more than 1,800,000 ms since the
		// last sync clears the timestamp and sends message 9 after 500 ms. Index -1 or past the
		// list skips the check; a non-numeric stored value makes parseInt throw.
		TradeRegistry.settings.setAutoLogin(false);
		if (TradeRegistry.settings.isVerified() && TradeRegistry.settings.getLastSync() != 0L) {
			long[] values = TradeRegistry.settings.getTimestamps()  !=  null ? TradeRegistry.settings.getTimestamps() : new long[]{15 * 60 * 1000L, 30 * 60 * 1000L, 60 * 60 * 1000L, 2 * 60 * 60 * 1000L};
			EncryptedPreferences sp = new EncryptedPreferences(this);
			sp.openDefault();
			String idx = sp.getString(PreferenceKeys.AUTO_LOGOUT, String.valueOf(TradeRegistry.settings.getDefaultAutoLogoutIndex()));
			int index = Integer.parseInt(idx);
			if (index !=  -1 && index < values.length
					&& System.currentTimeMillis() - TradeRegistry.settings.getLastSync() > values[index]) {
				//清空時間
				TradeRegistry.settings.setTimestamp(0L);
				handler.sendEmptyMessageDelayed(9, 500L);
			}
		}
	}

	@Override
	public void showChoiceDialog(String[] permissions, int requestCode, ResultCallback resultCallback) {
		// Only the first permission is checked; if granted, the callback hears success at once,
		// otherwise the system request runs and the answer comes through
		// onRequestPermissionsResult using the stored callback.
		permissionCallback = resultCallback;
		if (ContextCompat.checkSelfPermission(this,
			permissions[0]) !=  PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(
				this, permissions, requestCode
			);
		}else{
			resultCallback.onResult(true, false, "");
		}
	}

	@Override
	public void onRequestPermissionsResult(
		int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults
	) {
		// A subclass can claim the result through handlePermissionResult. An empty result array,
		// as when the request is interrupted, reports nothing. A denial with a rationale reports
		// false,false; without one, which typically means the user chose not to be asked again, it
		// reports false,true; both carry the permission's label.
		if(!handlePermissionResult(requestCode, permissions, grantResults, permissionCallback)
				&& grantResults.length >= 1) {
			if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
				permissionCallback.onResult(true, false, "");
			}else if(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
				permissionCallback.onResult(false, false, getPermissionLabel(permissions[0]));
			} else {
				permissionCallback.onResult(false, true, getPermissionLabel(permissions[0]));
			}
		}
	}

	@Override
	public void showDialog(DialogInterface.OnClickListener onClickListener, String pattern) {
		// The grant button runs the caller's listener; showMessage instead uses
		// SettingsGrantListener and its text points to system settings.
		new AlertDialog.Builder(this)
			.setTitle(AppState.productName)
			.setMessage("此功能所需要的" + pattern + "權限尚未取得，所以功能無法正常執行，建議前往授權。")
			.setPositiveButton("前往授權", new DelegatingClickListener(this, onClickListener))
			.setNegativeButton("離開", new NoopClickListener(this)).show();
	}

	@Override
	public void showMessage(String pattern) {
		new AlertDialog.Builder(this)
			.setTitle(AppState.productName)
			.setMessage("此功能所需要的" + pattern + "權限尚未取得，所以功能無法正常執行，建議前往系統設定進行授權。")
			.setPositiveButton("前往授權", new SettingsGrantListener(this))
			.setNegativeButton("離開", new NoopClickListener2(this)).show();
	}

	public boolean handlePermissionResult(
		int requestCode,
		@NonNull String[] permissions,
		@NonNull int[] grantResults,
		ResultCallback resultCallback
	){
		// Hook; returning false lets the default permission handling run.
		return false;
	}

	public String getPermissionLabel(String rawText) {
		// Maps a full permission name to its group label: "android.permission.CAMERA" splits into
		// "" and "CAMERA" and gives 「相機」. Names without that prefix, or outside the list, give an
		// empty string.
		String[] permissionList = rawText.split("android.permission.");
		if(permissionList.length > 1) {
			switch(permissionList[1]){
				case "READ_CALENDAR":
				case "WRITE_CALENDAR":
					return "「日曆」";
				case "CAMERA":
					return "「相機」";
				case "READ_CONTACTS":
				case "WRITE_CONTACTS":
				case "GET_ACCOUNTS":
					return "「聯絡人」";
				case "ACCESS_FINE_LOCATION":
				case "ACCESS_COARSE_LOCATION":
					return "「位置」";
				case "RECORD_AUDIO":
					return "「麥克風」";
				case "READ_PHONE_STATE":
				case "CALL_PHONE":
				case "READ_CALL_LOG":
				case "WRITE_CALL_LOG":
				case "ADD_VOICEMAIL":
				case "USE_SIP":
				case "PROCESS_OUTGOING_CALLS":
					return "「電話」";
				case "BODY_SENSORS":
					return "「感應器」";
				case "SEND_SMS":
				case "RECEIVE_SMS":
				case "READ_SMS":
				case "RECEIVE_WAP_PUSH":
				case "RECEIVE_MMS":
					return "「簡訊」";
				case "READ_EXTERNAL_STORAGE":
				case "WRITE_EXTERNAL_STORAGE":
					return "「儲存」";
				default:
					return "";
			}

		}else{
			return "";
		}
	}

	/**
	 * Empty; ResultCallback calls reaching this activity have no effect here.
	 */
	@Override
	public void onResult(boolean isSuccess, boolean isShow, String text){

	}
}
