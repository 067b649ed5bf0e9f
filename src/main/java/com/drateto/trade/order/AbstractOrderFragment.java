/*
 * Base fragment for order entry screens. onCreate loads configuration and account singletons,
 * onCreateView builds the action bar and the content view (the content comes from subclasses
 * through createContentView), and setupViews wires the account title, stock info, amount field and
 * confirm buttons. Account choice goes through loadAccountInfo, which fills accountNames,
 * accountLabels and accountIndex; setupAccountTitle and the account picker then read those. Price
 * stepping goes through adjustPriceByTick and stepPrice over TickInfoUtil price bands keyed by
 * market type and telegram id. Status, toast and account messages are posted to Handlers, and push
 * listeners and the floating best-five icon are added on the way in and removed in closePage,
 * onDestroyView and onDestroy.
 */
package com.drateto.trade.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.PushListener;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.StrategyInfo;
import com.drateto.securities.object.TickInfo;
import com.drateto.securities.object.TradeInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.securities.utility.DratetoLog;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.trade.DimenIds;
import com.drateto.trade.TradeColorResourceIds;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.trade.account.AccountsDetail;
import com.drateto.trade.account.ActiveBackPopup;
import com.drateto.trade.classic.AccountKeyBuilder;
import com.drateto.trade.menu.TradeLoginCallbacks;
import com.drateto.trade.setup.OrderSetupWindow;
import com.drateto.trade.setup.SetupListener;
import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.widget.BestFiveCallback;
import com.drateto.trade.widget.BestFivePopup;
import com.drateto.trade.widget.ListPopupMenu;
import com.drateto.trade.widget.PriceSeekBar;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.trade.KeyEventHandler;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.BestFiveView;
import com.drateto.widget.ContentDialog;
import com.drateto.widget.SelectDialogBuilder;
import com.drateto.widget.text.DialogUtils;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;

/**
 * Subclasses supply createContentView, getTradeInfo and getDefaultAccountIndex.
 * getDefaultAccountIndex is called from inside onCreate through initAccountIndex, so an override
 * runs before any subclass code placed after super.onCreate.
 */
public abstract class AbstractOrderFragment extends Fragment implements KeyEventHandler {

	public Activity activity;
	protected View rootView = null;
	/** The same root view, under the name the order screens read it by. */
	protected View contentView = null;
	protected View confirmView;

	/**
	 * Set by closePage and cleared in onCreateView. isClosing exposes it so callbacks can tell the
	 * page is being torn down.
	 */
	boolean closing;

    /**
     * The three display modes stored in displayMode, numbered 0 to 2; a page starts in modeFirst.
     */
    protected final int modeFirst = 0;
    protected final int modeSecond = 1;
    protected final int modeThird = 2;
    protected int displayMode = modeFirst;

	protected TradeInfo tradeInfo;
	protected STKItem stkItem , selectedItem;

	protected Properties configProperties;
	protected Properties messageProperties;
	protected Properties appProperties;
	protected Properties tradeIconProperties;

	protected EncryptedPreferences preferences;

	protected EditText itemIdInput , priceInput , quantityInput;

    protected TextView itemNameView , amountView, datTradeView ,
            accountTitleView;

    protected ImageView bsIconView;

    protected BestFiveView bestFiveView;
    protected Button confirmButton;

	protected List<UserDetailInfo> userDetailList;

	protected String telegramId;

	/**
	 * Colour resource ids for the page background. setupViews starts every page on
	 * noneBackgroundColor.
	 */
	protected static final int buyBackgroundColor = TradeColorResourceIds.order_page_background_buy;
	protected static final int sellBackgroundColor = TradeColorResourceIds.order_page_background_sell;
	protected static final int noneBackgroundColor = TradeColorResourceIds.order_page_background_none;

	Timer timer;
	long lastUpdateTime;
	protected boolean detached;
	protected boolean quoteEnabled;
	protected DataListener quoteCallback;
	public ProgressDialog progressDialog;
	public ActionDialog alertDialog;
	/** The order confirm dialog of the page. */
	protected ActionDialog confirmDialog;
	
	protected FragmentPageView orderListener;
	/**
	 * 登入資料
	 */
	protected AccountLoginAdapter accountManager;
	/**
	 * 主帳號資料
	 */
	protected ACCInfo accInfo;
	/**
	 * 集團參數設定
	 */
	protected TPParameters tpParameters;
	/**
	 *  account data | 多帳號登入資料
	 */
	protected UserGroup userGroup;
	/**
	 * account detail | 個別帳號資訊
	 */
	protected UserInfo userInfo;

    protected String[] tabTitles;

	protected View actionBarView; 

	/**
	 * Product id copied from ACCInfo in onCreate. An empty value takes the alternate paths in
	 * setupViews, loadAccountInfo, isOrderAllowed and isSecondaryOrderAllowed.
	 */
	protected String accountCode = "" ;
	protected ListPopupMenu accountPopupMenu;
	protected String[] accountSubtitles;
	protected BestFivePopup bestFivePopup , bestPopup;
    protected ActionBar actionBar = null;
    public boolean customActionBar;
    protected int unsetValue = -999;
    protected OrderSetupWindow setupWindow;
    protected TradeUtility tradeUtility ;

	/** 證書物件 */
	protected CertHelper certHelper = new CertHelper();
    
	/** 帳號下拉式選單 名稱陣列 */
	protected String[] accountNames = {""};
	/** 帳號下拉式選單 項目標題陣列 */
	protected String[] accountLabels = {""};
	/** 五檔選取監聽器 */
	protected BestFiveCallback bestFiveCallback = null;
	/** 拉霸價格 */
	protected PriceSeekBar priceSeekBar = null;

	protected boolean pageReady = false;
	protected boolean itemLoaded = false;
	protected int retryCount = 0;
	protected boolean queryPending = false;
	protected boolean autoRefresh = false;
	protected boolean orderSent = false;

	/**
	 * Each listener is built in a field initializer that receives this, so every page instance
	 * owns its own set. networkCallback is removed in onDestroyView and in
	 * unregisterNetworkCallback, and both check for it first.
	 */
	protected PushListener networkCallback = new OrderPushListener(this);
	AdapterView.OnItemClickListener itemClickListener = new AccountItemClickListener(this);
	@SuppressLint("HandlerLeak")
	Handler messageHandler = new StatusMessageHandler(this);
	protected TextWatcher priceTextWatcher = new InputTextWatcher(this);
	protected TextWatcher quantityTextWatcher = new AmountTextWatcher(this);
	protected View.OnClickListener confirmClickListener = new KeyboardHideClickListener(this);
	protected View.OnClickListener cancelClickListener = new OrderCancelClickListener(this);
    /**
     * Bound to the main looper. showErrorMessage posts what 1 and showMessage posts what 2, so
     * either can be called from a network thread.
     */
    Handler toastHandler = new Handler(Looper.getMainLooper(), new OrderMessageHandler7(this));
	/**
	 * Receives what 99 with an AccountsObject from postAccounts, on the main looper.
	 */
	private Handler accountsHandler = new Handler(Looper.getMainLooper(), new AccountsMessageCallback(this));
	/**
	 * Registered at most once by addLayoutListener and removed in onDestroy.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new OrderLayoutListener(this);
	private boolean layoutListenerAdded = false;
	@SuppressLint("HandlerLeak")
	public Handler uiHandler = new OrderUiHandler(this);
	/**
	 * Receives the tick query responses that requestTick sends.
	 */
	ResponseHandler telegramCallback = new TickResponseHandler(this);
	/** The step-button repeater; kept apart from uiHandler, which the screens replace. */
	Handler handler = uiHandler;
	/** Order data handed in by the opener (SODATA, FODATA, GODATA, EODATA), or null. */
	protected String[] pageArgs;
	protected boolean fromArgs;
	/** Whether loadAccountInfo reads the account list (isFirst). */
	protected boolean accountSource = true;
	/** Set once onCreateView of the page has run. */
	protected boolean viewCreated;
	protected boolean backEnabled;
	protected STKItem secondStkItem;
	long lastPressTime;
	protected SetupListener setupListener;
	/** The id of the last telegram request sent by this page. */
	protected int pendingRequest;

