package com.drateto.function;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AlertNotificationFragment extends BaseFragment implements ObserverListener {
    View rootView;
    Bundle tempBundle;
    STKItem stockItem;
    private Bundle savedState;
    private final String pageName = "AlertNotification";
    private final boolean hasHeader = false;
    private final char fieldSeparator = '\u0002';
    private final char recordSeparator = '\u0003';
    private final int valueType3 = 3;
    private final int valueType0 = 0;
    private final int valueType1 = 1;
    private final int valueType2 = 2;
    private final int valueType4 = 4;
    private final int valueType5 = 5;
    private final int valueType6 = 6;
    private final int valueType7 = 7;
    private final int valueType8 = 8;
    private final int valueType9 = 9;
    final String[] stkItemKeys = new String[]{
            "DEAL",
            "UPDN_PRICE",
            "RANGE"
    };
    boolean isAddPanelOpen = false;
    boolean isShowPanelOpen = false;
    boolean isFutures = false;
    String pendingText = "";
    String pendingUnit = "";
    int selectedCountIndex = -1;
    String lastValue = "";
    String alertFileName = "";
    private String groupNames = "";
    private ArrayList<String[]> groupRows = new ArrayList<>();
    private ArrayList<String[]> selectableGroups = new ArrayList<>();
    Hashtable<String, String> itemNames = new Hashtable<>();
    Hashtable<String, String> itemUnits = new Hashtable<>();
    private Hashtable<String, String> itemEditable = new Hashtable<>();
    boolean isPending = false;
    boolean hasConditionFile = false;
    boolean osfAlertEnabled = false;
    boolean isFractionMode = false;
    boolean fractionSupported = true;
    private ResponseHandler networkResponse = new NetworkResponseHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new ChildItemClickListener(this);
    int frameType;
    private int windowHeight;
    private int rowHeight;
    private View actionBarView;
    private DratetoTextView subscribeText;
    ImageView subscribeIcon;
    private FinanceDatabaseHelper dbHelper;

    private RelativeLayout subscribeLayout;
    private Bundle filterBundle;
    private ResponseHandler alertResponse;
    private ResponseHandler countResponse;
    ArrayList<Integer> showCountCodes;
    static BooleanCallback host2;
    private Intent resultIntent;
    private int resultCode;
    ArrayList<Bundle> conditionBundles;
    String savedUserInput;
    String savedUserInputNumerator;
    int textSizeValue;
    AlertConditionAdapter alertAdapter;
    private String savedConditionName;
    private String savedConditionCode;
    DratetoTextView titleView;
    View progressBar;
    private View addAlertPanel;
    private View showAlertPanel;
    private View subtitleAddAlert;
    private View subtitleShowAlert;
    private View showAlertList;
    private View notifyView;
    View valueRow;
    View countView;
    DratetoTextView priceText;
    DratetoTextView updnPriceText;
    DratetoTextView rangeText;
    TextView conditionSelectText;
    TextView countSelectText;
    TextView conditionUnitText;
    TextView denominatorText;
    EditText numeratorInput;
    EditText valueInput;
    private Button closeButton;
    private Button joinButton;
    private Button addAlertButton;
    Button deleteButton;
    Button timeButton;
    private ListView listView;
    TextView noAlertDataText;
    private TextView conditionLabel;
    TextView valueLabel;
    private TextView countLabel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!compositeChild) {
            NetworkManager.getInstance().removePushListener(dataListener);
        }
        if (compositeChild) {
            AppState.ObserverBus.removeObserver(this, EnumSet.ObserverType.ALERT_NOTIFICATION);
            AppState.ObserverBus.removeObserver(this, EnumSet.ObserverType.WINDOW_CHANGE);
            AppState.ObserverBus.removeObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);
        }
        this.alertResponse = null;
        this.countResponse = null;
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstance) {
        if (compositeChild) {
            AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.ALERT_NOTIFICATION);
            if (com.drateto.variable.object.AppState.showMode == 2) {
                this.frameType = AppState.stateBundle.getInt(ConfigKeys.KEY_ITEM_POSITION);
                AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_CHANGE);
                AppState.ObserverBus.addObserver(this, EnumSet.ObserverType.WINDOW_TOUCH);
                this.windowHeight = AppState.stateBundle.getInt(ConfigKeys.windowsHeight, 50);
                rowHeight = windowHeight / 4;
            } else {
                this.rowHeight = (int) DimensionTextUtility.scaleDp(activity, 50);
            }
            if (isFullScreenMode()) {
                this.isAddPanelOpen = true;
                this.isShowPanelOpen = true;
            }

        } else {
            host.setEnabled(false);
            this.rowHeight = (int) DimensionTextUtility.scaleDp(activity, 50);
            this.needRefresh = true;
            super.onCreateView(inf, container, savedInstance);
            if (!NetworkManager.getInstance().containsPushListener(dataListener)) {
                NetworkManager.getInstance().addPushListener(dataListener);
            }

            getActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
            this.actionBarView = inf.inflate(LayoutIds.actionbar_alert_notification, container, false);

            this.titleView = (DratetoTextView) this.actionBarView.findViewById(ViewIds.actionbar_title);
            this.titleView.setText(stockItem.name);
            this.titleView.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            this.titleView.setGravity(Gravity.CENTER);
            DratetoActionBarButton leftButton = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
            leftButton.setText(props.getProperty("BACK", ""));

            if (!com.drateto.variable.object.AppState.prodId.equals("FEA") && !com.drateto.variable.object.AppState.prodId.equals("FET") && !com.drateto.variable.object.AppState.prodId.equals("FE1")) {
                this.subscribeLayout = (RelativeLayout) this.actionBarView.findViewById(ViewIds.ic_news_subscribe_layout);
                this.subscribeLayout.setVisibility(View.VISIBLE);
                subscribeLayout.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.BUTTON_BACKGROUND));
                this.subscribeIcon = (ImageView) this.subscribeLayout.findViewById(ViewIds.ic_news_subscribe);
                this.subscribeIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, 16);
                this.subscribeIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 16);
                updateSubscribeIcon();
                this.subscribeText = (DratetoTextView) this.subscribeLayout.findViewById(ViewIds.btn_news_subscribe);
                this.subscribeText.setText(props.getProperty("ALERT_CONDITION_NEWS_SUBSCRIBE"));
                this.subscribeText.setGravity(Gravity.CENTER);
                this.subscribeText.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
                this.subscribeText.setClickable(false);
                this.subscribeText.setFocusable(false);
            } else {
                this.actionBarView.findViewById(ViewIds.ic_news_subscribe_layout).setVisibility(View.GONE);
            }

            leftButton.setOnClickListener(new BackClickListener38(this));

            getActionBar().setCustomView(actionBarView);
            this.isAddPanelOpen = true;
            this.isShowPanelOpen = true;
        }

        this.rootView = inf.inflate(LayoutIds.fragment_alert_notification_v2, container, false);

        this.props = getProps(this.activity);
        this.configProps = getConfigProps(activity);
        if (this.configProps.containsKey("OPEN_OSF_ALERT")) {
            String value = ConfigLoader.getConfig((Context) activity).getProperty("OPEN_OSF_ALERT");
            if (value.equals("Y")) {
                this.osfAlertEnabled = true;
            } else {
                this.osfAlertEnabled = false;
            }
        } else {
            this.osfAlertEnabled = false;
        }

        if (this.osfAlertEnabled) {
            this.fractionSupported = stockItem.amount == null || stockItem.amount.equals("1");
        } else {
            this.fractionSupported = false;
        }

        if (alertFileName != null) {
            loadConditions(alertFileName);
            hasConditionFile = true;
        }
        if (ConfigLoader.isTestMode(activity)) {
            ConfigLoader.registerTestView("AlertNotification", rootView);
        }

        this.noAlertDataText = (TextView) this.rootView.findViewById(ViewIds.text_no_alert_data);
        noAlertDataText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        noAlertDataText.setText(props.getProperty("ALERT_NOTIFICATION_NO_DATA", "無個股警示條件"));
        this.progressBar = this.rootView.findViewWithTag("ProgressBar");
        this.textSizeValue = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 14 : 18);

        this.addAlertPanel = this.rootView.findViewById(ViewIds.ViewAddAlert);
        initTitleRow();
        this.showAlertPanel = this.rootView.findViewById(ViewIds.ViewShowAlert);
        initShowAlertList();

        if (compositeChild) {
            if (isAddPanelOpen || isShowPanelOpen || isFullScreenMode()) {
                if (isAddPanelOpen || !isShowPanelOpen || this.frameType != 1) {
                } else {
                    this.isAddPanelOpen = true;
                    this.isShowPanelOpen = true;
                }
            } else {
                if (com.drateto.variable.object.AppState.showMode == 2) {
                    String s = config.getString("FRAME");
                    if (s == null) {
                        s = "";
                    }
                    if (this.frameType == 2) {
                        this.isAddPanelOpen = true;
                        this.isShowPanelOpen = false;
                    } else if (this.frameType == 0 && s.equalsIgnoreCase("FRAME_UP ")) {
                        this.isAddPanelOpen = true;
                        this.isShowPanelOpen = true;
                    } else if (this.frameType == 1 && s.equalsIgnoreCase("FRAME_DOWN ")) {
                        this.isAddPanelOpen = true;
                        this.isShowPanelOpen = true;
                    }
                } else {
                    this.isAddPanelOpen = true;
                    this.isShowPanelOpen = true;
                }
            }
        }

        updatePanels();

        if (compositeChild && com.drateto.variable.object.AppState.showMode == 2) {
            GestureDetector doubleTapDetector = new GestureDetector(activity, new AlertDoubleTapListener(this));

            this.rootView.setOnTouchListener(new DetectorTouchListenerB(this, doubleTapDetector));
            this.listView.setOnTouchListener(new DetectorTouchListener3(this, doubleTapDetector));
            this.addAlertPanel.setOnTouchListener(new DetectorTouchListenerC(this, doubleTapDetector));
        }

        host.refreshBottomButtons();
        if (savedConditionName != null && !savedConditionName.equals("")) {
            restoreSavedCondition();
        }
        return rootView;
    }

    private void initItemRow() {
        rootView.findViewWithTag("ViewItem").setVisibility(View.VISIBLE);
        rootView.findViewWithTag("ViewItem").setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 40)));

        LinearLayout.LayoutParams textItemParams = (LinearLayout.LayoutParams) rootView.findViewWithTag("TextItem").getLayoutParams();
        textItemParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
        rootView.findViewWithTag("TextItem").setLayoutParams(textItemParams);

        DimensionTextUtility.setFittedText(
                (TextView) rootView.findViewWithTag("TextItem"),
                props.getProperty("ALERT_NOTIFICATION_ITEM", ""),
                (int) (DimensionTextUtility.getScreenWidth(activity) * 1.5 / 9.5),
                DimensionTextUtility.scaleDp(activity, 18));
        priceText = (DratetoTextView) rootView.findViewById(ViewIds.view_price).findViewById(ViewIds.text_data);
        updnPriceText = (DratetoTextView) rootView.findViewById(ViewIds.view_updn_price).findViewById(ViewIds.text_data);
        rangeText = (DratetoTextView) rootView.findViewById(ViewIds.view_range).findViewById(ViewIds.text_data);

        priceText.setStkItemKey("DEAL");
        priceText.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
        priceText.setGravity(Gravity.CENTER);
        priceText.setSTKItem(stockItem);
        priceText.invalidate();
        updnPriceText.setStkItemKey("UPDN_PRICE");
        updnPriceText.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
        updnPriceText.setGravity(Gravity.CENTER);
        updnPriceText.setSTKItem(stockItem);
        updnPriceText.invalidate();
        rangeText.setStkItemKey("RANGE");
        rangeText.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
        rangeText.setGravity(Gravity.CENTER);
        rangeText.setSTKItem(stockItem);
        rangeText.invalidate();
    }

    private void initTitleRow() {
        this.subtitleAddAlert = rootView.findViewById(ViewIds.ViewSubTitleAddAlert);
        this.notifyView = rootView.findViewById(ViewIds.ViewNotify);
        this.valueRow = rootView.findViewById(ViewIds.ViewValue);
        this.countView = rootView.findViewById(ViewIds.ViewCount);
        this.subtitleAddAlert.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rowHeight));
        this.notifyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rowHeight));
        this.valueRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rowHeight));
        this.countView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rowHeight));
        this.closeButton = (Button) this.rootView.findViewWithTag("BtnClose");
        this.closeButton.setContentDescription("BtnClose");

        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.topMargin = closeParams.bottomMargin =
                (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        closeParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
        closeParams.width = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 40 : 50);
        closeParams.height = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 25 : 30);
        closeButton.setLayoutParams(closeParams);
        DimensionTextUtility.setFittedText(closeButton,
                props.getProperty("ALERT_NOTIFICATION_CLOSE", ""),
                closeParams.width,
                DimensionTextUtility.scaleDp(activity, compositeChild ? 12 : 16));
        closeButton.setOnClickListener(new ModeSwitchClickListener(this));

        if (compositeChild && isFullScreenMode() || !compositeChild) {
            initItemRow();
        }

        ((TextView) rootView.findViewWithTag("TextTitleAdd"))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity,
                        compositeChild ? 14 : 18));
        ((TextView) rootView.findViewWithTag("TextTitleAdd"))
                .setText(props.getProperty("ALERT_NOTIFICATION_ADD_CONDITION", ""));

        this.joinButton = (Button) this.rootView.findViewWithTag("BtnJoin");

        RelativeLayout.LayoutParams joinParams = (RelativeLayout.LayoutParams) this.joinButton.getLayoutParams();
        joinParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        joinParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        joinParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
        joinParams.width = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 40 : 50);
        joinParams.height = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 25 : 30);
        this.joinButton.setLayoutParams(joinParams);
        DimensionTextUtility.setFittedText(this.joinButton, props.getProperty("ALERT_NOTIFICATION_JOIN", ""), joinParams.width,
                DimensionTextUtility.scaleDp(activity, compositeChild ? 12 : 16));
        this.joinButton.setOnClickListener(joinClickListener);
        this.conditionLabel = (TextView) rootView.findViewById(ViewIds.TextNotificationCondition);
        this.valueLabel = (TextView) rootView.findViewById(ViewIds.TextNotificationValue);
        this.countLabel = (TextView) rootView.findViewById(ViewIds.TextNotificationCount);
        this.conditionLabel.setText(props.getProperty("ALERT_NOTIFICATION_CONDITION", ""));
        this.valueLabel.setText(props.getProperty("ALERT_NOTIFICATION_CONDITION_VALUE", ""));
        this.countLabel.setText(props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT", ""));
        this.conditionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        this.valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        this.countLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        this.conditionSelectText = (TextView) rootView.findViewById(ViewIds.TextConditionSelect);
        this.conditionSelectText.setContentDescription("TextConditionSelect");
        this.conditionSelectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        Drawable leftDrawable = activity.getResources().getDrawable(DrawableRes.btn_textview_open_v2);
        leftDrawable.setBounds(0, 0, (int) DimensionTextUtility.scaleDp(activity, 10), (int) DimensionTextUtility
                .scaleDp(activity, 10));
        this.conditionSelectText.setCompoundDrawables(null, null, leftDrawable, null);
        this.conditionSelectText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));

        this.conditionSelectText.setHint(props.getProperty("ALERT_NOTIFICATION_SELECT", ""));
        this.conditionSelectText.setOnClickListener(new AlertConditionClickListener(this));
        this.valueInput = (EditText) rootView.findViewById(ViewIds.EditConditionValue);
        this.valueInput.setContentDescription("EditConditionValue");
        this.valueInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        this.valueInput.setHint(props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
        this.valueInput.setHintTextColor(Color.WHITE);
        this.valueInput.setTextColor(Color.WHITE);
        PercentRelativeLayout.LayoutParams inputParams = (PercentRelativeLayout.LayoutParams) valueInput.getLayoutParams();
        inputParams.getPercentLayoutInfo().rightMarginPercent = 0.03f;
        if (savedState.containsKey("test")) {
            this.valueInput.setText(savedState.getString("test"));
        }
        this.valueInput.addTextChangedListener(new InputTextWatcher2(this));

        this.timeButton = (Button) this.rootView.findViewById(ViewIds.BtnConditionValue);
        this.timeButton.setHint(props.getProperty("ALERT_NOTIFICATION_CONDITION_TIME", ""));
        this.timeButton.setOnClickListener(this.timeClickListener);
        this.timeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);

        this.conditionUnitText = (TextView) rootView.findViewById(ViewIds.TextConditionUnit);
        this.countNames =
                configProps.getProperty("Alert_Setting_Count_Name", "").split(",");
        this.countCodes =
                configProps.getProperty("Alert_Setting_Count_Code", "").split(",");
        this.conditionUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);

        if (selectedCountIndex < 0) {
            selectedCountIndex = Integer.parseInt(
                    configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1;
        }

        Bundle menuB = new Bundle();
        menuB.putString("title", props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT"));
        menuB.putString("positive", props.getProperty("ALERT_NOTIFICATION_DIALOG_BACK"));
        menuB.putStringArray("menu", this.countNames);
        countDialog = DialogUtils.createMenuDialog(activity, menuB,
                new ItemSelectListener3(this));
        Drawable rightDrawable =
                activity.getResources().getDrawable(DrawableRes.btn_textview_open_v2);
        rightDrawable.setBounds(0, 0,
                (int) DimensionTextUtility.scaleDp(activity, 10),
                (int) DimensionTextUtility.scaleDp(activity, 10));
        this.countSelectText = ((TextView) this.rootView.findViewById(ViewIds.TextConditionCountSelect));
        this.countSelectText.setContentDescription("TextConditionCountSelect");
        this.countSelectText.setCompoundDrawables(null, null, rightDrawable, null);
        this.countSelectText.setCompoundDrawablePadding(
                (int) DimensionTextUtility.scaleDp(activity, 7));
        this.countSelectText.setHint(props.getProperty("ALERT_NOTIFICATION_SELECT", ""));
        this.countSelectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        this.countSelectText.setText(this.countNames[selectedCountIndex]);
        if (this.isFutures) {
            this.countLabel.setVisibility(View.INVISIBLE);
            this.countSelectText.setVisibility(View.INVISIBLE);
            this.rootView.findViewById(ViewIds.line3).setVisibility(View.INVISIBLE);
        } else {
            this.countSelectText.setOnClickListener(new AlertConditionMenuListener(this));
        }

        this.denominatorText = (TextView) rootView.findViewById(ViewIds.text_condition_denominator);
        this.denominatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);

        this.numeratorInput = (EditText) rootView.findViewById(ViewIds.text_condition_numerator);
        this.numeratorInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeValue);
        this.numeratorInput.setHint(props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
        this.numeratorInput.addTextChangedListener(new InputTextWatcher(this));
    }

    private DataListener dataListener = new PushMessageReceiver(this);

    private void initShowAlertList() {
        this.subtitleShowAlert = this.rootView.findViewById(ViewIds.ViewSubTitleShowAlert);
        this.showAlertList = this.rootView.findViewById(ViewIds.ViewShowAlertList);
        this.subtitleShowAlert.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.rowHeight));
        this.deleteButton = (Button) this.rootView.findViewWithTag("BtnDelete");
        RelativeLayout.LayoutParams deleteParams = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
        deleteParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        deleteParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        deleteParams.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
        deleteParams.width = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 40 : 50);
        deleteParams.height = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 25 : 30);
        DimensionTextUtility.setFittedText(this.deleteButton,
                props.getProperty("ALERT_NOTIFICATION_DELETE", ""),
                deleteParams.width,
                DimensionTextUtility.scaleDp(activity, compositeChild ? 12 : 16));
        this.deleteButton.setOnClickListener(this.deleteClickListener);
        ((TextView) this.rootView.findViewWithTag("TextTitleNotification")).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, compositeChild ? 14 : 18));
        ((TextView) this.rootView.findViewWithTag("TextTitleNotification"))
                .setText(props.getProperty("ALERT_NOTIFICATION_CONDITION", ""));
        this.addAlertButton = (Button) this.rootView.findViewById(ViewIds.Btn_Alert_Add);
        RelativeLayout.LayoutParams addParams = (RelativeLayout.LayoutParams) addAlertButton.getLayoutParams();
        addParams.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        addParams.topMargin = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 2 : 4);
        addParams.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 4);
        addParams.width = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 40 : 50);
        addParams.height = (int) DimensionTextUtility.scaleDp(activity, compositeChild ? 25 : 30);
        DimensionTextUtility.setFittedText(this.addAlertButton,
                props.getProperty("ALERT_NOTIFICATION_ADD", ""),
                addParams.width,
                DimensionTextUtility.scaleDp(activity, compositeChild ? 12 : 16));
        this.addAlertButton.setOnClickListener(new ScrollModeClickListener(this));
        this.listView = (ListView) this.rootView.findViewWithTag("Listview");
        this.alertAdapter = new AlertConditionAdapter(this);
        this.listView.setAdapter(this.alertAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.compositeChild) {
            if (NetworkManager.getInstance().isConnected(
                    PublishTelegram.getInstance().getSuffixMarketCode(stockItem.code, true))) {
                requestAlertStatus();
            }
        }
        if (this.config.getBoolean("Reload")) {
            if (this.config.containsKey("Reload")) {
                this.config.putBoolean("Reload", false);
            }
            requestConditionList();
        }
    }

    public void updateFractionMode() {
        if (this.osfAlertEnabled && NetworkManager.getInstance().isConnected("E") &&
                STKItem.isFutures(stockItem) &&

                (selectedConditionCode.equals("0") || selectedConditionCode.equals("1") ||
                        selectedConditionCode.equals("6") || selectedConditionCode.equals("7"))) {
            isFractionMode = stockItem.amount == null || stockItem.amount.equals("1") ? false : true;
        } else {
            isFractionMode = false;
        }
    }

    private void requestAlertStatus() {
        PublishTelegram publishTelegram = PublishTelegram.getInstance();
        int errorCode = publishTelegram.query(
                publishTelegram.getSuffixMarketCode(stockItem.code, true),
                TelegramRequestBuilder.getInstance().buildAlertStatus(stockItem.code),
                new StockQueryCallback4(this));
        if (errorCode < 0) {
            ToastUtility.showToast(this.activity, getResString(errorCode));
            this.uiHandler.sendEmptyMessage(1);
        }
    }

    final void requestConditionList() {
        String marketCode = "S";
        if (this.osfAlertEnabled && STKItem.isFutures(this.stockItem) && NetworkManager.getInstance().isConnected("E")) {
            marketCode = "E";
        }
        int errorCode;
        if (isFutures) {
            errorCode = PublishTelegram.getInstance().query(marketCode,
                    TelegramRequestBuilder.getInstance().buildFuturesConditionList(stockItem.code), networkResponse);
        } else {
            errorCode = PublishTelegram.getInstance().query(marketCode,
                    TelegramRequestBuilder.getInstance().buildConditionList(stockItem.code), networkResponse);
        }
        if (errorCode < 0) {
            ToastUtility.showToast(this.activity, getResString(errorCode));
            this.uiHandler.sendEmptyMessage(1);
        }
    }

    final void updatePanels() {
        if (isShowPanelOpen && isAddPanelOpen) {
            addAlertPanel.setVisibility(View.VISIBLE);
            showAlertPanel.setVisibility(View.VISIBLE);
        } else if (!isShowPanelOpen && isAddPanelOpen) {
            addAlertPanel.setVisibility(View.GONE);
            showAlertPanel.setVisibility(View.VISIBLE);
        } else if (isShowPanelOpen && !isAddPanelOpen) {
            addAlertPanel.setVisibility(View.VISIBLE);
            showAlertPanel.setVisibility(View.GONE);
        } else {
            addAlertPanel.setVisibility(View.GONE);
            showAlertPanel.setVisibility(View.GONE);
        }
        addAlertPanel.setBackgroundResource(
                this.isAddPanelOpen ? DrawableRes.panel_black_up_bg : DrawableRes.panel_black_bg);
        showAlertPanel.setBackgroundResource(
                this.isShowPanelOpen ? DrawableRes.panel_black_down_bg : DrawableRes.panel_black_bg);
        subtitleShowAlert.setBackgroundResource(
                this.isShowPanelOpen ? DrawableRes.subtitle_black_bg : DrawableRes.subtitle_black_up_bg);
        addAlertButton.setVisibility(this.isShowPanelOpen ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onNotify(EnumSet.ObserverType type, Bundle extraBundle, Bundle dataBundle) {
        if (type == EnumSet.ObserverType.WINDOW_CHANGE) {
            Message msg = new Message();
            msg.what = 3;
            this.uiHandler.sendMessage(msg);
        } else if (type == EnumSet.ObserverType.WINDOW_TOUCH) {
            Message msg = new Message();
            msg.what = 7;
            msg.setData(dataBundle);
            this.uiHandler.sendMessage(msg);
        } else if (type == EnumSet.ObserverType.ALERT_NOTIFICATION) {
            this.resultCode = dataBundle.getInt("ResultCode");
            if (this.resultCode == 1) {
                this.resultIntent = new Intent();
                this.resultIntent.putExtra("ConditionType", extraBundle.getString("ConditionType"));
                this.resultIntent.putExtra("Condition", extraBundle.getString("Condition"));
                this.resultIntent.putExtra("ShowConditionValue", extraBundle.getBoolean("ShowConditionValue"));
                this.resultIntent.putExtra("ConditionName", extraBundle.getString("ConditionName"));
                this.resultIntent.putExtra("ConditionCode", extraBundle.getString("ConditionCode"));
                this.resultIntent.putExtra("ConditionUnit", extraBundle.getString("ConditionUnit"));
            } else {
                this.resultIntent = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyActivityResult();
        this.resultCode = 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            this.resultCode = resultCode;
            this.resultIntent = data;
        } else if (requestCode == BehaviorUtility.versionTag) {
            BehaviorUtility.getInstance().addEventWithSuffix(activity,
                    "AlertNotification", BehaviorUtility.versionTag);
        }

    }

    private void applyActivityResult() {
        if (this.resultCode == 1) {
            selectedConditionCode = resultIntent.getStringExtra("ConditionCode");
            conditionSelectText.setText(resultIntent.getStringExtra("ConditionName"));
            if (resultIntent.getStringExtra("ConditionType").equals("TimePick")) {
                rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                valueInput.setVisibility(View.GONE);
                timeButton.setVisibility(View.VISIBLE);
                conditionUnitText.setText(resultIntent.getStringExtra("ConditionUnit"));
                timeButton.performClick();
            } else {
                timeButton.setVisibility(View.GONE);
                if (resultIntent.getBooleanExtra("ShowConditionValue", false)) {
                    rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                    isFractionMode = false;
                    updateFractionMode();
                    PercentRelativeLayout.LayoutParams lp = (PercentRelativeLayout.LayoutParams) valueInput.getLayoutParams();
                    if (isFractionMode) {
                        conditionUnitText.setVisibility(View.GONE);
                        denominatorText.setVisibility(View.VISIBLE);
                        numeratorInput.setVisibility(View.VISIBLE);
                        denominatorText.setText("/" + stockItem.amount);
                        numeratorInput.setHint(props.getProperty("ALERT_NOTIFICATION_NUMERATOR", ""));
                        valueInput.setHint(props.getProperty("ALERT_NOTIFICATION_INPUT_FRACTION", ""));
                        lp.getPercentLayoutInfo().widthPercent = 0.275f;
                    } else {
                        conditionUnitText.setVisibility(View.VISIBLE);
                        denominatorText.setVisibility(View.GONE);
                        numeratorInput.setVisibility(View.GONE);
                        conditionUnitText.setText(resultIntent.getStringExtra("ConditionUnit"));
                        valueInput.setHint(props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
                        lp.getPercentLayoutInfo().widthPercent = 0.6f;
                    }
                    valueInput.setLayoutParams(lp);
                    valueInput.setVisibility(View.VISIBLE);
                    valueInput.requestFocus();
                    if (!compositeChild) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(valueInput, 0);
                    }
                } else {
                    rootView.findViewWithTag("ViewLine1").setVisibility(View.GONE);
                    valueRow.setVisibility(View.GONE);
                    valueInput.setVisibility(View.GONE);
                    numeratorInput.setVisibility(View.GONE);
                    timeButton.setVisibility(View.GONE);
                }
            }
            if (resultIntent.getStringExtra("ConditionUnit").length() == 0 && !isFractionMode) {
                conditionUnitText.setVisibility(View.INVISIBLE);
            }
        }
    }

    String[] countNames;
    String[] countCodes;
    ActionDialog countDialog;
    Bundle extraBundle;
    String selectedConditionCode;
    Handler uiHandler = new Handler(new AlertMessageCallback(this));
    private View.OnClickListener timeClickListener = new TimePickerClickListener(this);
    private View.OnClickListener joinClickListener = new AlertSubmitClickListener(this);
    private View.OnClickListener deleteClickListener = new PublishClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dbHelper = new FinanceDatabaseHelper(this.activity);
        this.filterBundle = new Bundle();
        if (savedInstanceState == null) {
            if (!this.compositeChild) {
                this.stockItem = new STKItem();
                this.stockItem = (STKItem) this.config.getParcelable("stkItem");
            } else {
                stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(
                        ConfigKeys.KEY_STK_ITEM);
            }
            this.savedState = new Bundle();
            this.tempBundle = new Bundle();
        } else {
            savedState = savedInstanceState;
            this.isAddPanelOpen = savedInstanceState.getBoolean("IsOpen", false);
            this.isShowPanelOpen = savedInstanceState.getBoolean("IsOpenAdd", false);
            this.savedConditionCode = savedInstanceState.getString("ConditionCode", "");
            this.savedConditionName = savedInstanceState.getString("ConditionName", "");
            this.savedConditionType = savedInstanceState.getString("ConditionType", "");
            this.savedShowConditionValue = savedInstanceState.getBoolean("ShowConditionValue", false);
            this.savedConditionUnit = savedInstanceState.getString("ConditionUnit", "");
            this.savedUserInput = savedInstanceState.getString("UserInput", "");
            this.savedUserInputNumerator = savedInstanceState.getString("UserInputNumerator", "");
            this.selectedCountIndex = savedInstanceState.getInt("SelectCount", -1);
            if (compositeChild) {
                stockItem = (STKItem) AppHelper.peekBackStackBundle().getParcelable(
                        ConfigKeys.KEY_STK_ITEM);
            } else {
                this.stockItem = (STKItem) savedInstanceState.getParcelable("stkItem");
            }
        }
        if (!com.drateto.variable.object.AppState.prodId.equals("FEA") && !com.drateto.variable.object.AppState.prodId.equals("FET") && !com.drateto.variable.object.AppState.prodId.equals("FE1")) {
            this.isFutures = false;
        } else {
            this.isFutures = true;
        }
        try {
            alertFileName = AppHelper.lookupAlertValue(activity, stockItem.marketType + stockItem.type);
        } catch (Exception e) {
            this.alertFileName = null;
        }
        if (this.showCountCodes == null) {
            String conditionList = this.configProps.getProperty("SHOW_COUNT_CONDITION");
            String[] conditions = conditionList.split(",");
            this.showCountCodes = new ArrayList<>();
            int count = conditions.length;
            for (int j = 0; j < count; j++) {
                String condition = conditions[j];
                this.showCountCodes.add(Integer.valueOf(condition));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsOpen", this.isAddPanelOpen);
        outState.putBoolean("IsOpenAdd", this.isShowPanelOpen);
        if (this.resultIntent != null) {
            outState.putString("ConditionCode", this.resultIntent.getStringExtra("ConditionCode"));
            outState.putString("ConditionName", this.resultIntent.getStringExtra("ConditionName"));
            outState.putString("ConditionType", this.resultIntent.getStringExtra("ConditionType"));
            outState.putBoolean("ShowConditionValue", this.resultIntent.getBooleanExtra("ShowConditionValue", false));
            outState.putString("ConditionUnit", this.resultIntent.getStringExtra("ConditionUnit"));
            outState.putString("UserInput", this.savedUserInput);
            outState.putString("UserInputNumerator", this.savedUserInputNumerator);
            outState.putInt("SelectCount", this.selectedCountIndex);
        }
        if (!compositeChild) {
            outState.putParcelable("stkItem", this.stockItem);
        }
    }

    // Whether the first item of the first non-empty group in the condition file has item code 33.
    final boolean checkSubscribeConfig(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            InputStream inputStream = activity.openFileInput(fileName);
            DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = db.parse(inputStream);
            inputStream.close();
            doc.getDocumentElement().normalize();

            NodeList groupItems = doc.getElementsByTagName("GROUP");
            for (int i = 0; i < groupItems.getLength(); ++i) {
                Element group = (Element) groupItems.item(i);
                NodeList childItems = group.getElementsByTagName("GROUP_ITEM");
                if (0 < childItems.getLength()) {
                    Element item = (Element) childItems.item(0);

                    String row = "";
                    row += item.getAttribute("inputType") + ",";
                    row += item.getAttribute("hint") + ",";
                    row += (item.getAttribute("editable").equals("1") ? "Y" : "N") + ",";
                    row += item.getElementsByTagName("ITEM_NAME").item(0).getChildNodes().item(0).getNodeValue() + ",";
                    return item.getElementsByTagName("ITEM_CODE").item(0).getChildNodes().item(0).getNodeValue().equals("33");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    final void loadConditions(String fileName) {
        this.groupNames = "";
        this.selectableGroups.clear();
        this.groupRows.clear();
        this.itemNames.clear();
        this.itemUnits.clear();
        this.itemEditable.clear();

        if (fileName == null) {
            if (!compositeChild) {
                Dialog dialog = DialogUtils.createOkDialog(activity,
                        this.props.getProperty("ALERT_CONDITION_NOT_SUPPORT", ""),
                        new BackPressClickListener(this));
                dialog.show();
            }
        } else {
            try {
                InputStream inputStream = activity.openFileInput(fileName);
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(inputStream);
                inputStream.close();
                doc.getDocumentElement().normalize();

                NodeList groupItems = doc.getElementsByTagName("GROUP");
                for (int i = 0; i < groupItems.getLength(); ++i) {
                    Element group = (Element) groupItems.item(i);

                    String selectableItemsInGroup = "";

                    NodeList groupItemNodes = group.getElementsByTagName("GROUP_ITEM");
                    String allItemsInGroup = "";
                    for (int j = 0; j < groupItemNodes.getLength(); ++j) {
                        Element item = (Element) groupItemNodes.item(j);

                        String row = "";
                        row += item.getAttribute("inputType") + ",";
                        row += item.getAttribute("hint") + ",";
                        String editable = item.getAttribute("editable").equals("1") ? "Y" : "N";
                        row += editable + ",";

                        String name = item.getElementsByTagName("ITEM_NAME").item(0).getChildNodes().item(0).getNodeValue();
                        row += name + ",";
                        String code = item.getElementsByTagName("ITEM_CODE").item(0).getChildNodes().item(0).getNodeValue();
                        if (Integer.parseInt(code) < 10 && code.length() > 1) code = String.valueOf(Integer.parseInt(code));
                        row += code + ",";
                        String unit = item.getElementsByTagName("ITEM_UNIT").item(0).getChildNodes().item(0).getNodeValue();
                        if (unit == null || unit.equalsIgnoreCase("null") || unit.equalsIgnoreCase("nil")) unit = "";
                        row += unit + ",";

                        itemNames.put(code, name);
                        itemUnits.put(code, unit);
                        itemEditable.put(code, editable);

                        row += ";";
                        if (!filterBundle.containsKey(code)) {
                            selectableItemsInGroup += row;
                        }
                        allItemsInGroup += row;
                    }

                    groupRows.add(allItemsInGroup.split(";"));
                    if (!selectableItemsInGroup.equals("")) {
                        groupNames += group.getAttribute("name") + ",";
                        selectableGroups.add(selectableItemsInGroup.split(";"));
                    }
                }
            } catch (Exception e) {
                if (!compositeChild) {
                    Dialog dialog = DialogUtils.createOkDialog(activity,
                            this.props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""),
                            new BackPressConfirmListener(this));

                    dialog.show();
                }
            }
        }
    }

    final boolean hasConditionType(String type) {
        if (this.conditionBundles == null || this.conditionBundles.isEmpty()) return false;
        for (Bundle bundle : this.conditionBundles) {
            if (bundle.getString("ConditionType").equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void refresh() {
        this.activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        alertFileName = AppHelper.lookupAlertValue(activity, stockItem.marketType + stockItem.type);
        loadConditions(alertFileName);
        requestConditionList();
    }

    @Override
    public void onItemSelected(STKItem stkItem) {
        this.stockItem = stkItem;
        if (isFullScreenMode()) {
            requestAlertStatus();
        }
    }

    @Override
    public void onDismiss() {
        this.countResponse = null;
        this.uiHandler.removeCallbacksAndMessages(null);
        this.conditionSelectText.setText("");
        this.valueInput.setText("");
        this.countSelectText.setText("");
        this.denominatorText.setText("");
        this.numeratorInput.setText("");
    }

    @Override
    public void onItemPairSelected(STKItem stkItem1, STKItem stkItem2) {
        Message msg = new Message();
        msg.what = 8;
        msg.obj = stkItem2;
        this.uiHandler.sendMessage(msg);
    }

    private void restoreSavedCondition() {
        this.selectedConditionCode = this.savedConditionCode;
        this.conditionSelectText.setText(this.savedConditionName);
        this.denominatorText.setVisibility(View.GONE);
        this.numeratorInput.setVisibility(View.GONE);
        this.conditionUnitText.setVisibility(View.VISIBLE);
        if (this.savedConditionType.equals("TimePick")) {
            rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
            rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
            this.valueInput.setVisibility(View.GONE);
            this.timeButton.setVisibility(View.VISIBLE);
            this.conditionUnitText.setText(this.savedConditionUnit);
            this.timeButton.performClick();
        } else {
            this.timeButton.setVisibility(View.GONE);
            if (this.savedShowConditionValue) {
                rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
                if (isFractionMode) {
                    this.denominatorText.setVisibility(View.VISIBLE);
                    this.denominatorText.setText("/" + stockItem.amount);
                    this.numeratorInput.setVisibility(View.VISIBLE);
                    this.numeratorInput.setText(this.savedUserInputNumerator);
                    this.conditionUnitText.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = valueInput.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    this.conditionUnitText.setVisibility(View.VISIBLE);
                    this.conditionUnitText.setText(this.savedConditionUnit);

                    ViewGroup.LayoutParams lp = valueInput.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                this.valueInput.setVisibility(View.VISIBLE);
                this.valueInput.requestFocus();
                this.valueInput.setText(this.savedUserInput);
                if (!compositeChild) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(this.valueInput, 0);
                }
            } else {
                rootView.findViewWithTag("ViewLine1").setVisibility(View.GONE);
                rootView.findViewWithTag("TextNotificationValue").setVisibility(View.GONE);
                this.valueInput.setVisibility(View.GONE);
                this.conditionUnitText.setVisibility(View.GONE);
            }
        }
        if (this.savedConditionUnit.length() == 0 && isFractionMode == false) {
            this.conditionUnitText.setVisibility(View.INVISIBLE);
        }
        if (this.countNames != null && this.selectedCountIndex < this.countNames.length - 1) {
            this.countSelectText.setText(this.countNames[this.selectedCountIndex]);
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        super.onResponse(event);
        if (event.state == 0 && event.serverName.equals(
                PublishTelegram.getInstance().getSuffixMarketCode(this.stockItem.code, true))) {
            requestAlertStatus();
        }
    }

    public static void setHost(BooleanCallback callback) {
        host2 = callback;
    }

    final void updateSubscribeIcon() {
        if (!this.isFutures) {
            if (checkSubscribeConfig(this.alertFileName)) {
                this.subscribeIcon.setImageResource(DrawableRes.ic_subscribe_d);
                this.subscribeLayout.setEnabled(true);
                this.subscribeLayout.setOnClickListener(new PublishClickListener2(this));
            } else {
                this.subscribeLayout.setOnClickListener(null);
                this.subscribeLayout.setEnabled(false);
                this.subscribeIcon.setImageResource(DrawableRes.ic_decrease);
            }
        }
    }

    final void saveAlertRecord(String source) {
        ListRecord record = new ListRecord();
        String timestamp = String.valueOf(System.currentTimeMillis());
        record.setDetail(timestamp);
        record.setCategory(timestamp);
        record.setTitle(com.drateto.variable.object.AppState.prodId);
        record.setCode(com.drateto.variable.object.AppState.uniqueId);
        record.setSource(source);
        if ((this.stockItem.name != null) && (this.stockItem.code != null)) {
            record.setRemark(this.stockItem.name + "(" + this.stockItem.code + ")");
            record.setRegion(this.stockItem.code);
        }
        try {
            if (this.dbHelper.saveNote(record)) {
                Toast.makeText(this.activity, "新增成功", Toast.LENGTH_SHORT).show();
            }
        } catch (SQLException e) {
            Toast.makeText(this.activity, "筆記新增失敗", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private String savedConditionUnit;
    private String savedConditionType;
    private boolean savedShowConditionValue;
    ArrayList<String> conditionTypeList = new ArrayList<>();
    // STKItem fields shown by the three quote cells, compared on each update.
    final String[] fieldNames = {"DEAL", "UPDN_PRICE", "RANGE"};
    // Whether a condition of type 33 (news subscription) is set for the stock.
    boolean excludeDefaultCondition;
    // The last stock query's error text, and whether that query failed; cleared on a good reply.
    String errorMessage;
    boolean isQueryFailed;

}
