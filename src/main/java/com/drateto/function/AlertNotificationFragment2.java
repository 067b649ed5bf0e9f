/*
 * Shows the price alert conditions of one stock item and lets the user build a new one from groups
 * of condition items read from an XML file in the app's private storage. onCreate fixes the item,
 * the saved state bundle and the file name, so it must run before onCreateView, which parses the
 * file, finds every view by tag and opens or closes the two panels through updateAddAlertPanel and
 * updateAlertPanels. A condition picked on another screen comes back through onActivityResult into
 * five static SessionInfo fields, and onActivityCreated copies it into the views. Alert and
 * condition queries go out through PublishTelegram with callback objects, and observer events are
 * turned into Handler messages. Standalone mode (composite false) adds an action bar and a push
 * listener, while composite mode registers window observers and gesture handling instead.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.SessionInfo;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.loginflow.PhoneInfo;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlertNotificationFragment2 extends BaseFragment implements ObserverListener
{
	private final int VALUE_THREE = 3;
	private final int VALUE_ZERO = 0;
	private final int VALUE_ONE = 1;
	private final int VALUE_TWO = 2;
	
	private final int VALUE_FOUR = 4;
	private final int VALUE_FIVE = 5;
	private final int VALUE_SIX = 6;
	private final int VALUE_SEVEN = 7;
	private final int VALUE_EIGHT = 8; 
	private final int VALUE_NINE = 9;
	
	/**
	 * Item codes used as keys; loadConditionFile leaves any item whose code is a key here out of
	 * availableGroupItems. onCreate replaces it with a new empty Bundle on both a fresh start and
	 * a recreation.
	 */
	private Bundle selectedItems;
	
    /**
     * The item whose alerts are shown. Every request builder and server-name lookup reads its
     * code, so it must be set before onCreateView, onResume or any request runs; onItemSelected
     * replaces it.
     */
    STKItem stkItem22;
    
    private ResponseHandler priceRequest;
    private ResponseHandler alertRequest;
    
    /**
     * Together with resultCode, keeps the last request-1000 result; onActivityCreated resets both
     * to 0 and null.
     */
    private Intent resultIntent;
    private int resultCode;
    
    DratetoTextView priceView;
	DratetoTextView updnPriceView;
	DratetoTextView rangeView;
	
	/**
	 * Keys handed in index order to setStkItemKey of the price, up/down and range views.
	 */
	final String[] R = { "DEAL", "UPDN_PRICE", "RANGE" };
	
    TextView conditionSelectView;
    String conditionCode;
    TextView conditionCountSelectView;
    TextView conditionUnitView;
    
    DratetoEditText conditionValueEdit;
    private Button closeButton;
    private Button joinButton;
    Button deleteButton;
    private Button addButton;
    
    Button conditionValueButton;
    private ListView listView;
    
    View progressBar;
    private View addAlertView;
    private View showAlertView;
    
    private View subTitleAddAlertView;
    private View subTitleShowAlertView;
    View rootView;
    
    /**
     * isOpen governs the alert list panel and isOpenAdd the add panel; both are saved in
     * onSaveInstanceState, decided again in onCreateView, and have effect only once
     * updateAddAlertPanel and updateAlertPanels run.
     */
    boolean isOpen = false;
    boolean isOpenAdd = false;
    
    View conditionValueView;
    
    /**
     * Static, so one listener is shared by every instance of this fragment and outlives any single
     * one; set through setToggleListener.
     */
    static ToggleListener2 sharedListener;
    
    private LinearLayout.LayoutParams showAlertParams;
    private LinearLayout.LayoutParams addAlertParams;
    private View actionBarView;
    
    /**
     * Each bundle must carry a ConditionType string for hasConditionType; the list is null until
     * filled.
     */
    ArrayList<Bundle> alertItems;
    AlertConditionAdapter2 alertAdapter;
    
    /**
     * onCreateView assigns it only when composite and showMode is 2; the frame rules in
     * onCreateView read it to choose which panels open.
     */
    int frameIndex;
    
    /**
     * A new empty bundle on a fresh start, the saved instance bundle on a recreation; onCreateView
     * reads its "test" key, so onCreate must set it first or containsKey throws a
     * NullPointerException.
     */
    private Bundle stateBundle;
    Bundle tempBundle;
    
    String currentValue = "";
    
    private final char separator = 0x02;
    
    Bundle extras;
    
    /**
     * Parallel arrays split from comma-separated config values; selectedCountIndex is a zero-based
     * index into both.
     */
    String[] countNames;
    String[] countCodes;
    int selectedCountIndex = -1;
    
    ActionDialog countDialog;
    
    String pendingValue = "";
    
    /**
     * Name of the XML file opened with openFileInput; null when the lookup in onCreate throws,
     * which loadConditionFile treats as "no file".
     */
    private String conditionFileName = "";
    
    /**
     * Comma-terminated names of the groups that still have at least one unselected item; entry i
     * of availableGroupItems belongs to the i-th name here. groupItems keeps every group, so its
     * indexes drift from these once a group is skipped.
     */
    private String groupNames = "";
    private ArrayList<String[]> groupItems = new ArrayList<String[]>();
    private ArrayList<String[]> availableGroupItems = new ArrayList<String[]>();
    
    /**
     * Maps a normalized item code to its name; itemUnits and itemEditable use the same keys.
     */
    Hashtable<String, String> itemNames = new Hashtable<String, String>();
    @Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
    Hashtable<String, String> itemUnits = new Hashtable<String, String>();
	
	@Override
	public void onDetach()
	{
		super.onDetach();
	}
	/**
	 * Holds "Y" or "N" per item code, from the GROUP_ITEM editable attribute.
	 */
	private Hashtable<String, String> itemEditable = new Hashtable<String, String>();
    
    /**
     * Shared by the HTTP and the "S" server condition-list routes of requestConditionData.
     */
    private ResponseHandler stockCallback = new ExchangeDataCallback5(this); 
    
	// ListView itemview event
	private AdapterView.OnItemClickListener itemClickListener = new AlertItemClickListener(this);
	
	ArrayList<String> conditionList = new ArrayList<String>();
	
	/**
	 * Built without a Looper, so it binds to the looper of the thread that constructs the
	 * fragment; this class posts messages 1, 3, 7 and 8 to it, which AlertHandlerCallback handles.
	 */
	Handler handler = new Handler(new AlertHandlerCallback(this));
	
	private View.OnClickListener conditionValueClickListener = new TimeClickListener(this);
	
	private View.OnClickListener joinClickListener = new JoinClickListener(this);
	
	ResponseHandler joinCallback = new AlertResponseCallback(this);
	ResponseHandler joinQueryCallback = new AlertResultCallback2(this);
	
	private View.OnClickListener deleteClickListener = new ConditionSubmitListener(this);
	
	ResponseHandler deleteCallback = new SubmitCallback(this);
	ResponseHandler deleteQueryCallback = new SubmitResultCallback(this);
	
	/**
	 * Registered only in standalone mode in onCreateView and removed in onDestroyView.
	 */
	private DataListener networkListener = new AlertPushReceiver(this);
	
	/**
	 * Static setter: the listener applies to every instance, including ones created later.
	 */
	public static void setToggleListener(ToggleListener2 listener)
	{
		AlertNotificationFragment2.sharedListener = listener;
	}
	
    @Override
    public void onDestroyView()
    {
        // Undoes what onCreateView set up: the push listener in standalone mode, the two window
        // observers in composite mode.
        super.onDestroyView();
        
        if (!composite)
        {
            NetworkManager.getInstance().removePushListener(networkListener);
        }
        
        if (composite)
        {
            AppState.bgrHelper.removeObserver(this, ObserverType.WINDOW_CHANGE);
            AppState.bgrHelper.removeObserver(this, ObserverType.WINDOW_TOUCH);
        }
        
        priceRequest = null;
        alertRequest = null;
        // A null token removes every pending callback and message, so nothing queued reaches
        // AlertHandlerCallback after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		// Only the standalone path sets needRefresh, runs the base onCreateView and adds the push
		// listener; the contains check keeps a recreated view from registering the same listener
		// twice.
		if (!composite)
		{
		    needRefresh = true;
		    super.onCreateView(inflater, container, savedInstanceState);
		    
		    if (!NetworkManager.getInstance().containsPushListener(networkListener))
		    {
		        NetworkManager.getInstance().addPushListener(networkListener);
		    }
		}

	    // The fully qualified name is needed because the imported simple name AppState refers to
	    // com.drateto.function.object.AppState, a different class. In mode 2 the frame position is
	    // read and the window observers are added, whose events reach onNotify.
	    if (composite && com.drateto.variable.object.AppState.showMode == 2)
	    {
	    	frameIndex = AppState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);
	    	
	    	AppState.bgrHelper.addObserver(this, ObserverType.WINDOW_CHANGE);
	        AppState.bgrHelper.addObserver(this, ObserverType.WINDOW_TOUCH);
	    }

		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		
		// Parses the file before any view exists; conditionFileName comes from onCreate, and a
		// failure only shows a dialog in standalone mode.
		loadConditionFile(conditionFileName);
		
		rootView = inflater.inflate(LayoutIds.fragment_alert_notification_stage3, container, false);
		
        progressBar = rootView.findViewWithTag("ProgressBar");
        addAlertView = rootView.findViewWithTag("ViewAddAlert");
        conditionValueView = rootView.findViewWithTag("ViewConditionValue");
        showAlertView = rootView.findViewWithTag("ViewShowAlert");
        subTitleShowAlertView = rootView.findViewWithTag("ViewSubTitleShowAlert");
        subTitleAddAlertView = rootView.findViewWithTag("ViewSubTitleAddAlert");
        
        // Fixes the value cell of the grid at 150 by 40 dp.
        GridLayout.LayoutParams conditionValueViewLayoutParams = (GridLayout.LayoutParams) conditionValueView.getLayoutParams();
        conditionValueViewLayoutParams.width = (int) DimensionTextUtility.scaleDp(activity, 150);
        conditionValueViewLayoutParams.height = (int) DimensionTextUtility.scaleDp(activity, 40);
        conditionValueView.setLayoutParams(conditionValueViewLayoutParams);
        
        subTitleShowAlertView.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 40)));
        subTitleAddAlertView.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 40)));
        
        // In composite mode, full screen opens both panels; otherwise a complete pending condition
        // (all four strings set and the flag true) opens only the add panel so the choice can be
        // finished. If neither holds, the default or restored flags go on to the frame rules
        // further down.
        if (composite)
        {
        	if (isFullScreenMode())
        	{
        		isOpen = true;
            	isOpenAdd = true;
        	}
        	else if (SessionInfo.sessionToken != null && SessionInfo.accountId != null && 
        			SessionInfo.loginName != null && SessionInfo.isLoggedIn && SessionInfo.serverAddress != null)
        	{
        		isOpen = false;
        		isOpenAdd = true;
        	}
        }
        else
        {
        	// Standalone mode replaces the home icon with a custom bar titled with the item name
        	// and a back button.
        	getActionBar().setDisplayShowCustomEnabled(true);
    		getActionBar().setDisplayShowHomeEnabled(false);
    		getActionBar().setBackgroundDrawable(null);
    		
    		actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
    		((TextView) actionBarView.findViewById(ViewIds.text)).setText(stkItem22.name);
    		
    		Button leftButton = (Button) actionBarView.findViewById(ViewIds.left);
        	leftButton.setBackgroundResource(DrawableRes.btn_back_2);
        	leftButton.setOnClickListener(new AlertBackClickListener(this));
    		getActionBar().setCustomView(actionBarView);
        	
        	// Standalone mode opens both panels, overriding any restored flags.
        	isOpen = true;
    		isOpenAdd = true;
        }
        
        // Show stock's Info.
        if (!composite || (composite && isFullScreenMode()))
        {
        	// The quote header is shown in standalone mode and in composite full screen mode only.
        	View itemView = rootView.findViewWithTag("ViewItem");
    		itemView.setVisibility(View.VISIBLE);
    		itemView.setLayoutParams(new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 40)));
    		
    		TextView itemText = (TextView) rootView.findViewWithTag("TextItem");
    		LinearLayout.LayoutParams textItemParams = (LinearLayout.LayoutParams) itemText.getLayoutParams();
    		textItemParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
    		itemText.setLayoutParams(textItemParams);
    		
    		// Fits the label into 1.5/9.5 of the screen width; for a 1080 px screen that is 1080 *
    		// 1.5 / 9.5 = 170.5, cast to 170 px.
    		DimensionTextUtility.setFittedText((TextView)rootView.findViewWithTag("TextItem"), 
    				props.getProperty("ALERT_NOTIFICATION_ITEM", ""), 
    				(int) (DimensionTextUtility.getScreenWidth(activity) * 1.5 / 9.5), 
    				DimensionTextUtility.scaleDp(activity, 18));
    		
    	    View viewPrice = rootView.findViewById(ViewIds.view_price);
    	    priceView = (DratetoTextView) viewPrice.findViewById(ViewIds.text_data);
    	    
    		View viewUpdnPrice = rootView.findViewById(ViewIds.view_updn_price);
    	    updnPriceView  = (DratetoTextView) viewUpdnPrice.findViewById(ViewIds.text_data);
    	    
    	    View viewRange = rootView.findViewById(ViewIds.view_range);
    	    rangeView  = (DratetoTextView) viewRange.findViewById(ViewIds.text_data);
    	    
    	    // Each quote view gets its key, an 18 dp text size and centering, is bound to
    	    // stkItem22, then is invalidated so it redraws with the new data.
    	    priceView.setStkItemKey(R[0]);
    		priceView.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
    		priceView.setGravity(Gravity.CENTER);
    		priceView.setSTKItem(stkItem22);
    		priceView.invalidate();
    		
    		updnPriceView.setStkItemKey(R[1]);
    		updnPriceView.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
    		updnPriceView.setGravity(Gravity.CENTER);
    		updnPriceView.setSTKItem(stkItem22);
    		updnPriceView.invalidate();
    		
    		rangeView.setStkItemKey(R[2]);
    		rangeView.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
    		rangeView.setGravity(Gravity.CENTER);
    		rangeView.setSTKItem(stkItem22);
    		rangeView.invalidate();
        }
		
		countNames = configProps.getProperty("Alert_Setting_Count_Name", "").split(",");
		countCodes = configProps.getProperty("Alert_Setting_Count_Code", "").split(",");
		selectedCountIndex = Integer.parseInt(configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1;
		
		// The dialog lists countNames as its menu; a pick goes to ConditionMenuItemListener.
		final Bundle countDialogArgs = new Bundle();
		countDialogArgs.putString("title", props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT"));
		countDialogArgs.putString("positive", props.getProperty("ALERT_NOTIFICATION_DIALOG_BACK"));
		countDialogArgs.putStringArray("menu", countNames);
		countDialog = DialogUtils.createMenuDialog(activity, countDialogArgs, new ConditionMenuItemListener(this));
		
		// The four bar buttons share one sizing rule: composite uses 40 by 25 dp, 2 dp vertical
		// margins and 12 dp text; standalone uses 50 by 30 dp, 4 dp margins and 16 dp text.
		// setFittedText fits each label into the width just set.
		closeButton = (Button) rootView.findViewWithTag("BtnClose");
		RelativeLayout.LayoutParams closeButtonParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
		closeButtonParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		closeButtonParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		closeButtonParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
		closeButtonParams.width = (int) DimensionTextUtility.scaleDp(activity, composite ? 40 : 50);
		closeButtonParams.height = (int) DimensionTextUtility.scaleDp(activity, composite ? 25 : 30);
		closeButton.setLayoutParams(closeButtonParams);
		
		DimensionTextUtility.setFittedText(closeButton, props.getProperty("ALERT_NOTIFICATION_CLOSE", ""),
				closeButtonParams.width, DimensionTextUtility.scaleDp(activity, composite ? 12 : 16));
		closeButton.setOnClickListener(new RefreshClickListener16(this));
		
		((TextView) rootView.findViewWithTag("TextTitleAdd")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 14 : 18));
		((TextView) rootView.findViewWithTag("TextTitleAdd")).setText(props.getProperty("ALERT_NOTIFICATION_ADD_CONDITION", ""));
		
		joinButton = (Button) rootView.findViewWithTag("BtnJoin");
		RelativeLayout.LayoutParams joinButtonParams = (RelativeLayout.LayoutParams) joinButton.getLayoutParams();
		joinButtonParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		joinButtonParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		joinButtonParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
		joinButtonParams.width = (int) DimensionTextUtility.scaleDp(activity, composite ? 40 : 50);
		joinButtonParams.height = (int) DimensionTextUtility.scaleDp(activity, composite ? 25 : 30);
		
		DimensionTextUtility.setFittedText(joinButton, props.getProperty("ALERT_NOTIFICATION_JOIN", ""),
				joinButtonParams.width, DimensionTextUtility.scaleDp(activity, composite ? 12 : 16));
		joinButton.setOnClickListener(joinClickListener);
		
		deleteButton = (Button) rootView.findViewWithTag("BtnDelete");
		if (com.drateto.variable.object.AppState.showMode == 3)
		{
			// Mode 3 gives the delete button its own red background.
			deleteButton.setBackgroundResource(DrawableRes.btn_red_stage3);
		}
		RelativeLayout.LayoutParams deleteButtonParams = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
		deleteButtonParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		deleteButtonParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		deleteButtonParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
		deleteButtonParams.width = (int) DimensionTextUtility.scaleDp(activity, composite ? 40 : 50);
		deleteButtonParams.height = (int) DimensionTextUtility.scaleDp(activity, composite ? 25 : 30);
		deleteButton.setLayoutParams(deleteButtonParams);
		
		DimensionTextUtility.setFittedText(deleteButton, props.getProperty("ALERT_NOTIFICATION_DELETE", ""), 
				deleteButtonParams.width, DimensionTextUtility.scaleDp(activity, composite ? 12 : 16));
		deleteButton.setOnClickListener(deleteClickListener);
		
		((TextView) rootView.findViewWithTag("TextTitleNotification")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 14 : 18));
		((TextView) rootView.findViewWithTag("TextTitleNotification")).setText(props.getProperty("ALERT_NOTIFICATION_CONDITION", ""));
		
		addButton = (Button) rootView.findViewWithTag("BtnAdd");
		RelativeLayout.LayoutParams addButtonParams = (RelativeLayout.LayoutParams) addButton.getLayoutParams();
		addButtonParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		addButtonParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, composite ? 2 : 4);
		addButtonParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
		addButtonParams.width = (int) DimensionTextUtility.scaleDp(activity, composite ? 40 : 50);
		addButtonParams.height = (int) DimensionTextUtility.scaleDp(activity, composite ? 25 : 30);
		
		DimensionTextUtility.setFittedText(addButton, props.getProperty("ALERT_NOTIFICATION_ADD", ""),
				addButtonParams.width, DimensionTextUtility.scaleDp(activity, composite ? 12 : 16));
		addButton.setOnClickListener(new ConfirmClickListener2(this));
		
		((TextView) rootView.findViewWithTag("TextNotificationCondition")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 15 : 20));
		((TextView) rootView.findViewWithTag("TextNotificationValue")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 15 : 20));
		((TextView) rootView.findViewWithTag("TextNotificationCount")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 15 : 20));
		
		((TextView) rootView.findViewWithTag("TextNotificationCondition")).setText(props.getProperty("ALERT_NOTIFICATION_CONDITION", ""));
		((TextView) rootView.findViewWithTag("TextNotificationValue")).setText(props.getProperty("ALERT_NOTIFICATION_CONDITION_VALUE", ""));
		((TextView) rootView.findViewWithTag("TextNotificationCount")).setText(props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT", ""));
		
		// One drawable is shared by both selector views; setCompoundDrawables draws with the
		// drawable's own bounds, so setBounds must come first: 18 by 12 dp in composite mode, 26
		// by 18 dp otherwise.
		Drawable addNotificationImage = activity.getResources().getDrawable(DrawableRes.ic_button_selection_v3);
		
		addNotificationImage.setBounds(
				0, 
				0, 
				(int) DimensionTextUtility.scaleDp(activity, composite ? 18 : 26),
				(int) DimensionTextUtility.scaleDp(activity, composite ? 12 : 18));
		
		conditionSelectView = (TextView) rootView.findViewWithTag("TextConditionSelect");
		conditionSelectView.setCompoundDrawables(null, null, addNotificationImage, null);
		conditionSelectView.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
		
		conditionSelectView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 16 : 20));
		conditionSelectView.setHint(props.getProperty("ALERT_NOTIFICATION_SELECT", ""));
		conditionSelectView.setOnClickListener(new AlertConditionClickListener2(this));
		
		conditionValueEdit = (DratetoEditText) rootView.findViewWithTag("EditConditionValue");
		conditionValueEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 16 : 18));
		conditionValueEdit.setHint(props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
		
		if (com.drateto.variable.object.AppState.showMode == 3)
		{
			// Mode 3 uses a skin colour and white text for the value input.
			conditionValueEdit.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
			conditionValueEdit.setTextColor(Color.WHITE);
		}
		
		// Puts back the value text when the state bundle holds the "test" key.
		if (stateBundle.containsKey("test"))
		{
			conditionValueEdit.setText(stateBundle.getString("test"));
		}
		
		// The button replaces the text input for time-type conditions; see applySelectedCondition.
		conditionValueButton = (Button) rootView.findViewWithTag("BtnConditionValue");
		conditionValueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 16 : 20));
		conditionValueButton.setHint(props.getProperty("ALERT_NOTIFICATION_CONDITION_TIME", ""));
		conditionValueButton.setOnClickListener(conditionValueClickListener);
		
		conditionCountSelectView = (TextView) rootView.findViewWithTag("TextConditionCountSelect");
		conditionCountSelectView.setCompoundDrawables(null, null, addNotificationImage, null);
		conditionCountSelectView.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
		
		conditionCountSelectView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 16 : 20));
		conditionCountSelectView.setHint(props.getProperty("ALERT_NOTIFICATION_SELECT", ""));
		// Shows the default count chosen above; a bad index throws here.
		conditionCountSelectView.setText(countNames[selectedCountIndex]);
		conditionCountSelectView.setOnClickListener(new ConditionCountClickListener(this));
		
		conditionUnitView = (TextView) rootView.findViewWithTag("TextConditionUnit");
		conditionUnitView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DimensionTextUtility.scaleDp(activity, composite ? 16 : 20));
		
		listView = (ListView) rootView.findViewWithTag("Listview");
		alertAdapter = new AlertConditionAdapter2(this);
		listView.setAdapter(alertAdapter);
		listView.setOnItemClickListener(itemClickListener);
		
		// Frame rules apply in composite, non-full-screen mode only when neither panel is open
		// yet. Mode 3 opens the list; otherwise frame index 2 opens the list only, while index 0
		// with FRAME "FRAME_UP " or index 1 with "FRAME_DOWN " opens both. The comparison ignores
		// case but includes the trailing space. Any other case leaves both panels hidden.
		if (composite && !isOpen && !isOpenAdd && !isFullScreenMode())
		{
			if (com.drateto.variable.object.AppState.showMode == 3)
    		{
				isOpen = true;
    		}
			else
			{
				// A missing FRAME value becomes "" so equalsIgnoreCase cannot be called on null.
				String frame = config.getString("FRAME");

				if (frame == null)
				{
					frame = "";
				}
				
    			if (frameIndex == 2)
    			{
    				isOpen = true;
    			}
    			else if (frameIndex == 0 && frame.equalsIgnoreCase("FRAME_UP "))
    			{
    				isOpen = true;
        			isOpenAdd = true;
    			}
    			else if (frameIndex == 1 && frame.equalsIgnoreCase("FRAME_DOWN "))
    			{
    				isOpen = true;
    				isOpenAdd = true;
    			}
			}
		}
		
		// The flags are final at this point; both panels are laid out from them.
		updateAddAlertPanel();
		updateAlertPanels();
		
		if (composite && !isFullScreenMode())
		{
			// One detector is wrapped by three touch listeners, on the root, the list and the add
			// layout, so touches on any of them feed the same gesture state.
			GestureDetector mGestureDetector = new GestureDetector(activity, new DoubleTapGestureListener3(this));
			rootView.setOnTouchListener(new GestureTouchListener8(this, mGestureDetector));
			listView.setOnTouchListener(new GestureTouchHandler(this, mGestureDetector));
			rootView.findViewById(ViewIds.layout_add).setOnTouchListener(new GestureTouchDispatcher(this, mGestureDetector));
		}
		
		host.refreshBottomButtons();
		
		return rootView;
    }
	
	@Override
    public void onResume() 
    {
        // Only standalone mode queries here, and only when the server for this item is connected;
        // otherwise onResponse queries once that server reports state 0.
        super.onResume();
        
        if (!composite)
        {
            if (NetworkManager.getInstance().isConnected(
                    PublishTelegram.getInstance().getSuffixMarketCode(stkItem22.code, true)))
            {
                requestAlerts();
            }
        }
    }
	
	/**
	 * The server name comes from the item code through getSuffixMarketCode(code, true). A negative
	 * return from query is an error code: its text is shown in a toast and message 1 is posted to
	 * the handler.
	 */
	private void requestAlerts()
    {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        String serverName = publishTelegram.getSuffixMarketCode(stkItem22.code, true);
        String telegram = TelegramRequestBuilder.getInstance().buildAlertStatus(stkItem22.code);
        
        int result = publishTelegram.query(serverName, telegram, new AlertQueryCallback(this));
        
        if (result < 0)
        {
            ToastUtility.showToast(activity, getResString(result));
            handler.sendEmptyMessage(1);
        }
    }
	
	/**
	 * Chooses one of three routes: products FEA, FET and FE1 ask server "S" for a futures
	 * condition list; with RDX a condition list is fetched over HTTP with the phone number;
	 * otherwise server "S" is asked for a condition list. A negative result is handled as in
	 * requestAlerts.
	 */
	final void requestConditionData()
    {
        int result;
        if (com.drateto.variable.object.AppState.prodId.equals("FEA") || com.drateto.variable.object.AppState.prodId.equals("FET") || com.drateto.variable.object.AppState.prodId.equals("FE1"))
        {
            result = PublishTelegram.getInstance().query("S",
                    TelegramRequestBuilder.getInstance().buildFuturesConditionList(stkItem22.code),
                    new ExchangeCallback(this));
        }
        else
        {
            if (com.drateto.variable.object.AppState.isUseRdx())
            {
                result = PublishTelegram.getInstance().queryHttp(
                        TelegramRequestBuilder.getInstance().queryAlertHttp(stkItem22.code, PhoneInfo.getPhoneNumber()),
                        stockCallback);
            }
            else
            {
                result = PublishTelegram.getInstance().query("S",
                        TelegramRequestBuilder.getInstance().buildConditionList(stkItem22.code),
                        stockCallback);
            }
        }

        if (result < 0)
        {
            ToastUtility.showToast(activity, getResString(result));
            handler.sendEmptyMessage(1);
        }
    }
	
	/**
	 * Shows or hides the add panel from isOpenAdd; call it again after changing the flag.
	 */
	final void updateAddAlertPanel()
    {
        if (isOpenAdd)
        {
            addAlertView.setVisibility(View.VISIBLE);
            if (com.drateto.variable.object.AppState.showMode != 3)
            {
                // The "up" background is used when the list panel is also open, so the two panels
                // read as one block; mode 3 keeps the layout's background.
                addAlertView.setBackgroundResource(isOpen ? 
                        DrawableRes.panel_black_up_bg : DrawableRes.panel_black_bg);
            }
        }
        else
        {
            addAlertView.setVisibility(View.GONE);
        }
    }
	
	/**
	 * With the list open, the list panel sits flush under the add panel when that is open and 5 dp
	 * lower when it is not, and the add panel takes weight 0. With the list closed, the add panel
	 * takes weight 1 with a 5 dp bottom margin and fills the space. Standalone mode adds 10 dp
	 * side margins.
	 */
	final void updateAlertPanels()
	{
		if (isOpen)
		{
			showAlertView.setVisibility(View.VISIBLE);
			if (com.drateto.variable.object.AppState.showMode != 3)
			{
				showAlertView.setBackgroundResource(
						isOpenAdd ? DrawableRes.panel_black_down_bg : DrawableRes.panel_black_bg);
			}
			showAlertParams = (LinearLayout.LayoutParams) showAlertView.getLayoutParams();
			showAlertParams.topMargin = isOpenAdd ? 0 : (int) DimensionTextUtility.scaleDp(activity, 5);
			
			showAlertParams.leftMargin = (composite) ? 0 : (int) DimensionTextUtility.scaleDp(activity, 10);
			showAlertParams.rightMargin = (composite) ? 0 : (int) DimensionTextUtility.scaleDp(activity, 10);
			showAlertView.setLayoutParams(showAlertParams);
			
			addAlertParams = (LinearLayout.LayoutParams) addAlertView.getLayoutParams();
			addAlertParams.leftMargin = (composite) ? 0 : (int) DimensionTextUtility.scaleDp(activity, 10);
			addAlertParams.rightMargin = (composite) ? 0 : (int) DimensionTextUtility.scaleDp(activity, 10);
			
			addAlertParams.bottomMargin = 0;
			addAlertParams.weight = 0;
			addAlertView.setLayoutParams(addAlertParams);
			
			if (com.drateto.variable.object.AppState.showMode != 3)
			{
				subTitleShowAlertView.setBackgroundResource(isOpenAdd ? 
					DrawableRes.subtitle_black_bg : DrawableRes.subtitle_black_up_bg);
			}
		}
		else
		{
			showAlertView.setVisibility(View.GONE);
			
			addAlertParams = (LinearLayout.LayoutParams) addAlertView.getLayoutParams();
			addAlertParams.leftMargin = (composite) ? 0 : (int) DimensionTextUtility.scaleDp(activity, 10);
			addAlertParams.rightMargin = (composite) ? 0 : (int) DimensionTextUtility.scaleDp(activity, 10);
			
			addAlertParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
			addAlertParams.weight = 1;
			
			addAlertView.setLayoutParams(addAlertParams);
		}
		// INVISIBLE keeps the add button's space in the bar, so the layout doesn't shift when the
		// add panel opens.
		addButton.setVisibility((isOpenAdd)?View.INVISIBLE: View.VISIBLE);
	}

	/**
	 * Turns a window change into message 3 and a window touch into message 7 carrying the extra
	 * bundle; any other flag is ignored. The work then runs on the handler's thread.
	 */
	@Override
	public void onNotify(ObserverType flag, Bundle stateBundle, Bundle extra)
	{
		Message message = null;
        if (flag == ObserverType.WINDOW_CHANGE)
        {
        	message = new Message();
        	message.what = 3;
        	handler.sendMessage(message);
        }
        else if (flag == ObserverType.WINDOW_TOUCH)
        {
        	message = new Message();
        	message.what = 7;
        	message.setData(extra);
        	handler.sendMessage(message);
        }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView because it writes into the condition views.
		applySelectedCondition();
		
		resultCode = 0;
		resultIntent = null;
		
		// In composite mode 3 with "Medium" set, the function code is passed up through the parent
		// fragment's onActivityResult as request 1, result 0.
		if (composite && com.drateto.variable.object.AppState.showMode == 3)
		{
			if (config.getBoolean("Medium"))
			{
				Intent intent = new Intent();
				intent.putExtra("FunctionCode", config.getString("FunctionCode"));
				getParentFragment().onActivityResult(1, 0, intent);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		super.onActivityResult(requestCode, resultCode, intent);
		
		// Request 1000 returns a chosen condition; its five values are kept in static SessionInfo
		// fields until refresh, onDismiss or the next result clears them.
		if (requestCode == 1000) 
		{
			this.resultCode = resultCode;
			this.resultIntent = intent;
			
			// No intent, for example when the picker closes without a result, clears the pending
			// condition.
			if (resultIntent == null)
			{
		        SessionInfo.sessionToken = null; // ConditionCode
		        SessionInfo.accountId = null; // ConditionName
		        SessionInfo.loginName = null; // ConditionType
		        SessionInfo.isLoggedIn = false; // ShowConditionValue
		        SessionInfo.serverAddress = null; // ConditionUnit
			}
			else
			{
				SessionInfo.sessionToken = resultIntent.getStringExtra("ConditionCode");
		        SessionInfo.accountId = resultIntent.getStringExtra("ConditionName");
		        SessionInfo.loginName = resultIntent.getStringExtra("ConditionType");
		        // A missing ShowConditionValue extra counts as false, and applySelectedCondition
		        // then ignores the condition.
		        SessionInfo.isLoggedIn = resultIntent.getBooleanExtra("ShowConditionValue", false);
		        SessionInfo.serverAddress = resultIntent.getStringExtra("ConditionUnit");
			}
		}
	}
	
	/**
	 * Acts only when all four strings are set and the flag is true; otherwise the views stay as
	 * they are. rootView and the condition views must already exist.
	 */
	private void applySelectedCondition()
	{
	    if (SessionInfo.sessionToken != null && SessionInfo.accountId != null &&
	            SessionInfo.loginName != null && SessionInfo.isLoggedIn &&
	            SessionInfo.serverAddress != null)
	    {
	        conditionCode = SessionInfo.sessionToken;
	        conditionSelectView.setText(SessionInfo.accountId);
	        
	        // The condition type is compared case-sensitively with "TimePick"; that type uses the
	        // value button instead of the text input.
	        if (SessionInfo.loginName.equals("TimePick"))
	        {
	        	rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
                conditionValueView.setVisibility(View.VISIBLE);
                conditionValueEdit.setVisibility(View.GONE);
                conditionValueButton.setVisibility(View.VISIBLE);
	            conditionUnitView.setText(SessionInfo.serverAddress);
	            // performClick runs the value button's click listener at once, so the time choice
	            // opens without a tap.
	            conditionValueButton.performClick();
	        }
	        else
	        {
	            conditionValueButton.setVisibility(View.GONE);
	            
	            if (SessionInfo.isLoggedIn)
	            {
		            rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
	            	rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
	                conditionValueView.setVisibility(View.VISIBLE);
	                conditionValueEdit.setVisibility(View.VISIBLE);
	                // Focuses the input and raises the soft keyboard so the value can be typed
	                // straight away.
	                conditionValueEdit.requestFocus();
		            InputMethodManager inputMetodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		            inputMetodManager.showSoftInput(conditionValueEdit, 0);
	                conditionUnitView.setVisibility(View.VISIBLE);
	                conditionUnitView.setText(SessionInfo.serverAddress);
	            }
	            else
	            {
	            	rootView.findViewWithTag("ViewLine1").setVisibility(View.GONE);
	                rootView.findViewWithTag("TextNotificationValue").setVisibility(View.GONE);
	                conditionValueView.setVisibility(View.GONE);
	                conditionValueEdit.setVisibility(View.GONE);
	                conditionUnitView.setVisibility(View.GONE);
	            }
	        }
	        
	        // Runs last so an empty unit overrides the VISIBLE set above; INVISIBLE keeps the
	        // unit's space in the row.
	        if (SessionInfo.serverAddress.length() == 0)
	        {
	            conditionUnitView.setVisibility(View.INVISIBLE);
	        }
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // A fresh start reads the item from config in standalone mode or from the top back-stack
        // bundle in composite mode.
        if (savedInstanceState == null)
        {
            if (!composite)
            {
                stkItem22 = new STKItem();
                // The config's "stkItem" parcelable is the item used in standalone mode.
                stkItem22 = (STKItem) config.getParcelable("stkItem");
            }
            else
            {
                stkItem22 = (STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
            }

            stateBundle = new Bundle();
        }
        else
        {
            stateBundle = savedInstanceState;
            
            // Restored flags may be replaced in onCreateView; see its panel rules.
            isOpen = savedInstanceState.getBoolean("IsOpen", false);
            isOpenAdd = savedInstanceState.getBoolean("IsOpenAdd", false);
            
            // Composite mode reads the item from the back stack even on recreation, which is why
            // onSaveInstanceState stores it only in standalone mode.
            if (composite)
            {
                stkItem22 = 
                        (STKItem) AppHelper.peekBackStackBundle().getParcelable(
                                ConfigKeys.KEY_STK_ITEM);
            }
            else
            {
                stkItem22 = (STKItem) savedInstanceState.getParcelable("stkItem");
            }
        }
        
        // Both a fresh start and a recreation start with no selection and look up the condition file.
        selectedItems = new Bundle();
        tempBundle = new Bundle();
        
        // Read group and items config
        try
        {
            // The file name is looked up from marketType + type; any exception leaves the name
            // null, which loadConditionFile reports as a missing file.
            conditionFileName = AppHelper.lookupAlertValue(activity, 
                    stkItem22.marketType + stkItem22.type);
        }
        catch (Exception ex)
        {
            conditionFileName = null;
        }
    }
	
	@Override
	public void onSaveInstanceState(Bundle stateBundle) 
	{
		super.onSaveInstanceState(stateBundle);
		
        // Keys match those read back in onCreate.
        stateBundle.putBoolean("IsOpen", isOpen);
        stateBundle.putBoolean("IsOpenAdd", isOpenAdd);
        
        if (!composite)
        {
            stateBundle.putParcelable("stkItem", stkItem22);
        }
	}
	
	/**
	 * Every table is cleared first, so reloading from refresh replaces the data rather than adding
	 * to it; a null name returns with empty tables.
	 */
	private void loadConditionFile(String conditionFileNameParam)
	{
		groupNames = "";
	    groupItems.clear();
	    availableGroupItems.clear();
	    itemNames.clear();
	    itemUnits.clear();
	    itemEditable.clear();
	    
	    // No config file
		if (conditionFileNameParam == null)
		{
			if (!composite)
		    {
			    DialogUtils.createOkDialog(activity,
	                    props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""), 
	                    new BackPressDialogListener3(this)).show();
		    }
			
			return;
		}

	    try
	    {
	        // Parse XML
	        InputStream inputStream = activity.openFileInput(conditionFileNameParam);
	        
	        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
	        Document doc = dBuilder.parse(inputStream);
	        inputStream.close();
	        // normalize merges adjacent text nodes, so the first child read below holds the whole
	        // text of each element.
	        doc.getDocumentElement().normalize();

	        // Finds GROUP elements at any depth, in document order.
	        NodeList nList = doc.getElementsByTagName("GROUP");
	        
	        for (int i = 0; i < nList.getLength(); i++)
	        {
	            Element eElement = (Element) nList.item(i);
	            
	            String itemNonselectedData = "";
	            
	            NodeList itemNodes = eElement.getElementsByTagName("GROUP_ITEM");
	            String itemData = "";
	            
	            for (int j = 0; j < itemNodes.getLength(); j++)
	            {
	                Element itemElement = (Element) itemNodes.item(j);

	                String msg = "";
	                
	                // Each item becomes "inputType,hint,Y|N,name,code,unit,;", for example
	                // "number,Price,Y,Close,5,USD,;". Missing attributes read as "".
	                msg += itemElement.getAttribute("inputType") + ",";
	                msg += itemElement.getAttribute("hint") + ",";
	                
	                // Only editable="1" gives "Y"; any other value, or no attribute, gives "N".
	                msg += ((itemElement.getAttribute("editable").equals("1")) ? "Y" : "N") + ",";
	                // A GROUP_ITEM without ITEM_NAME or ITEM_CODE throws, which ends the whole
	                // load in the catch below.
	                String itemName = ((Element) itemElement.getElementsByTagName("ITEM_NAME").item(0))
	                        .getChildNodes().item(0).getNodeValue();
	                
	                msg += itemName + ",";
	                
	                String itemCode = ((Element) itemElement.getElementsByTagName("ITEM_CODE").item(0))
	                        .getChildNodes().item(0).getNodeValue();
	                
                    // Strips leading zeros from single-digit codes: "05" and "005" become "5",
                    // while "7" and "10" stay as they are. A non-numeric code throws and ends the
                    // load.
                    if (Integer.parseInt(itemCode) < 10 && itemCode.length() > 1)
                    {
                        itemCode = String.valueOf(Integer.parseInt(itemCode));
                    }
                    
	                msg += itemCode + ",";
	                
	                // Item unit
	                Node unitNode = ((Element) itemElement.getElementsByTagName("ITEM_UNIT").item(0))
	                        .getChildNodes().item(0);
	                // An empty ITEM_UNIT has no child node, so the unit is null and becomes ""
	                // below; a missing ITEM_UNIT element throws.
	                String itemUnit = (unitNode == null) ? null : unitNode.getNodeValue();
	                
	                if (itemUnit == null
	                        || itemUnit.equalsIgnoreCase("null")
	                        || itemUnit.equalsIgnoreCase("nil"))
	                {
	                    itemUnit = "";
	                }
	                msg += itemUnit + ",";
	                
	                // Keyed by the normalized code; a later item with the same code overwrites the
	                // earlier entries.
	                itemNames.put(itemCode, itemName);
	                itemUnits.put(itemCode, itemUnit);
	                itemEditable.put(itemCode, ((itemElement.getAttribute("editable").equals("1")) ? "Y" : "N"));
	                
	                msg += ";";
	                
	                // If the group item not in selectedItems
	                if (!selectedItems.containsKey(itemCode))
                    {
                        itemNonselectedData += msg;
                    }
	                itemData += msg;
	            }
	            
	            // Splitting on ";" drops the trailing empty string, so each entry is one item
	            // record; a group with no items adds an array holding one empty string.
	            groupItems.add(itemData.split(";"));
	            // Groups whose items are all selected get no name and no available entry.
	            if (!itemNonselectedData.equals(""))
	            {
	                groupNames += eElement.getAttribute("name") + ",";
	                availableGroupItems.add(itemNonselectedData.split(";"));
	            }
	        }
	    }
	    catch (Exception ex)
	    {
	        // No config file
	    	if (!composite)
		    {
		    	DialogUtils.createOkDialog(activity,
		                props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""),
		                new BackPressConfirmListener2(this)).show();
		    }
	        return;
	    }
	}
	
	/**
	 * Linear scan that returns false for a null or empty list. A bundle without ConditionType
	 * returns null from getString, and equals then throws.
	 */
	final boolean hasConditionType(String conditionType)
    {
        boolean isConditionType = false;
        if (alertItems != null && !alertItems.isEmpty())
        {
            for (Bundle n : alertItems)
            {
                if (n.getString("ConditionType").equals(conditionType))
                {
                    isConditionType = true;
                    break;
                }
            }
        }

        return isConditionType;
    }

	@Override
	public void refresh()
	{
        // Drops any pending condition before reloading the file and querying the condition data
        // again.
        SessionInfo.sessionToken = null; // ConditionCode
        SessionInfo.accountId = null; // ConditionName
        SessionInfo.loginName = null; // ConditionType
        SessionInfo.isLoggedIn = false; // ShowConditionValue
        SessionInfo.serverAddress = null; // ConditionUnit
        
	    // Refresh condition file
	    conditionFileName = AppHelper.lookupAlertValue(activity, 
                stkItem22.marketType + stkItem22.type);
	    loadConditionFile(conditionFileName);
	    
	    requestConditionData();
	}
	
	@Override
    public void onItemSelected(STKItem stkItem2)
    {
	    // Swaps the item; a new alert query goes out only in full screen mode.
	    this.stkItem22 = stkItem2;
	    
	    if (isFullScreenMode())
        {
            requestAlerts();
        }
    }
	
	@Override
    protected void onResponse(StatusEvent event)
    {
        super.onResponse(event);
        
        // Queries again when the status event reports state 0 for the server that serves this
        // item.
        if (event.state == 0 &&
                event.serverName.equals(PublishTelegram.getInstance().getSuffixMarketCode(stkItem22.code, true)))
        {
            requestAlerts();
        }
    }

    @Override
    public void onDismiss()
    {
        // Cancels pending handler work and drops any pending condition when the fragment is
        // dismissed.
        alertRequest = null;
        handler.removeCallbacksAndMessages(null);
        
        SessionInfo.sessionToken = null; // ConditionCode
        SessionInfo.accountId = null; // ConditionName
        SessionInfo.loginName = null; // ConditionType
        SessionInfo.isLoggedIn = false; // ShowConditionValue
        SessionInfo.serverAddress = null; // ConditionUnit
    }
    
    @Override
    public void onItemPairSelected(STKItem stkItem1, STKItem stkItem2)
    {
        // Posts message 8 with the second item as its object for the handler to process.
        Message message = new Message();
        message.what = 8;
        message.obj = stkItem2;
        handler.sendMessage(message);
    }
}