	/**
	 * Order matters here: activity must be set first because every loader below reads from it.
	 * initAccountIndex runs before state is restored, and a saved ACCOUNT_INDEX then overrides
	 * accountIndex, but not defaultAccountIndex.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();
		preferences = TradeUtility.openDatabase(activity);
        configProperties = ConfigLoader.loadConfigProperties(activity);
		messageProperties = ConfigLoader.loadMessageProperties(activity);
		appProperties = ConfigLoader.getAppProperties(activity);
		tradeIconProperties = ConfigLoader.loadTradeIconProperties(activity);

		//集團參數設定
		tpParameters = TPParameters.getInstance();
		userGroup = UserGroup.getInstance();
        tradeUtility = TradeUtility.getInstance();
		accountManager = AccountLoginAdapter.getInstance();
		//主帳號資料
		accInfo = ACCInfo.getInstance();

		accountCode = accInfo.getTpProdId();

        initAccountIndex();

		// If the host does not implement FragmentPageView, orderListener stays null. onCreateView
		// calls it without a check, so hosts of this page are expected to implement that
		// interface.
		try {
			orderListener = (FragmentPageView) activity;
			orderListener.setEnabled(false);
		} catch (ClassCastException e) {
			orderListener = null;
		}

		// Restores the pair that onSaveInstanceState writes. A missing ACCOUNT_INDEX falls back to
		// 0.
		if(savedInstanceState != null){
			accountManager.setActivity(activity);
			Bundle b = savedInstanceState.getBundle("StrategyInfo");
			StrategyInfo.getInstance().fromBundle(b);
			
			accountIndex = savedInstanceState.getInt("ACCOUNT_INDEX", 0);
		}
		
	    // orderSetup is only built when the order-setup flag is on. confirmByMode uses it
	    // directly, while isOrderAllowed and isSecondaryOrderAllowed accept a null orderSetup.
	    if(accInfo.isOrderSetupFlag()){
            orderSetupEnabled = true;
            orderSetup = new OrderSetup(activity , accountCode);
        }
		stkItem = null;

	}

	/**
	 * The property tables are dropped here, so code that runs after detach cannot read them. The
	 * detached flag lets late callbacks tell that this has happened.
	 */
	@Override
	public void onDetach() {
		detached = true;
		super.onDetach();
		
		messageProperties = null;
		configProperties = null;
	}

    /**
     * Each view rebuild re-inflates the action bar view and, through registerNetworkCallback,
     * swaps in a fresh quote listener. rootView and contentView end up pointing at the same
     * content view. The host must be an AppCompatActivity with a support action bar, because the
     * bar returned by getActionBarSafe is used without a null check.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		closing = false;
		orderListener.setEnabled(false);

		actionBar = getActionBarSafe();
		
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setBackgroundDrawable(null);

		actionBarView = createActionBarView(inflater, container);

		// When customActionBar is true the bar keeps whatever custom view it already has.
		// actionBarView is still inflated, because setupViews reads its children.
		if ( customActionBar == false )
			actionBar.setCustomView(actionBarView);

        registerNetworkCallback();

        contentView = rootView = createContentView(inflater, container);
		stopped = false;
		super.onCreateView(inflater, container, savedInstanceState);
		return contentView;
	}

	/**
	 * Layouts that override this must still contain the back button, menu, title, multi-account
	 * icon and account title ids, since setupViews and setupAccountTitle look them up.
	 */
	protected View createActionBarView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(TradeLayoutIds.actionbar_trade_accounts, container, false);
	}
	
	protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);
	
	/**
	 * When the active-back popup is already showing, it is moved down so it does not cover the
	 * confirm layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(accInfo.isActiveBackNew){
			if(activity instanceof TradeLoginCallbacks){
				TradeLoginCallbacks iFragPageView = (TradeLoginCallbacks) activity;
				ActiveBackPopup popup =  iFragPageView.createAccountView(activity);
				if(popup.isShowing()){
					LinearLayout ll = (LinearLayout) rootView.findViewById(TradeViewIds.layout_comfirm);
					int offsetY = 0;
					if(ll != null && ll.getVisibility() != View.GONE){
						// The offset is one action bar height plus 10 px, for example 48 px + 10 =
						// 58 px. It stays 0 when the confirm layout is missing or GONE.
						offsetY = getResources().getDimensionPixelSize(DimenIds.actionbar_height) + 10;
					}
					popup.animateY(-1 ,  offsetY , -1 , -1 );
				}
			}
		}
	}
	
	/**
	 * Saves the strategy bundle and the selected account index so onCreate can restore them after
	 * recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		Bundle b = StrategyInfo.getInstance().toBundle();
		outState.putBundle("StrategyInfo", b);
		outState.putInt("ACCOUNT_INDEX", accountIndex);
	}

	/**
	 * The back key runs the same back-stack check as closePage, then tears down listeners and the
	 * floating icon.
	 */
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			FragmentManager fm = getFragmentManager();
			// The tag two entries below the top is the screen the user returns to. For example,
			// with a stack of [LIST, ACCOUNTS_DETAIL, ORDER], index 1 is ACCOUNTS_DETAIL, so
			// auto-query is switched on. Any other tag, or an empty one, switches it off.
			if(fm != null && fm.getBackStackEntryCount() >= 2){
				String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName();

				AccountsDetail.autoQueryEnabled = !TextUtils.isEmpty(tag) && tag.equals("ACCOUNTS_DETAIL");
			}
			
			onDestroy();
			
			removeFloatingIcon();
		}
		
		// Returns false whether or not it reacted, so the key is never reported as consumed.
		return false;
	}

	/**
	 * Call this only after onCreateView, because it reads both rootView and actionBarView, and
	 * after account arrays are loaded, because setupAccountTitle indexes them with accountIndex.
	 */
	public void setupViews() {

		rootView.setBackgroundColor(getResources().getColor(noneBackgroundColor));

		//Set action bar

	    //設定大標題區
		ImageView backButton = (ImageView) actionBarView.findViewById(TradeViewIds.iv_order_back);
		backButton.setOnClickListener(new CloseClickListener(this));


		View menuButton = actionBarView.findViewById(TradeViewIds.iv_order_menu);
		// The menu button is hidden when FORCE_DISABLE_ORDERBOX is unset or empty. It is also
		// hidden when order setup is off and accountCode is empty. In every other case it is shown
		// and opens the setup dialog.
		if (configProperties.getProperty("FORCE_DISABLE_ORDERBOX", "").equals("")) {
			menuButton.setVisibility(View.GONE);
		} else if(!accInfo.isOrderSetupFlag() && accountCode.equals("")){
			menuButton.setVisibility(View.GONE);
		}else{
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new SetupDialogOpener(this));
		}

        //設定帳號選擇Title
        setupAccountTitle();

        //設定股票名稱 代碼
        setupStockInfo();

        //設定金額
        amountView = (TextView) rootView.findViewById(TradeViewIds.order_amuount_vale);

        //設定確定 取消 Button
        setupConfirmButtons();
		addLayoutListener();
	}

    /**
     * Reads the entry at accountIndex from both arrays, so accountIndex must be inside their
     * bounds. With the one-element defaults, index 0 gives an empty title.
     */
    protected void setupAccountTitle(){
        String accountKey = accountNames[accountIndex].trim();
        String accountLabel = accountLabels[accountIndex].trim();

        //設定 大標題
        final View actionbar_title = actionBarView.findViewById(TradeViewIds.order_layout_title);

        actionbar_title.setOnClickListener(new ExpandClickListener(this));

        View ic_multiowner = actionBarView.findViewById(TradeViewIds.ic_multi_account);

        //若只有1個帳號 則隱藏資訊與下拉式
		if (accountNames.length == 1) {
			// With a single account, the title gets a transparent background and no click handler,
			// so no picker can open.
			actionbar_title.setBackgroundColor(Color.TRANSPARENT);
			actionbar_title.setOnClickListener(null);
			if (ic_multiowner != null)
				ic_multiowner.setVisibility(View.GONE);
		} else {
			//有多個帳號 設定下拉式
			if (ic_multiowner != null)
				ic_multiowner.setVisibility(View.VISIBLE);
		}
        //設定帳號名稱
		accountTitleView = (TextView) actionBarView.findViewById(TradeViewIds.tv_account_title);
		accountTitleView.setText(accountLabel);

		// The tag holds the trimmed account key, while the visible text is the label.
		accountTitleView.setTag(accountKey );

		// Locked apps get a dialog picker and all others get a popup menu. Both report choices to
		// itemClickListener, so only one of accountPicker and accountPopupMenu is set by this
		// call.
		if (AppState.isLocked) {
			SelectDialogBuilder builder = new SelectDialogBuilder(activity);
			builder.setTitle("");
			builder.setItems(accountLabels , itemClickListener);
			accountPicker = (ContentDialog) builder.create();
		} else {
			accountPopupMenu = new ListPopupMenu(activity, accountLabels.length);
			accountPopupMenu.addItems(accountLabels);
			accountPopupMenu.setOnItemClickListener(itemClickListener);
		}
        // Runs last so the price hooks see the finished account title.
        initOrderFields();
    }

	/**
	 * bestFivePopup must exist before setupActionBarHeight, because that call leads to
	 * showFloatingIcon, which hands the icon to bestFivePopup.
	 */
	public void initWindowHelper(){

		bestFivePopup = new BestFivePopup(activity);
		//設定五檔
		setupActionBarHeight();
	}

    /**
     * Puts the floating icon level with the price table. For example, with a 56 px action bar, a
     * 100 px price table and a 40 px icon: 112 + (100 − 40) + 2 = 174 px from the top.
     */
    protected void setupActionBarHeight(){
        float actionbarH = activity.getResources().getDimension(DimenIds.actionbar_height);
        //價量表的高度
        int priceH = (int) activity.getResources().getDimension(DimenIds.Order_Stock_Price_Height);
        int iconH = DimensionTextUtility.dpToPx(activity, 40); //icon高度
        int marginOffset = priceH - iconH; //與價格表位置之差
		int defaultAnimateY = (int) ( actionbarH * 2.0F ) + marginOffset +2 ;
		setupFloatingIcon(defaultAnimateY);
    }

	/** 初始化StockInfo */
    protected void setupStockInfo(){
        // Fills the item code and name from stkItem and picks the buy/sell instruction icon from
        // the bits of productStatus. When stkItem is null, only the click listener at the end is
        // attached.
        itemIdInput = (EditText) rootView.findViewById(TradeViewIds.ET_ITEMID_INPUT);
        itemNameView = (TextView) rootView.findViewById(TradeViewIds.StockNameTextView);

        if(stkItem != null){
            try {
                itemIdInput.setText(stkItem.code);  //股票代號
                // Names wider than 6 units (see displayWidth) are split over two lines and
                // left-aligned. For example, "ABCDEFG" has width 7 and becomes "ABCDEF" plus a
                // newline plus "G".
                if (displayWidth(stkItem.name) > 6) {
                    itemNameView.setText(wrapName(stkItem.name));
                    itemNameView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    itemNameView.setText(stkItem.name); //股票名稱
                    itemNameView.setGravity(Gravity.CENTER);
                }

                itemIdInput.setTag(stkItem.code);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(bsIconView!= null)
                bsIconView.setVisibility(View.GONE);


            // Bit 128 of productStatus decides whether the icon is shown, and bit 512 decides
            // which icon is used. For example, 640 (512 + 128) shows bsinst, 128 shows binst, and
            // 512 loads bsinst but hides it.
            if (stkItem.productStatus != null && (Long.parseLong(stkItem.productStatus) & 128) > 0) {

	            if ((Long.parseLong(stkItem.productStatus) & 512) > 0) {
					bsIconView = (ImageView) rootView.findViewById(TradeViewIds.bsinst);
					if (bsIconView != null) {
						// The drawable is looked up by the name taken from ACCInfo; getIdentifier
						// returns 0 when no such drawable exists.
						int id = activity.getResources().getIdentifier(activity.getPackageName() + ":drawable/" + accInfo.getDayTradeFirstSellPic(), null, null);
						bsIconView.setImageResource(id);
					}

					// Only when the alternate day-trade text is on and datTradeView already
					// exists. The text is shown only while the RB_PayAll option is checked.
					if (accInfo.isDayTradeAnotherText() && datTradeView != null) {

						dayTradeOnly = true;
						RadioGroup radioGroup = (RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TRADETYPE);
						if (radioGroup.getCheckedRadioButtonId() == TradeViewIds.RB_PayAll) {
							setDatTradeVisible(true, accInfo.getMessage("DAY_TRADE_BOTH"));
						}

					}
				} else {
                    bsIconView = (ImageView) rootView.findViewById(TradeViewIds.binst);
                    if (bsIconView != null) {
                        int id = activity.getResources().getIdentifier(activity.getPackageName() + ":drawable/" + accInfo.getDayTradePic(), null, null);
                        bsIconView.setImageResource(id);
                    }
					// 只買才可當沖
					if (accInfo.isDayTradeAnotherText() && datTradeView != null) {

						dayTradeOnly = true;
						datTradeView.setText(accInfo.getMessage("DAT_TRADE_ONLY_FIRST_BUY"));


						RadioGroup radioGroup = (RadioGroup) rootView.findViewById(TradeViewIds.SO_SRG_TRADETYPE);
						if (radioGroup.getCheckedRadioButtonId() == TradeViewIds.RB_PayAll) {
							setDatTradeVisible(true, accInfo.getMessage("DAT_TRADE_ONLY_FIRST_BUY"));
						}

					}
                }


                if (bsIconView != null) {
                    bsIconView.setVisibility(View.VISIBLE);
                }
                if (rootView.findViewById(TradeViewIds.nobuynosell) != null) {
                    rootView.findViewById(TradeViewIds.nobuynosell).setVisibility(View.GONE);
                }
            } else {
	            // Bit 128 is clear here: the same icon is loaded, but it stays GONE.
	            if (stkItem.productStatus != null && (Long.parseLong(stkItem.productStatus) & 512) > 0) {
					bsIconView = (ImageView) rootView.findViewById(TradeViewIds.bsinst);
					if (bsIconView != null) {
						int id = activity.getResources().getIdentifier(activity.getPackageName() + ":drawable/" + accInfo.getDayTradeFirstSellPic(), null, null);
						bsIconView.setImageResource(id);
					}
				} else {
					bsIconView = (ImageView) rootView.findViewById(TradeViewIds.binst);
					if (bsIconView != null) {
						int id = activity.getResources().getIdentifier(activity.getPackageName() + ":drawable/" + accInfo.getDayTradePic(), null, null);
						bsIconView.setImageResource(id);
					}
				}
                if (bsIconView != null) {
                    bsIconView.setVisibility(View.GONE);
                }
                // The nobuynosell marker appears only for items without category2.
                if (rootView.findViewById(TradeViewIds.nobuynosell) != null && stkItem.category2 == null) {
                    rootView.findViewById(TradeViewIds.nobuynosell).setVisibility(View.VISIBLE);
                }
            }
        }

        // Attached even when stkItem is null, so tapping the code field always reaches
        // ClearInputClickListener.
        if(itemIdInput != null)
            itemIdInput.setOnClickListener(new ClearInputClickListener(this));
    }

	/**
	 * The loan layout and the day-trade text are shown or hidden together. datTradeView is looked
	 * up again here, so it is set after the first call even if it was null before.
	 */
	protected void setDatTradeVisible(boolean show,String visiblText){
		LinearLayout loanLayout = (LinearLayout) rootView.findViewById(TradeViewIds.so_layout_loan);
		datTradeView = (TextView) rootView.findViewById(TradeViewIds.TV_DATTRADE);
		if(show){
			loanLayout.setVisibility(View.VISIBLE);
			datTradeView.setVisibility(View.VISIBLE);
		}else{
			loanLayout.setVisibility(View.GONE);
			datTradeView.setVisibility(View.GONE);
		}

		// An empty text keeps whatever the view already shows.
		if(show && ! visiblText.equals(""))
			datTradeView.setText(visiblText);
	}

	protected void onStockInfoReady() {
	}

	public void onItemSelected(STKItem item){}

	/**
	 * Both buttons must exist in the content layout. The confirm handler is
	 * KeyboardHideClickListener and the cancel handler is OrderCancelClickListener.
	 */
	protected void setupConfirmButtons(){
		confirmButton = (Button) rootView.findViewById(TradeViewIds.But_Confirm);
		confirmButton.setOnClickListener(confirmClickListener);
		rootView.findViewById(TradeViewIds.But_Cancel).setOnClickListener(cancelClickListener);
	}

	public void onTabSelected(String tabTitle){}

	/**
	 * Posts what 0 with the text to messageHandler. notifyDismiss posts what 1 to the same
	 * handler.
	 */
	public void showStatus(String message) {

		Message msg = new Message();
		msg.obj = message;
		msg.what = 0;
		messageHandler.sendMessage(msg);

	}

	public void notifyDismiss() {
		messageHandler.sendEmptyMessage(1);
	}

	/**
	 * @return Styling of webpage
	 */
	protected String loadStyleSheet() {
		// A missing or unreadable ACCOUNTS.css gives an empty string.
		byte[] buffer = ConfigLoader.readInternalFile(activity, "ACCOUNTS.css");

		return (buffer != null) ? new String(buffer) : "";
	}

    /**
     * Only runs when isFirst is true, and otherwise returns null with no state changed. It
     * replaces accountNames, accountLabels and userDetailList for the group, points accountIndex
     * at the current account, tells userGroup which one is selected, and returns that account's
     * UserInfo.
     */
    protected UserInfo loadAccountInfo(boolean isFirst , int groupIndex) {
        UserInfo ui = null;
        if(isFirst) {
            accountNames = userGroup.getAccountKeys(activity, groupIndex);
            if(accountNames != null){
                accountLabels = userGroup.getAccountNames(activity, groupIndex);
                userDetailList = userGroup.collectTypedDetailInfos(activity, groupIndex);
                UserDetailInfo ud = userGroup.getCurrentDetail(groupIndex);

                // Looks for the group's current detail in the typed list. The first entry for
                // which isSameAccount holds gives accountIndex.
                if(ud != null) {
                    boolean  isSelected = false;
                    for(int i = 0; i < userDetailList.size(); i++) {
                        UserDetailInfo allInfo = userDetailList.get(i);

                        if (allInfo.isSameAccount(ud)) {
                            accountIndex = i;
                            isSelected = true;
							break;
                        }
                    }
                    // No match: falls back to the index stored by userGroup, or to 0 if that
                    // lookup throws, and uses the entry at that index.
                    if(!isSelected) {
	                    try{
		                    accountIndex = userGroup.getAccountIndex(activity,groupIndex);
	                    }catch (Exception e){
		                    e.printStackTrace();
		                    accountIndex = 0;
	                    }
                        ud = userDetailList.get(accountIndex);
                    }
                }else{
                    // No current detail yet: the first entry is chosen and recorded as the group's
                    // detail.
                    accountIndex = 0;
                    ud = userDetailList.get(0);
                    userGroup.setDetailFor(groupIndex, ud);
                }
                // An empty accountCode selects by branch id and account number; otherwise the
                // account is selected by its id.
                if(accountCode.equals("")) {
                    userGroup.selectDetailInfo(groupIndex, ud.getBid(), ud.getAc());
                }else {
                    userGroup.selectAccount(groupIndex, ud.getId());
                }
                ui = userGroup.getCurrentUserInfo();
            }
        }
        return ui;
    }

    public void onShowPage(){
    }
    public void onHidePage(){
    }

	/**
	 * destroy itself
	 */
	public void closePage() {
		// Sets closing first so callbacks arriving during teardown can see it, then removes the
		// overlay before the fragment leaves the back stack.
		closing = true;

		removeFloatingIcon();

		FragmentManager fm = getFragmentManager();

		// Same back-stack check as onKeyEvent, deciding whether the accounts detail page
		// re-queries when it comes back into view.
		if(fm.getBackStackEntryCount() >= 2){
			String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName();

			AccountsDetail.autoQueryEnabled = !TextUtils.isEmpty(tag) && tag.equals("ACCOUNTS_DETAIL");
		}

		unregisterNetworkCallback();

		finishPage();
	}

	/**
	 * Both overlay views were added to windowManager, so they are removed from it; nothing happens
	 * if no window manager was ever set up.
	 */
	protected void removeFloatingIcon(){
		if(windowManager != null){
			if(floatingIcon != null)
				windowManager.removeView(floatingIcon);

			if(floatingMask != null)
				windowManager.removeView(floatingMask);
		}
	}

	/**
	 * Checks first, so calling it twice is harmless.
	 */
	public void unregisterNetworkCallback() {
		if (NetworkManager.getInstance().containsPushListener(networkCallback)){
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
	}

	/**
	 * A handler set through setBackHandler takes priority. Without one, an empty back stack hands
	 * control to the activity's handleFingerTouch, and otherwise the top entry is popped.
	 */
	public void finishPage(){
        hideKeyboard();
		onDestroy();

		if(backHandler != null){
			backHandler.goBack();
		}else{
			if(getFragmentManager().getBackStackEntryCount() == 0){
				((FragmentPageView)activity).handleFingerTouch(activity);
			}else{
				getFragmentManager().popBackStack();
			}
		}
	}

	protected void onAccountsLoaded(String[] accounts){
	}

    /**
     * 隱藏鍵盤
     */
    public void hideKeyboard(){
        // Nothing happens when no view has focus, because there is no window token to close the
        // keyboard for.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Refresh Anything in page here
     */
    public void onRefreshPage() {
    }

    public void onOrderReset() {
    }
	/**
	 * Verify Certificate
	 */
	protected boolean verifyCertificate() {
		// Returns true when no certificate is stored for this account, or when group 0 has no CA
		// code. Otherwise the stored certificate serial must match the CA code. On a mismatch,
		// CA_STOP2 is shown and false is returned.
		boolean result = false;

		if (CertHelper.hasCert(activity, accountCode, accInfo.getTpUniqueId())) {
			UserInfo userInfo = userGroup.getUserInfo(0);

			if (!userInfo.getCACode().equals("")) {

				String certSerial = CertHelper.getCertSerial(activity, accountCode, accInfo.getTpUniqueId());
				// Leading zeros are removed and the text upper-cased before comparing. For
				// example, "00ab12" and "0AB12" both become "AB12" and match.
				String serial = TradeUtility.getInstance().stripLeading(certSerial, '0').toUpperCase(Locale.US);
				String bookSerial = TradeUtility.getInstance().stripLeading(userInfo.getCACode(), '0').toUpperCase(Locale.US);

				// SKIS (in any case) has its own branch, but it compares the same two upper-cased
				// serials as the general branch.
				if (accountCode.toUpperCase(Locale.US).equals("SKIS")) {
					if (!( bookSerial.equals(serial))) {
                        showErrorMessage(accInfo.getMessage("CA_STOP2"));
					}else {
						result = true;
					}
				} else if (!bookSerial.toUpperCase(Locale.US).equals(serial)) {
					showErrorMessage(accInfo.getMessage("CA_STOP2"));
				} else {
					result = true;
				}
			} else {
				result = true;
			}
		} else {
			result = true;
		}
		return result;
	}
	
	@SuppressLint("InflateParams")
	protected void showTpPasswordDialog() {
		//Key 存入交易密碼用的key
		LayoutInflater factory = LayoutInflater.from(activity);
		// Builds the trade password dialog. The storage key comes from userInfo, so userInfo must
		// be set before this is called.
		final View view = factory.inflate(TradeLayoutIds.order_tppwd, null);

		//系統記憶交易密碼
		final String key = tradeUtility.buildPathKey("",userInfo.getId());

		// When the trade password is on (getTPwd 1): with getKpTPwd 0 the remember checkbox is
		// removed; with getKpTPwd 1 any stored password is filled in and the box is ticked.
		if (tpParameters.getTPwd() == 1) {
			if (tpParameters.getKpTPwd() == 0) {
				//隱藏記憶密碼checkbox
				CheckBox checkBox = (CheckBox) view.findViewById(TradeViewIds.CB_TPWD);
				ViewGroup parent = (ViewGroup) checkBox.getParent();
				parent.removeView(checkBox);
			} else if (tpParameters.getKpTPwd() == 1) {
				//取出系統已儲存之交易密碼
				byte[] tPwdBytes = CertManager.getStoredBytes(activity, key);
				if (tPwdBytes != null) {
					// The stored bytes are turned back into text as UTF-8.
					String tPwd = ConfigLoader.decodeUtf8(tPwdBytes);
					EditText tpwdText = (EditText) view.findViewById(TradeViewIds.ET_TPWD);
					tpwdText.setText(tPwd);

					CheckBox checkBox = (CheckBox) view.findViewById(TradeViewIds.CB_TPWD);
					checkBox.setChecked(true);
				}
			}
		}

		DialogUtils.createDialogBuilder(activity)
				.setTitle("")
				.setCustomView(view)
				.setCancelable(false)
				.setPositiveButton(accInfo.getMessage(""), new TpPasswordConfirmListener(this, view, key))
				.setNegativeButton(messageProperties.getProperty("BACK", ""), new DismissOnClickListener(this))
				.setOnKeyListener(new OrderDialogKeyListener(this))
				.create()
				.show()
		;

	}
	
	/**
	 * 交易密碼 Dialog
	 */
	@SuppressLint("InflateParams")
	protected void showTransactionPasswordHintDialog() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// With getCaPwd 1, the dialog is relabelled for the certificate password and prefilled
		// from userInfo when a value is stored. The positive button passes the field and the
		// checkbox to CaPasswordConfirmListener.
		View view = inflater.inflate(TradeLayoutIds.order_tppwd, null);
		
		if (TPParameters.getInstance().getCaPwd() == 1) {
			((TextView)view.findViewById(TradeViewIds.TV_TPWD)).setText(accInfo.getMessage("CA_DIALOG_PW_TITLE"));
			((EditText)view.findViewById(TradeViewIds.ET_TPWD)).setHint(accInfo.getMessage(""));
			if(!userInfo.getCAMP().equals("")){
				((EditText)view.findViewById(TradeViewIds.ET_TPWD)).setText(userInfo.getCAMP());
				((CheckBox) view.findViewById(TradeViewIds.CB_TPWD)).setChecked(true);
			}
		}
		final EditText tpwdText1 = (EditText) view.findViewById(TradeViewIds.ET_TPWD);
		final CheckBox checkBox1 = (CheckBox) view.findViewById(TradeViewIds.CB_TPWD);

		DialogUtils.createDialogBuilder(activity)
				.setTitle("")
				.setCustomView(view)
				.setCancelable(false)
				.setPositiveButton(accInfo.getMessage(""), new CaPasswordConfirmListener(this, tpwdText1, checkBox1))
				.setNegativeButton(messageProperties.getProperty("BACK", ""), new OkDialogListener(this))
				.setOnKeyListener(new DialogBackKeyListener(this))
				.show();
	}
	/** Builds the raw request data for the given order type */
	protected String buildRequestData(int type, Hashtable<String, String> postMap) {
		// Collects the order fields, account, app and device data into one parameter table, then
		// formats it for the order type.
		Hashtable<String, String> requestData = SecurityUtil.buildRequestParams(
				activity,
				postMap,
				tradeInfo,
				userInfo,
				accountCode,
                accountCode,
				AppState.getProdId(),
                AppState.getVersionName(),
				DeviceInfo.deviceId,
				ConfigLoader.getLastRefreshTime());

		String rawData = "";
		// Types 0 to 3 go to the so, fo, go and eo formatters. Any other type, or a formatter that
		// throws, gives an empty string; a thrown error is also shown as an error toast.
		try {
			if (type == 0) {
				rawData = TPParameters.getInstance().resolveRawSo(requestData);
			} else if (type == 1) {
				rawData = TPParameters.getInstance().resolveRawFo(requestData);
			} else if (type == 2) {
				rawData = TPParameters.getInstance().resolveRawGo(requestData);
			} else if (type == 3) {
				rawData = TPParameters.getInstance().resolveRawEo(requestData);
			}
		} catch (Exception e) {
			showErrorMessage(e.getMessage());
			e.printStackTrace();
		}
		DratetoLog.debug("rawData ="+rawData);
		return rawData;
	}
	
	/** reset order flag */
	protected void resetFlags() {
		// The flags are cleared on the calling thread, but the button update is posted to the UI
		// thread, so this can be called from a network callback.
		busy = false;
		waiting = false;
		activity.runOnUiThread(new EnableButtonRunnable3(this));
	}
	
	public void showExitConfirm() {
		// The user's answer is handled by CertDownloadPromptListener; the dialog is kept in
		// alertDialog.
		alertDialog = DialogUtils.createTwoButtonDialog(activity, -999, accInfo.getMessage("MSG_NOTIFICATION"), accInfo.getMessage("CA_NOT_EXIT"), accInfo.getMessage(""), new CertDownloadPromptListener(this),true);
		alertDialog.show();
	}

	/** 建立懸浮五檔圖示的視窗參數 */
	protected void setupFloatingIcon(int offsetY) {
		// Uses the application context's window manager, so the icon lives in its own overlay
		// window. TYPE_PHONE with NOT_TOUCH_MODAL and NOT_FOCUSABLE lets touches outside the 40 dp
		// square, and key input, go to the activity.
		windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Activity.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.x = 0;
		layoutParams.y = offsetY;
		int iconSize = DimensionTextUtility.dpToPx(activity, 40);
		layoutParams.width = iconSize;
		layoutParams.height = iconSize;
		showFloatingIcon();
	}

	@SuppressLint("RtlHardcoded")
	protected void showFloatingIcon() {
		floatingIcon = new ImageView(activity);
		floatingIcon.setImageResource(TradeDrawables.best_big);
		bestFivePopup.setMaskView(floatingIcon);
		floatingIcon.setOnClickListener(new FloatingIconClickListener(this));
		// With TOP | RIGHT gravity, x = 0 measures from the right edge and y comes from
		// setupFloatingIcon.
		layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
		windowManager.addView(floatingIcon, layoutParams);
	}

	/**
	 * The three adapters differ only in item layout (styled or white text) and element type; all
	 * share the platform dropdown row.
	 */
	protected ArrayAdapter<String> createSpinnerAdapter(String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, TradeLayoutIds.spinner_style_text, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	protected ArrayAdapter<String> createWhiteSpinnerAdapter(String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, TradeLayoutIds.spinner_textview_white, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	protected ArrayAdapter<Object> createObjectSpinnerAdapter(Object[] items) {
		ArrayAdapter<Object> adapter = new ArrayAdapter<>(activity, TradeLayoutIds.spinner_style_text, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	public void showErrorMessage(String message) {
		// Error and plain messages use the same handler and are told apart by what (1 or 2).
		toastHandler.sendMessage(toastHandler.obtainMessage(1, message));
	}

	protected void showMessage(String message) {
		toastHandler.sendMessage(toastHandler.obtainMessage(2, message));
	}

	protected void postAccounts(AccountsObject accounts) {
		// Hands account data to the main thread as what 99.
		accountsHandler.sendMessage(accountsHandler.obtainMessage(99, accounts));
	}

	protected void refreshAccountView() {}

	protected void initAccountIndex() {
		// Negative indexes become 0. For example, -1 gives 0, while 2 stays 2.
		int index = getDefaultAccountIndex();
		defaultAccountIndex = index <= -1 ? 0 : index;
	}

	/** 空值或零值顯示為 "--" */
	protected String displayValue(String value) {
		// For example, null, "", "0" and "-" all give "--", while "12.5" is returned as is.
		return value == null || value.length() == 0 || value.equals("0") || value.equals("-") ? "--" : value;
	}

	@Override
	public void onDestroyView() {
		// Clears this page's push subscription and both listeners when the view goes away;
		// onCreateView registers the quote listener again.
		super.onDestroyView();
		if (!TextUtils.isEmpty(telegramId)) {
			PublishTelegram.getInstance().clearPush(telegramId);
			telegramId = null;
		}
		if (NetworkManager.getInstance().containsPushListener(networkCallback)) {
			NetworkManager.getInstance().removePushListener(networkCallback);
		}
		unregisterQuoteCallback();
	}

	protected void registerNetworkCallback() {
		// Removes any previous quote listener first, so at most one QuoteDataListener from this
		// page is registered at a time.
		unregisterQuoteCallback();
		quoteCallback = new QuoteDataListener(this);
		NetworkManager.getInstance().addPushListener(quoteCallback);
	}

	/**
	 * Returns true only when a listener was actually removed.
	 */
	public boolean unregisterQuoteCallback() {
		boolean removed;
		if (quoteCallback != null) {
			NetworkManager.getInstance().removePushListener(quoteCallback);
			quoteCallback = null;
			removed = true;
		} else {
			removed = false;
		}
		return removed;
	}

	protected void onStatusEvent(StatusEvent event) {}

	/**
	 * Caches the bar after the first lookup and hides its title once. If the host is not an
	 * AppCompatActivity, the cast fails and null is returned.
	 */
	protected ActionBar getActionBarSafe() {
		if (actionBar == null) {
			try {
				actionBar = ((AppCompatActivity) activity).getSupportActionBar();
				hideActionBarTitle(actionBar);
			} catch (Exception e) {
				actionBar = null;
			}
		}
		return actionBar;
	}

	private void hideActionBarTitle(ActionBar bar) {
		bar.setDisplayShowTitleEnabled(false);
	}

	/** 有多檔買價時取第一檔 */
	protected String getBestBuy(STKItem item) {
		// The first price level is used when one exists. With no levels, or an empty array, the
		// plain buy price is used.
		String buy = item.buy;
		return item.priceLevels != null && item.priceLevels.length > 0 ? item.priceLevels[0] : buy;
	}

	/** 有多檔賣價時取第一檔 */
	protected String getBestSell(STKItem item) {
		String sell = item.sell;
		return item.contractSizes != null ? item.contractSizes[0] : sell;
	}

	protected void showConfirmLayout() {
		// Switches to pan mode so the keyboard slides the window instead of resizing it while the
		// confirm layout is visible.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		rootView.findViewById(TradeViewIds.layout_comfirm).setVisibility(View.VISIBLE);
	}

	protected void addLayoutListener() {
		// The flag keeps the listener from being added twice when setupViews runs again.
		if (!layoutListenerAdded) {
			rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
			layoutListenerAdded = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the layout listener with the call that matches the API level: the older name
		// before Jelly Bean, the newer one from Jelly Bean on.
		if (layoutListenerAdded) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			} else {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			}
		}
		// Undoes the order-page mode that showBestFive sets.
		if (bestFiveView != null) {
			bestFiveView.setIsOrderPage(false);
		}
	}

	protected void updateAccountView(View view) {
		updateAccountView(view, tradeInfo);
	}

	protected void updateAccountView(View view, TradeInfo info) {
		// Characters from index 3 to the end are coloured red when the product id is empty and
		// black otherwise. The name must be at least 3 characters long, since the span starts at
		// index 3; a null name is written as "null".
		String text = "" + info.getAccountName();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(ACCInfo.getInstance().getTpProdId().equals("") ? new ForegroundColorSpan(Color.RED)
				: new ForegroundColorSpan(Color.BLACK), 3, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((TextView) view.findViewById(TradeViewIds.account)).setText(builder);
	}

	protected abstract TradeInfo getTradeInfo(View view);

	/**
	 * Index into accountNames, accountLabels and userDetailList; loadAccountInfo and the saved
	 * state set it.
	 */
	protected int accountIndex;

	protected boolean listenerEnabled = true;
	protected boolean orderSetupEnabled = false;
	protected OrderSetup orderSetup =null;
	/**
	 * Cleared together by resetFlags.
	 */
	protected boolean busy = false;
	protected boolean waiting =false;
	protected boolean confirmEnabled = true;

    protected int focusIndex = 0;
	protected WindowManager windowManager = null;
	protected WindowManager.LayoutParams layoutParams = null;
	protected ImageView floatingIcon = null;
	protected ImageView floatingMask = null;

	/**當沖 設定資訊*/
	protected boolean dayTradeOnly = false;

	/**預設帳號*/
	protected int defaultAccountIndex = 0;

	protected boolean detailFlag = false;
    protected String idCode = "";

	/**
	 * Created only on the locked path of setupAccountTitle; accountPopupMenu is used otherwise.
	 */
	ContentDialog accountPicker;

	public boolean isOrderAllowed() {

		// && binds tighter than ||. The result is true when a setup exists and allows replace, or
		// when order setup is off and accountCode is empty.
		if (orderSetup != null && orderSetup.isAllowReplace() || !accInfo.isOrderSetupFlag() && accountCode.equals("")) {
			return true;
		} else {
			return false;
		}
	}
	public boolean isSecondaryOrderAllowed() {

		// Same rule as isOrderAllowed, with combo orders in place of replace.
		if (orderSetup != null && orderSetup.isAllowCombo() || !accInfo.isOrderSetupFlag() && accountCode.equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/** 組合 HTML 內容並加上結尾標籤 */
	protected String wrapHtml(String head, String body) {
		// Appends only the closing tags, so head must already open the html and body elements.
		String html = "" + head;
		String content = html + body;
		return content + "</body></html>";
	}

    public abstract int getDefaultAccountIndex();

	/**
	 * Does nothing when the page has no best-five view. Otherwise it shows stkItem in order-page
	 * mode, with text sizes scaled from dp.
	 */
	public void showBestFive() {
		if(bestFiveView != null){
			bestFiveView.setVisibility(View.VISIBLE);
			bestFiveView.setIsOrderPage(true);
			bestFiveView.setItemData(stkItem);
			bestFiveView.setVirtual(false);
			bestFiveView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(activity, 18));
			bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(activity, 20));
			bestFiveView.invalidate();
		}
	}

	public void clearBestFive() {
		if(bestFiveView != null){
			// Shows an empty STKItem instead of hiding the view.
			STKItem no = new STKItem();
			bestFiveView.setItemData(no);
			bestFiveView.invalidate();
		}
	}

	public void onQuoteChanged()	{}
    public void onLogin(){}
    public void onLogout(){}
	public void onOrderSent() {
	}

	public void onOrderCanceled() {

	}
    public void onDataRefresh() {

    }

    /**
     * 檢查當前商品 是否為可交易之商品
     * @param item
     * @return boolean isTradable
     */
    protected boolean isTradableItem(STKItem item){
        // Null items and an empty marketType are not tradable. For "01" and "02", the item is
        // tradable unless limitUp is at least 9990 or limitDown is at most 0.01. "03" and "04" are
        // tradable; "06" and all other types are not.
        boolean isTradable = false;
        if(item != null && !TextUtils.isEmpty(item.marketType)){
            if(item.marketType.equals("01") ||item. marketType.equals("02")){
                String limitUp = item.limitUp;
                String limitDown = item.limitDown;
                // For example, limitUp "550" and limitDown "450" give true, while limitUp "9999"
                // gives false.
                if (Float.parseFloat(limitUp) >= 9990.0F
                        || Float.parseFloat(limitDown) <= 0.01){
                    isTradable = false;
                }else{
                    isTradable = true;
                }
            }else {
                if(item.marketType.equals("06")){
                    isTradable = false;
                }else if (item.marketType.equals("03")|| item.marketType.equals("04")){
                    isTradable = true;
                }
            }


        }

        return isTradable;
    }

    /**
     * Same as adjustPriceByTick without the limit-check option.
     */
    public String adjustPrice(String price , int offset , String telegramId){
    	return adjustPriceByTick(price , offset , telegramId , false);
    }

    public String adjustPriceByTick(String price , int offset , String telegramId, boolean limitCheckUpdate){
    	// With no item, or an empty price, the input is returned unchanged.
    	if(stkItem != null && !TextUtils.isEmpty(price)){
		    TickInfo tickInfo;
		    if(price.matches("")){
                tickInfo = TickInfoUtil.getInstance().getFirstTick(stkItem.marketType , telegramId);
            }else{
                //判斷是否超過漲停價
                if(isAboveLimit(price, telegramId)) return price;
	            // A price above the last band's max was already returned unchanged; otherwise this
	            // finds the band that holds the price.
	            tickInfo = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType, telegramId, price);
			}

		    // The remainder against the band's tick shows whether the price is off the tick grid.
		    // For example, 10.12 with a 0.05 tick leaves 0.02.
		    BigDecimal bigPrice = new BigDecimal(price);
		    //包含價位計算不為最小單位價 進行拆解

		    BigDecimal remainder = bigPrice.remainder(new BigDecimal(tickInfo.tick));
			if (remainder.stripTrailingZeros().toString().matches("")){
		    	price = stepPrice(tickInfo , price , offset , telegramId , limitCheckUpdate);
		    }else{
		    	// Snaps down to the grid, so 10.12 becomes 10.1. For offset 1, it then steps up
		    	// one tick through stepPrice, giving 10.15.
		    	price = bigPrice.subtract(remainder).stripTrailingZeros().toPlainString();
			    if (offset == 1){
				    price = stepPrice(tickInfo , price , offset , telegramId , limitCheckUpdate);
			    }
		    }
	    }
	    return price;
    }

	/**
	 * Compares against the max of the last band for the item's market; an empty price never counts
	 * as above.
	 */
	private boolean isAboveLimit(String checkPrice, String telegramId) {
    	if(TextUtils.isEmpty(checkPrice)){
		    return false;
	    }else{
		    float maxPrice = Float.parseFloat(TickInfoUtil.getInstance().getLastTick(stkItem.marketType, telegramId).max);
		    return Float.parseFloat(checkPrice) > maxPrice;
	    }

	}

    /**
     * 將以加或減小數字後的價位
     * @param info TickInfo
     * @param currentPrice 現在價位
     * @param offset 1||2 +||-
     */
    private String stepPrice(TickInfo info , String currentPrice , int offset , String telegramId, boolean isPriceFlag){
	    String resultPrice;
	    // Offset 1 steps up and offset 2 steps down. A price on the band edge it is moving towards
	    // may need the next band's tick.
	    boolean isLimitPath = offset == 1 ? info.isEqualToMax(currentPrice) : info.isEqualToMin(currentPrice);
		BigDecimal bigPrice = new BigDecimal(currentPrice);
	    BigDecimal bigTick = new BigDecimal(info.tick);

	    if(isLimitPath){

		    // At the overall top (last band) or bottom (first band), the price is returned
		    // unchanged.
		    if(isAtLimit(info, currentPrice, offset, telegramId)){
	            return currentPrice;
	        }

		    // Finds the neighbouring band by moving one old tick. For example, at 50 with a 0.1
		    // tick and a 0.5 tick above: 50.1 lies in the upper band, so the step uses 0.5 and
		    // gives 50.5.
		    String stepTickPrice = offset == 1 ?
				    bigPrice.add(bigTick).stripTrailingZeros().toPlainString() :
				    bigPrice.subtract(bigTick).stripTrailingZeros().toPlainString();
		    info = TickInfoUtil.getInstance().findExactTickInfo(stkItem.marketType , telegramId ,stepTickPrice );
		    bigTick = new BigDecimal(info.tick);

	    }

	    //如果不是到達最大值最小值 直接進行下一檔
	    if(info != null){
		    // Adds or subtracts one tick. stripTrailingZeros and toPlainString turn 10.10 into
		    // "10.1" and avoid exponent notation.
		    String nextPrice = offset == 1 ?
				    bigPrice.add(bigTick).stripTrailingZeros().toPlainString() :
				    bigPrice.subtract(bigTick).stripTrailingZeros().toPlainString();

		    if(offset == 2 && !isPriceFlag){
			    resultPrice = nextPrice.matches("") ? currentPrice : nextPrice;

		    }else{

			    resultPrice = nextPrice.matches("") ? "" : nextPrice;
		    }
	    } else{
		    resultPrice = currentPrice;
	    }

	    return resultPrice;
    }


    /**
     * Band objects are compared with equals against the first or last band of the market.
     */
    private boolean isAtLimit(TickInfo info, String currentPrice, int offset, String telegramId) {
	    return offset == 1 ? info.equals(TickInfoUtil.getInstance().getLastTick(stkItem.marketType, telegramId)) :
			                 info.equals(TickInfoUtil.getInstance().getFirstTick(stkItem.marketType, telegramId));
    }

    protected void onLayoutChanged(){}

    /**
     * A disabled price keeps its text, painted white, and cannot be edited. An enabled price
     * accepts signed decimal numbers.
     */
    protected void setPriceText(boolean isdisable , CharSequence text){

        if(isdisable) {
            priceInput.setText(text , TextView.BufferType.EDITABLE);
            priceInput.getEditableText().setSpan(new ForegroundColorSpan(Color.WHITE), 0 , text.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceInput.setEnabled(false);
        }else {
            priceInput.setText(text , TextView.BufferType.EDITABLE);
            priceInput.setEnabled(true);
            priceInput.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED);
            priceInput.postInvalidate();
        }
    }

    /**
     * Uses the last deal price and falls back to yClose when deal is null, empty or "0". For
     * example, deal "0" and yClose "23.4" give "23.4". A null item leaves the field unchanged.
     */
    protected void fillPrice(EditText priceInput , STKItem item){
        if(item != null) {
			priceInput.setText(item.deal);
			if (item.deal == null || item.deal.equals("") || item.deal.equals("0")) {
				if (item.yClose != null)
					priceInput.setText(item.yClose);
			}
        }
    }

    protected boolean checkTradeInfo(View panel, TradeInfo tradeInfo) {
    	return false;
    }
    
    public boolean isClosing() {
    	return closing;
    }

    public void requestTick(){

        // stkItem must be set. The GETTICK query for its market and code is answered through
        // telegramCallback.
        PublishTelegram.getInstance().query(PublishTelegram.getInstance().getSuffixMarketCode(stkItem.code,true),
                TelegramRequestBuilder.getInstance().buildTickQuery("GETTICK" , stkItem.marketType , stkItem.code , -1 , 2) , telegramCallback);

    }
    protected void onPriceChanged(){}
    protected void onPriceFlagChanged(Boolean flag){}
    /**
     * When the day-trade message is on, onPriceFlagChanged is told whether it is shown per symbol.
     * onPriceChanged then runs in every case; both are hooks that subclasses fill in.
     */
    protected void initOrderFields(){
        //判斷當沖人 顯示價格注意訊息
        if(accInfo.isShowDayTradeMsg()){
            if(accInfo.isShowMsgBySymbol()) {
                onPriceFlagChanged(true);
            }else{
                onPriceFlagChanged(false);
            }
        }
        onPriceChanged();
    }

	/** 依模式點確定按鈕後的處理*/
	protected void confirmByMode(){
		// Needs orderSetup, which only exists when order setup is on. "1" resets the order and "2"
		// asks for the transaction password; "3" asks only while OrderSetup.enabled is set, and
		// otherwise resets. Other values do nothing.
		String mode = orderSetup.getMarginText();
		if(mode.equals("1")){
			onOrderReset();
		}else if(mode.equals("2")){
			showTransactionPasswordInput();
		}else if(mode.equals("3")){
			if(OrderSetup.enabled){
				showTransactionPasswordInput();
			}else{
				onOrderReset();
			}
		}
	}

	/**
	 * 交易密碼 Dialog
	 */
	@SuppressLint("InflateParams")
	protected void showTransactionPasswordInput() {
		// Reuses the trade password layout with its remember box hidden, then adds a white label,
		// a yellow explanation and a large centred title.
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(TradeLayoutIds.order_tppwd, null, false);
        view.findViewById(TradeViewIds.CB_TPWD).setVisibility(View.GONE);
		TextView tv = (TextView) view.findViewById(TradeViewIds.TV_TPWD);
		tv.setText(accInfo.getMessage("TRANSACTION_PWD_TEXT"));
		tv.setTextColor(ContextCompat.getColor(activity, TradeColorResourceIds.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 10, 0);
        tv.setLayoutParams(params);
		final EditText editPW = (EditText) view.findViewById(TradeViewIds.ET_TPWD);
		editPW.setHint(accInfo.getMessage("TRANSACTION_PWD_EDIT"));
        // The show-password checkbox is added only when isOrderPwShow is set;
        // PasswordVisibilityListener3 gets the whole view to find the field.
        if(accInfo.isOrderPwShow){
            final CheckBox cb = new CheckBox(activity);
            cb.setTextColor(Color.WHITE);
            cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPx(activity,16));
            cb.setText(accInfo.getMessage("LOGIN_CHECK_PW_SHOW"));
            cb.setOnCheckedChangeListener(new PasswordVisibilityListener3(this,view));
            LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.addView(cb);
			((LinearLayout) view.findViewById(TradeViewIds.order_tppwd)).addView(linearLayout);
        }

        TextView explanation = new TextView(activity);
        explanation.setTextAppearance(activity, android.R.style.TextAppearance_Medium);
        explanation.setText(accInfo.getMessage("EXPLANATION_TRANSACTION_PWD"));
        explanation.setTextColor(Color.YELLOW);
        explanation.setGravity(Gravity.CENTER);
		((LinearLayout) view.findViewById(TradeViewIds.order_tppwd)).addView(explanation);
		((LinearLayout) view.findViewById(TradeViewIds.order_tppwd)).setPadding(10, 10, 10, 10);

		//交易密碼key
		final String key = AccountKeyBuilder.buildKey("", userInfo.getId());


		// set title
		TextView tvTitle = new TextView(activity);
		tvTitle.setText(accInfo.getMessage("TRANSACTION_PWD_TITLE"));
		tvTitle.setTextAppearance(activity, android.R.style.TextAppearance_Large);
		tvTitle.setGravity(Gravity.CENTER);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCustomTitle(tvTitle);
		builder.setView(view);
		// The confirm listener gets the view and the key built from userInfo's id, so userInfo
		// must be set beforehand.
		builder.setPositiveButton(accInfo.getMessage(""), new TransactionPasswordConfirmListener(this ,view , key));
        builder.setNegativeButton(accInfo.getMessage("CANCEL"), new ConfirmClickListener5(this));
		builder.setOnKeyListener(new BackKeyListener(this));
		builder.show();
	}

	/**
	 * When set, finishPage hands navigation to this instead of the fragment back stack.
	 */
	private BackNavigator backHandler;
	public void setBackHandler(BackNavigator handler){
		backHandler = handler;
	}

	/**
	 * Characters from 0x0391 to 0xFFE5 count 2 and characters from 0x00 to 0xFF count 1; anything
	 * else counts 0. For example, "AB" plus two characters from the upper range gives 6.
	 */
	private int displayWidth(String text) {
		char[] code = text.toCharArray();
		int len = 0;
		for (int i = 0; i < code.length; i++) {
			if (code[i] >= 0x0391 && code[i] <= 0xFFE5) {
				len += 2;
			} else if (code[i] >= 0x0000 && code[i] <= 0x00ff) {
				len += 1;
			}
		}
		return len;
	}

	/**
	 * Breaks the name once 6 units are reached, counting 2 per character of either range. j tracks
	 * the split index: it advances 1 for each upper-range character and 2 for each low-range one.
	 * For example, three upper-range characters split after the third (j = 3); "ABCDEFG" splits at
	 * index 6.
	 */
	private String wrapName(String name) {
		char[] code = name.toCharArray();
		int len = 0;
		int j = 0;
		for (int i = 0; i < code.length; i++) {
			if (code[i] >= 0x0391 && code[i] <= 0xFFE5) {
				len += 2;
				j++;
			} else if (code[i] >= 0x0000 && code[i] <= 0x00ff) {
				len += 2;
				j += 2;
			}
			if (len >= 6) {
				break;
			}
		}
		StringBuilder stringBuilder = new StringBuilder(name);
		stringBuilder.insert(j, System.getProperty("line.separator"));
		return stringBuilder.toString();
	}

	/** A pushed quote of stkItem or secondStkItem. */
	public void onQuoteUpdate(STKItem item) {}

	/** Sends the order once the passwords are confirmed. */
	protected void sendOrder() {}

	/** The trade password is confirmed: the order goes on. */
	protected void continueAfterPassword() {
		// By default, a confirmed password goes straight to sendOrder, which is empty here.
		sendOrder();
	}

	/** Step buttons: price up and down, volume up and down, second price up and down. */
	protected void onAddClick() {}
	protected void onDecClick() {}
	protected void onVolAddClick() {}
	protected void onVolDecClick() {}
	protected void onAdd2Click() {}
	protected void onDec2Click() {}
	protected void onBackgroundClick() {}

	/** The tick rows of item have arrived. */
	protected void applyTickData(STKItem item) {}

	/** Fills the form from order data handed in (null clears it). */
	public void loadOrderData(String[] data) {}

	/** Fills the form from a forwarded order string. */
	public void loadForwardData(String data) {}

	/** The price text changed: the price bar follows. */
	protected void updatePriceBar() {}

	/** The soft keyboard is hidden. */
	protected void showSoftInputLayout() {}

	/** Stops the quote pushes of this page. */
	public void stopPush() {}

	/** Resets the order flags after an order or a cancel (resetFlags); pages that also clear their form override it. */
	protected void resetOrderState() { resetFlags(); }

	/**
	 * Shown through toastHandler as a plain message (what 2).
	 */
	public void showToast(String message) {
		showMessage(message);
	}

	/**
	 * Cleared in onCreateView and onStart and set in onStop, so it is true only while the fragment
	 * is stopped.
	 */
	protected boolean stopped;

	@Override
	public void onStart() {
		super.onStart();
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}
}
