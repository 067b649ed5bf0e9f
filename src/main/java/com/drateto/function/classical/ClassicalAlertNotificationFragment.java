package com.drateto.function.classical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.key.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.DebugLog;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActionDialog;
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

public class ClassicalAlertNotificationFragment extends BaseFragment {

    private final String TAG = "AlertNotification";
    private final boolean DEBUG_FLAG = false;
    private final char SEPARATOR_CHAR = '\002';
    private final char END_CHAR = '\003';
    private final int TYPE_NONE = 0;
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    private final int TYPE_FOUR = 4;
    private final int TYPE_FIVE = 5;
    private final int TYPE_SIX = 6;
    private final int UPDATE_MESSAGE = 8;
    private String conditionName;
    private String conditionCode;
    private String conditionType;
    private boolean showConditionValue;
    private String conditionUnit;
    private int resultCode;
    private Intent resultIntent;
    TextView titleText;
    TextView conditionSelectText;
    TextView conditionCountSelectText;
    TextView conditionUnitText;
    TextView conditionDenominatorText;
    Button conditionTimeButton;
    EditText conditionValueInput;
    EditText conditionNumeratorInput;
    private Button joinButton;
    ListView alertListView;
    DratetoTextView priceView;
    DratetoTextView updnPriceView;
    DratetoTextView rangeView;
    View conditionValueLayout;
    View rootView;
    View progressBar;
    private Bundle savedState;
    String userInput;
    String userInputNumerator;
    STKItem stkItem14;
    AlertConditionAdapter alertAdapter;
    Bundle tempArgs;
    Bundle pendingBundle;
    ArrayList<Bundle> alertBundles;
    private Bundle arguments;
    private RelativeLayout titleLayout;
    String[] countNames;
    String[] countCodes;
    String selectedConditionCode;
    boolean isFeatureMode = false;
    ActionDialog countDialog;
    String rawValue = "";
    String rawNumerator = "";
    int selectCount = -1;
    String selectCountText = "";
    String conditionFilePath = "";
    String groupCodeText = "";
    String groupNameText = "";
    private String groupNames = "";
    private ArrayList<String[]> groupItems = new ArrayList();
    private ArrayList<String[]> groupSubItems = new ArrayList();
    Hashtable<String, String> itemNames = new Hashtable();
    Hashtable<String, String> itemUnits = new Hashtable();
    private Hashtable<String, String> itemEditable = new Hashtable();
    boolean hasFileLoaded = false;
    private boolean fromStockMainFrag = true;
    /**
     * This listener is static, so all instances share it.
     */
    static ToggleListener toggleListener;
    boolean openOsfAlert = false;
    boolean fractionMode = false;
    boolean showNotificationEnabled = true;
    boolean pendingRequest = false;
    boolean visibleFlag = true;


    ArrayList<String> conditionTypeList = new ArrayList();
    /**
     * The handler is bound to the looper of the thread that constructs the fragment.
     */
    Handler uiHandler = new Handler(new ViewUpdateHandler(this));
    private View.OnClickListener timeClickListener = new TimePickerClickListener(this);
    private View.OnClickListener joinClickListener = new AlertSubmitListener(this);
     View.OnClickListener chartClickListener = new AlertDeleteListener(this);
     DataListener networkListener = new PushAlertReceiver(this);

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

        // This puts back the action bar hidden in onActivityCreated and onCreateView when the
        // fragment is standalone.
        if ((AppState.showMode == 0) && (!getActionBar().isShowing()) && (!composite))
            getActionBar().show();
        // fromStockMainFrag is false only when this fragment hid a showing action bar in
        // onCreateView. Only then are the push listener and pending handler messages removed here.
        if (!fromStockMainFrag) {
            NetworkManager.getInstance().removePushListener(networkListener);

            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);

        if (configProps.containsKey("OPEN_OSF_ALERT")) {
            String openOsfAlerts = ConfigLoader.loadConfigProperties(activity).getProperty("OPEN_OSF_ALERT");
            if (openOsfAlerts.equals("Y"))
                openOsfAlert = true;
            else
                openOsfAlert = false;
        } else {
            openOsfAlert = false;
        }

        if (openOsfAlert) {
            // This is the inverse of the amount test in updateFractionMode. A null amount or "1"
            // means plain decimal input and enables the notification.
            if ((stkItem14.amount == null) || (stkItem14.amount.equals("1")))
                showNotificationEnabled = true;
            else {
                showNotificationEnabled = false;
            }

        } else {
            showNotificationEnabled = false;
        }



        if (conditionFilePath != null) {
            loadConditionFile(conditionFilePath);

            hasFileLoaded = true;
        }

        rootView = inflater.inflate(LayoutIds.fragment_alert_notification_classic, container, false);

        if (ConfigLoader.isLayoutDebugEnabled(activity)) {
            ConfigLoader.addLayoutListener(TAG, rootView);
        }

        this.progressBar = this.rootView.findViewWithTag("ProgressBar");

        this.conditionValueLayout = this.rootView.findViewWithTag("ViewConditionValue");
        // This view must sit in a GridLayout, or the cast throws. It is sized 150 by 40 dp.
        GridLayout.LayoutParams lp = (GridLayout.LayoutParams) this.conditionValueLayout.getLayoutParams();
        lp.width = (int) DimensionTextUtility.scaleDp(activity, 150);
        lp.height = (int) DimensionTextUtility.scaleDp(activity, 40);
        this.conditionValueLayout.setLayoutParams(lp);

        this.rootView.findViewWithTag("ViewItem").setVisibility(View.VISIBLE);
        // The item row spans the full width at a fixed 40 dp height.
        this.rootView.findViewWithTag("ViewItem").setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(activity, 40)));

        LinearLayout.LayoutParams tempLp = (LinearLayout.LayoutParams) this.rootView.findViewWithTag("TextItem").getLayoutParams();
        tempLp.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
        this.rootView.findViewWithTag("TextItem").setLayoutParams(tempLp);

        // The item label fits within 1.5/9.5 of the screen width, e.g. 1080 px gives about 170 px.
        DimensionTextUtility.setFittedText((TextView) this.rootView.findViewWithTag("TextItem"), this.props.getProperty("ALERT_NOTIFICATION_ITEM", ""), (int) ((DimensionTextUtility.getScreenWidth(activity) * 1.5D) / 9.5D), DimensionTextUtility.scaleDp(activity, 18));

        priceView = (DratetoTextView) this.rootView.findViewById(ViewIds.view_price).findViewById(ViewIds.text_data);
        updnPriceView = (DratetoTextView) this.rootView.findViewById(ViewIds.view_updn_price).findViewById(ViewIds.text_data);
        rangeView = (DratetoTextView) this.rootView.findViewById(ViewIds.view_range).findViewById(ViewIds.text_data);

        priceView.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
        priceView.setGravity(Gravity.CENTER);
        updnPriceView.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
        updnPriceView.setGravity(Gravity.CENTER);
        rangeView.setTextSize((int) DimensionTextUtility.scaleDp(activity, 18));
        rangeView.setGravity(Gravity.CENTER);

        // Splitting an empty property gives [""], so countNames is never empty and index 0 always
        // exists.
        countNames = this.configProps.getProperty("Alert_Setting_Count_Name", "").split(",");
        countCodes = this.configProps.getProperty("Alert_Setting_Count_Code", "").split(",");

        // Alert_Setting_Count_Default is one-based and must parse as an integer, or parseInt
        // throws. With default "2" the index is 1, unless selectCount already equals 1, in which
        // case it becomes the last index of countNames.
        if (this.selectCount == Integer.parseInt(this.configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1)
            this.selectCount = (this.countNames.length - 1);
        else {
            this.selectCount = (Integer.parseInt(this.configProps.getProperty("Alert_Setting_Count_Default", "1")) - 1);
        }

        Bundle menuBundle = new Bundle();
        menuBundle.putString("title", this.props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT"));
        menuBundle.putString("positive", this.props.getProperty("ALERT_NOTIFICATION_DIALOG_BACK"));
        menuBundle.putStringArray("menu", this.countNames);
        this.countDialog = DialogUtils.createMenuDialog(activity, menuBundle, new ItemSelectListener(this));

        this.joinButton = ((Button) this.rootView.findViewWithTag("BtnJoin"));
        DimensionTextUtility.setFittedText(this.joinButton, this.props.getProperty("ALERT_SETTING_ADD", ""), (int) DimensionTextUtility.getScreenWidth(activity) / 3, DimensionTextUtility.scaleDp(activity, 16));
        this.joinButton.setOnClickListener(this.joinClickListener);

        ((TextView) this.rootView.findViewWithTag("TextNotificationCondition")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 15 : 20));
        ((TextView) this.rootView.findViewWithTag("TextNotificationValue")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 15 : 20));
        ((TextView) this.rootView.findViewWithTag("TextNotificationCount")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 15 : 20));

        ((TextView) this.rootView.findViewWithTag("TextNotificationCondition")).setText(this.props.getProperty("ALERT_NOTIFICATION_CONDITION", ""));
        ((TextView) this.rootView.findViewWithTag("TextNotificationValue")).setText(this.props.getProperty("ALERT_NOTIFICATION_CONDITION_VALUE", ""));
        ((TextView) this.rootView.findViewWithTag("TextNotificationCount")).setText(this.props.getProperty("ALERT_NOTIFICATION_CONDITION_COUNT", ""));

        Drawable dRight = activity.getResources().getDrawable(DrawableRes.androidcht_icon_arrow_right);
        // setCompoundDrawables draws with the bounds given, so they must be set first. The same
        // drawable serves both selector texts.
        dRight.setBounds(0, 0, (int)DimensionTextUtility.scaleDp(activity, this.composite ? 25 : 30), (int)DimensionTextUtility.scaleDp(activity, this.composite ? 25 : 30));

        this.conditionSelectText = ((TextView) this.rootView.findViewWithTag("TextConditionSelect"));
        this.conditionSelectText.setCompoundDrawables(null, null, dRight, null);
        this.conditionSelectText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        this.conditionSelectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 16 : 20));
        this.conditionSelectText.setHint(this.props.getProperty("ALERT_NOTIFICATION_SELECT", ""));
        this.conditionSelectText.setContentDescription("通知條件請選擇");
        this.conditionSelectText.setOnClickListener(new AlertConditionClickListener(this));

        this.conditionValueInput = ((EditText) this.rootView.findViewWithTag("EditConditionValue"));
        this.conditionValueInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 14 : 18));
        this.conditionValueInput.setHint(this.props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
        this.conditionValueInput.setContentDescription("條件值輸入框");
        this.conditionValueInput.addTextChangedListener(new PriceInputWatcher(this));

        // arguments is the saved bundle after a restore and an empty bundle on a fresh start.
        if (this.arguments.containsKey("test")) {
            this.conditionValueInput.setText(this.arguments.getString("test"));
        }
        this.conditionTimeButton = ((Button) this.rootView.findViewWithTag("BtnConditionValue"));
        this.conditionTimeButton.setBackgroundResource(DrawableRes.classical_alert_notification_tinebtn_background);
        this.conditionTimeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 16 : 20));
        this.conditionTimeButton.setHint(this.props.getProperty("ALERT_NOTIFICATION_CONDITION_TIME", ""));
        this.conditionTimeButton.setOnClickListener(this.timeClickListener);


        this.conditionCountSelectText = ((TextView) this.rootView.findViewWithTag("TextConditionCountSelect"));
        this.conditionCountSelectText.setCompoundDrawables(null, null, dRight, null);
        this.conditionCountSelectText.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(activity, 5));
        this.conditionCountSelectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 16 : 20));
        this.conditionCountSelectText.setHint(this.props.getProperty("ALERT_NOTIFICATION_SELECT", ""));
        // selectCount must be a valid index into countNames here, or this line throws.
        this.conditionCountSelectText.setText(this.countNames[this.selectCount]);
        this.conditionCountSelectText.setContentDescription("通知次數調整");

        if (this.isFeatureMode) {
            ((TextView) this.rootView.findViewWithTag("TextNotificationCount")).setVisibility(View.INVISIBLE);
            ((TextView) this.rootView.findViewWithTag("TextConditionCountSelect")).setVisibility(View.INVISIBLE);
        } else {
            this.conditionCountSelectText.setOnClickListener(new ShowMenuClickListener(this));
        }

        this.conditionUnitText = ((TextView) this.rootView.findViewWithTag("TextConditionUnit"));
        this.conditionUnitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 14 : 20));

        this.alertListView = ((ListView) this.rootView.findViewWithTag("Listview"));
        this.alertAdapter = new AlertConditionAdapter(this);
        this.alertListView.setAdapter(alertAdapter);
        // A visible action bar in show mode 0 means this fragment runs standalone. It hides the
        // bar and draws its own title layout with a back button.
        if ((getActionBar().isShowing()) && (AppState.showMode == 0)) {
            this.fromStockMainFrag = false;
            getActionBar().hide();
            this.titleLayout = ((RelativeLayout) this.rootView.findViewById(ViewIds.title_layout));
            this.titleLayout.setVisibility(View.VISIBLE);

            Button leftButton = (Button) this.rootView.findViewWithTag("BtnLeft");
            leftButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
            leftButton.setText(this.props.getProperty("BACK", ""));
            leftButton.setOnClickListener(new BackToMenuClickListener(this));

            Button pageUpButton = (Button) this.rootView.findViewWithTag("BtnPageUp");
            styleButton(pageUpButton);
            DimensionTextUtility.setFittedTextColor(pageUpButton, getResources().getString(StringIds.menu_header_pre), (int) DimensionTextUtility.scaleDp(activity, 78), DimensionTextUtility.scaleDp(activity, 14), -1);
            Button pageDownButton = (Button) this.rootView.findViewWithTag("BtnPageDown");
            styleButton(pageDownButton);
            DimensionTextUtility.setFittedTextColor(pageDownButton, getResources().getString(StringIds.menu_header_next), (int) DimensionTextUtility.scaleDp(activity, 78), DimensionTextUtility.scaleDp(activity, 14), -1);

            this.titleText = ((TextView) this.rootView.findViewWithTag("Text"));
            // A name wider than 120 at size 20 removes the page buttons, shrinks the
            // title to 16 and centres it. Otherwise the buttons are only invisible and
            // the title is right-aligned and vertically centred.
            if (DimensionTextUtility.measureTextWidth(this.stkItem14.name, 20) > 120.0F) {
                pageUpButton.setVisibility(View.GONE);
                pageDownButton.setVisibility(View.GONE);
                this.titleText.setText(this.stkItem14.name);
                this.titleText.setTextSize(16.0F);
                ((RelativeLayout) this.rootView.findViewWithTag("TextLayout")).setGravity(Gravity.CENTER);
            } else {
                pageUpButton.setVisibility(View.INVISIBLE);
                pageDownButton.setVisibility(View.INVISIBLE);
                this.titleText.setText(this.stkItem14.name);
                this.titleText.setTextSize(20.0F);
                ((RelativeLayout) this.rootView.findViewWithTag("TextLayout")).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

        }

        this.conditionDenominatorText = ((TextView) this.rootView.findViewWithTag("TextConditionValueDenominator"));
        this.conditionDenominatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 20));
        this.conditionNumeratorInput = ((EditText) this.rootView.findViewWithTag("EditConditionValueNumerator"));
        this.conditionNumeratorInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));
        this.conditionNumeratorInput.setHint(this.props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
        this.conditionNumeratorInput.addTextChangedListener(new ValueInputWatcher(this));

        // the fraction views must exist before a saved condition is restored
        if ((this.conditionName != null) && (!this.conditionName.equals(""))) {
            restoreSavedState();
        }

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When embedded, a request is sent only if one is pending; otherwise the parent gets
        // request 105. Standalone always requests.
        if (fromStockMainFrag) {
            if (pendingRequest)
                requestTelegram();
            else
                getParentFragment().onActivityResult(105, TYPE_NONE, null);
        }
        else {
            requestTelegram();
        }

        if (AppState.showMode == 0)
            if ((this.composite) && (!newStockDetail))
                getParentFragment().onActivityResult(105, TYPE_NONE, null);
    }

    private void requestTelegram() {
        PublishTelegram publish = PublishTelegram.getInstance();
        int statusCode = publish.query(
                publish.getSuffixMarketCode(stkItem14.code, true),
                TelegramRequestBuilder.getInstance().buildAlertStatus(stkItem14.code),
                new PublishResultCallback(this)
        );
        // A negative status is an error code. It is shown as a toast and message 1 is posted to
        // uiHandler.
        if (statusCode < 0) {
            ToastUtility.showToast(activity, getResString(statusCode));
            uiHandler.sendEmptyMessage(1);
        }
    }

    final void sendAlertRequest() {
        int statusCode;
        String marketCode = "S";
        // Market "E" is used only for futures with OSF alerts on and "E" connected. Everything
        // else goes to "S".
        if ((this.openOsfAlert) && (STKItem.isFutures(this.stkItem14)) && (NetworkManager.getInstance().isConnected("E")))
            marketCode = "E";
        if (!this.isFeatureMode)
            statusCode = PublishTelegram.getInstance().query(
                    marketCode,
                    TelegramRequestBuilder.getInstance().buildConditionList(stkItem14.code),
                    new ConditionSerializableCallback(this)
            );
        else
            statusCode = PublishTelegram.getInstance().query(
                    marketCode,
                    TelegramRequestBuilder.getInstance().buildAlertRequest(stkItem14.code),
                    new ConditionQueryCallback(this)
            );
        if (statusCode < 0) {
            ToastUtility.showToast(activity, getResString(statusCode));
            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * A result stored by onActivityResult is applied once the view exists. resultCode is then
     * reset to 0 so it is not applied again, while resultIntent is kept for onSaveInstanceState.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
        restoreFromResult();
        this.resultCode = TYPE_NONE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A condition chosen under request 1000 is only stored here and is applied later by
        // restoreFromResult. Request 1001 is passed to the parent as request 300.
        if (requestCode == 1000) {
            this.resultCode = resultCode;
            this.resultIntent = intent;
        } else if (requestCode == BehaviorUtility.versionTag) {
            BehaviorUtility.getInstance().addEventWithSuffix(activity, TAG, BehaviorUtility.versionTag);
        } else if (requestCode == 1001)
            getParentFragment().onActivityResult(300, 0, null);
    }

    // fraction input is used for overseas futures price conditions whose denominator is not 1
    public void updateFractionMode() {
        // Fraction input needs all of these: OSF alerts on, market "E" connected, a futures item,
        // condition code "0", "1", "6" or "7", and an amount other than null or "1".
        // selectedConditionCode must be non-null before this runs.
        this.fractionMode = ((this.openOsfAlert) && (NetworkManager.getInstance().isConnected("E")) && (STKItem.isFutures(this.stkItem14)) && ((this.selectedConditionCode.equals("0")) || (this.selectedConditionCode.equals("1")) || (this.selectedConditionCode.equals("6")) || (this.selectedConditionCode.equals("7"))) && (this.stkItem14.amount != null) && (!this.stkItem14.amount.equals("1")));
    }

    private void restoreFromResult() {
        // Result code 1 means a condition was chosen. The intent must then carry non-null
        // ConditionType and ConditionUnit extras, because equals and length are called on them.
        if (this.resultCode == 1) {
            DebugLog.logNetwork("Back=" + this.resultCode + "=" + this.resultIntent.getStringExtra("ConditionCode"));
            DebugLog.logNetwork("Back=" + this.resultCode + "=" + this.resultIntent.getStringExtra("ConditionName"));
            DebugLog.logNetwork("Back=" + this.resultCode + "=" + this.resultIntent.getStringExtra("ConditionType"));
            DebugLog.logNetwork("Back=" + this.resultCode + "=" + this.resultIntent.getBooleanExtra("ShowConditionValue", false));
            DebugLog.logNetwork("Back=" + this.resultCode + "=" + this.resultIntent.getStringExtra("ConditionUnit"));
            this.selectedConditionCode = this.resultIntent.getStringExtra("ConditionCode");
            this.conditionSelectText.setText(this.resultIntent.getStringExtra("ConditionName"));

            if (this.resultIntent.getStringExtra("ConditionType").equals("TimePick")) {
                this.rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                this.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
                this.conditionValueLayout.setVisibility(View.VISIBLE);
                this.conditionValueInput.setVisibility(View.GONE);
                this.conditionTimeButton.setVisibility(View.VISIBLE);
                this.conditionUnitText.setText(this.resultIntent.getStringExtra("ConditionUnit"));
                // Firing the time button's listener right away opens the time input as soon as a
                // TimePick condition is chosen.
                this.conditionTimeButton.performClick();
            }
            else {
                this.conditionTimeButton.setVisibility(View.GONE);
                if (this.resultIntent.getBooleanExtra("ShowConditionValue", false)) {
                    this.rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                    this.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
                    this.conditionValueLayout.setVisibility(View.VISIBLE);
                    this.fractionMode = false;
                    // selectedConditionCode was set above, which updateFractionMode needs.
                    updateFractionMode();
                    if (this.fractionMode) {
                        this.conditionDenominatorText.setVisibility(View.VISIBLE);
                        this.conditionDenominatorText.setText("/" + this.stkItem14.amount);
                        this.conditionNumeratorInput.setVisibility(View.VISIBLE);
                        this.conditionUnitText.setVisibility(View.GONE);
                        this.conditionNumeratorInput.setHint(this.props.getProperty("ALERT_NOTIFICATION_NUMERATOR", ""));
                        this.conditionValueInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));
                        this.conditionValueInput.setHint(this.props.getProperty("ALERT_NOTIFICATION_INPUT_FRACTION", ""));
                        // Wrap-content width leaves room for the numerator field and the
                        // "/amount" denominator. Match-parent width is used when only one
                        // value field is shown.
                        this.conditionValueInput.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        this.conditionUnitText.setVisibility(View.VISIBLE);
                        this.conditionUnitText.setText(this.resultIntent.getStringExtra("ConditionUnit"));
                        this.conditionValueInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 14 : 18));
                        this.conditionValueInput.setHint(this.props.getProperty("ALERT_NOTIFICATION_INPUT", ""));
                        this.conditionValueInput.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    this.conditionValueInput.setVisibility(View.VISIBLE);
                    this.conditionValueInput.requestFocus();

                    if (!this.composite) {
                        // The keyboard opens only outside composite mode.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                        imm.showSoftInput(this.conditionValueInput, 0);
                    }

                } else {
                    this.rootView.findViewWithTag("ViewLine1").setVisibility(View.GONE);
                    this.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.GONE);
                    this.conditionValueLayout.setVisibility(View.GONE);
                    this.conditionValueInput.setVisibility(View.GONE);
                    this.conditionUnitText.setVisibility(View.GONE);
                }
            }
            // An empty unit outside fraction mode is made invisible rather than gone, so
            // the row keeps its spacing.
            if ((this.resultIntent.getStringExtra("ConditionUnit").length() == 0) && (!this.fractionMode))
                this.conditionUnitText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the item and looks up the condition file. A restore takes the
        // condition, user input and count from the saved bundle instead.
        if (savedInstanceState == null) {
            this.savedState = new Bundle();
            if (!this.composite) {
                this.stkItem14 = new STKItem();
                this.stkItem14 = ((STKItem) this.config.getParcelable("stkItem"));
            }
            else
                this.stkItem14 = ((STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM));

            this.arguments = new Bundle();
            this.pendingBundle = new Bundle();
            try {
                // The lookup key is marketType followed by type. Any failure leaves the path null,
                // and onCreateView then skips loading the file.
                this.conditionFilePath = AppHelper.lookupAlertValue(activity, this.stkItem14.marketType + this.stkItem14.type);
            } catch (Exception e) {
                this.conditionFilePath = null;
            }
        } else {

            this.arguments = savedInstanceState;
            this.conditionCode = savedInstanceState.getString("ConditionCode", "");
            this.conditionName = savedInstanceState.getString("ConditionName", "");
            this.conditionType = savedInstanceState.getString("ConditionType", "");
            this.showConditionValue = savedInstanceState.getBoolean("ShowConditionValue", false);
            this.conditionUnit = savedInstanceState.getString("ConditionUnit", "");
            this.userInput = savedInstanceState.getString("UserInput", "");
            this.userInputNumerator = savedInstanceState.getString("UserInputNumerator", "");
            // getInt returns 0 when "SelectCount" was never saved.
            this.selectCount = savedInstanceState.getInt("SelectCount");
            this.fromStockMainFrag = savedInstanceState.getBoolean("isFromStockMainFrag", false);
            if (this.composite)
                this.stkItem14 = ((STKItem) AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM));
            else
                this.stkItem14 = ((STKItem) savedInstanceState.getParcelable("stkItem"));
        }
        // Products FEA, FET and FE1 hide the count selector and send the alert request instead of
        // the status request.
        if ((AppState.prodId.equals("FEA")) || (AppState.prodId.equals("FET")) || (AppState.prodId.equals("FE1")))
            this.isFeatureMode = true;
        else
            this.isFeatureMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Condition fields are saved only once a condition has come back through onActivityResult.
        // Without them a restore reads conditionName as "", and onCreateView then skips
        // restoreSavedState.
        if (this.resultIntent != null) {
            outState.putString("ConditionCode", this.resultIntent.getStringExtra("ConditionCode"));
            outState.putString("ConditionName", this.resultIntent.getStringExtra("ConditionName"));
            outState.putString("ConditionType", this.resultIntent.getStringExtra("ConditionType"));
            outState.putBoolean("ShowConditionValue", this.resultIntent.getBooleanExtra("ShowConditionValue", false));
            outState.putString("ConditionUnit", this.resultIntent.getStringExtra("ConditionUnit"));
            outState.putString("UserInput", this.userInput);
            outState.putString("UserInputNumerator", this.userInputNumerator);
            outState.putInt("SelectCount", this.selectCount);
        }
        // A composite fragment takes its item from the back-stack bundle, so only the standalone
        // case saves it.
        if (!this.composite) {
            outState.putParcelable("stkItem", this.stkItem14);
        }
        outState.putBoolean("isFromStockMainFrag", this.fromStockMainFrag);
    }

    final void loadConditionFile(String filePath)
    {
        // Everything is cleared first, so refresh() can reload the file without duplicating groups
        // or items.
        this.groupNames = "";
        this.groupItems.clear();
        this.groupSubItems.clear();
        this.itemNames.clear();
        this.itemUnits.clear();
        this.itemEditable.clear();
        if (filePath == null) {
            if (!this.composite)
                DialogUtils.createOkDialog(this.activity, this.props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""), new BackPressListener(this)).show();
        }
        else {
            try {
                InputStream is = this.activity.openFileInput(filePath);
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.parse(is);
                is.close();
                doc.getDocumentElement().normalize();
                NodeList nList = doc.getElementsByTagName("GROUP");

                for (int temp = 0; temp < nList.getLength(); temp++) {
                    Element elem = (Element) nList.item(temp);
                    String guiText = "";
                    String subGuiText = "";
                    NodeList nList2 = elem.getElementsByTagName("GROUP_ITEM");

                    for (int temp2 = 0; temp2 < nList2.getLength(); temp2++) {
                        Element elem2 = (Element) nList2.item(temp2);
                        String tempName;
                        String tempCode;

                        // each item is "inputType,hint,editable,name,code,unit,;"
                        String userInput = "";

                        userInput = userInput.concat(elem2.getAttribute("inputType") + ",");
                        userInput = userInput.concat(elem2.getAttribute("hint") + ",");
                        // Only the attribute value "1" counts as editable. Any other value, or a
                        // missing attribute, gives "N".
                        String editable = elem2.getAttribute("editable").equals("1") ? "Y" : "N";
                        userInput = userInput.concat(editable + ",");

                        // Every GROUP_ITEM must hold ITEM_NAME, ITEM_CODE and ITEM_UNIT elements,
                        // each with a child node. A missing one throws, and the catch below
                        // handles it.
                        Element itemElement = (Element) elem2.getElementsByTagName("ITEM_NAME").item(0);
                        Node textNode = itemElement.getChildNodes().item(0);
                        tempName = textNode.getNodeValue();
                        userInput = userInput.concat(tempName + ",");

                        itemElement = (Element) elem2.getElementsByTagName("ITEM_CODE").item(0);
                        textNode = itemElement.getChildNodes().item(0);
                        tempCode = textNode.getNodeValue();
                        // Codes below 10 lose their leading zeros, so "07" becomes "7" and matches
                        // the one-character codes "0", "1", "6" and "7" tested in
                        // updateFractionMode. "010" parses to 10 and stays as written. A code that
                        // is not an integer throws here, and the catch below shows the no-file
                        // dialog, keeping only the groups parsed before it.
                        if ((Integer.parseInt(tempCode) < 10) && (tempCode.length() > 1)) {
                            tempCode = String.valueOf(Integer.parseInt(tempCode));
                        }
                        userInput = userInput.concat(tempCode + ",");

                        itemElement = (Element) elem2.getElementsByTagName("ITEM_UNIT").item(0);
                        textNode = itemElement.getChildNodes().item(0);
                        String tempUnit = textNode.getNodeValue();
                        // The literal texts "null" and "nil", in any case, are treated as no unit.
                        if ((tempUnit == null) || (tempUnit.equalsIgnoreCase("null")) || (tempUnit.equalsIgnoreCase("nil")))
                            tempUnit = "";

                        userInput = userInput.concat(tempUnit + ",");
                        // These tables are keyed by the normalised code. A duplicate code
                        // overwrites the earlier item's name, unit and editable flag.
                        this.itemNames.put(tempCode, tempName);
                        this.itemUnits.put(tempCode, tempUnit);
                        this.itemEditable.put(tempCode, editable);
                        userInput = userInput.concat(";");

                        guiText = guiText.concat(userInput);
                        // Codes already present as keys in savedState are left out of the sub
                        // list, while groupItems always gets every item of the group.
                        if (!this.savedState.containsKey(tempCode))
                            subGuiText = subGuiText.concat(userInput);
                    }
                    // Each entry is "inputType,hint,editable,name,code,unit," with the ";"
                    // separators removed. A group with no GROUP_ITEM still adds a one-element
                    // array holding "", because "".split(";") returns [""].
                    this.groupItems.add(guiText.split(";"));
                    // A group name is appended only when its sub list is non-empty, so groupNames
                    // and groupSubItems stay index-aligned. groupNames ends with a trailing comma,
                    // e.g. "A,B,", which split(",") reads as two names.
                    if (!subGuiText.equals("")) {
                        this.groupNames = this.groupNames.concat(elem.getAttribute("name") + ",");
                        this.groupSubItems.add(subGuiText.split(";"));
                    }
                }
            }
            catch (Exception e) {
                if (!this.composite)
                    DialogUtils.createOkDialog(this.activity, this.props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""), new BackOnClickListener(this)).show();
            }
        }
    }

    final boolean hasConditionType(String conditionType)
    {
        if ((this.alertBundles == null) || (this.alertBundles.isEmpty())) {
            return false;
        }

        for (Bundle bundle : this.alertBundles) {
            // Every bundle in alertBundles must carry a non-null "ConditionType".
            if (bundle.getString("ConditionType").equals(conditionType)) {
                return true;
            }

        }

        return false;
    }

    @Override
    public void refresh()
    {
        // The condition file is reloaded on every refresh. The alert request is sent only while
        // the item's market connection is up.
        this.conditionFilePath = AppHelper.lookupAlertValue(this.activity, this.stkItem14.marketType + this.stkItem14.type);
        loadConditionFile(this.conditionFilePath);

        if (NetworkManager.getInstance().isConnected(PublishTelegram.getInstance().getSuffixMarketCode(this.stkItem14.code, true)))
            sendAlertRequest();
    }

    @Override
    public void onItemSelected(STKItem stkItem)
    {
        this.stkItem14 = stkItem;
        updatePriceViews();
    }

    private void updatePriceViews() {
        bindPriceView(this.priceView, this.stkItem14, "DEAL");
        bindPriceView(this.updnPriceView, this.stkItem14, "UPDN_PRICE");
        bindPriceView(this.rangeView, this.stkItem14, "RANGE");
    }

    @Override
    public void onDismiss() {
        // Pending updates are dropped so none reach views after dismissal.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemPairSelected(STKItem stkItem, STKItem stkItem2)
    {
        // what 8 equals UPDATE_MESSAGE, and posting it moves the update onto uiHandler's thread.
        // stkItem2 is not used.
        Message msg = new Message();
        msg.what = 8;
        msg.obj = stkItem;
        this.uiHandler.sendMessage(msg);
    }

    /**
     * Denominator and numerator start hidden and the unit starts visible, then the branches below
     * change them. fractionMode is read as it stands and is not recomputed here.
     */
    private void restoreSavedState() {
        this.selectedConditionCode = this.conditionCode;
        this.conditionSelectText.setText(this.conditionName);
        this.conditionDenominatorText.setVisibility(View.GONE);
        this.conditionNumeratorInput.setVisibility(View.GONE);
        this.conditionUnitText.setVisibility(View.VISIBLE);

        if (this.conditionType.equals("TimePick")) {
            this.rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
            this.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
            this.conditionValueLayout.setVisibility(View.VISIBLE);
            this.conditionValueInput.setVisibility(View.GONE);
            this.conditionTimeButton.setVisibility(View.VISIBLE);
            this.conditionUnitText.setText(this.conditionUnit);
            this.conditionTimeButton.performClick();
        }
        else {
            this.conditionTimeButton.setVisibility(View.GONE);
            if (this.showConditionValue) {
                this.rootView.findViewWithTag("ViewLine1").setVisibility(View.VISIBLE);
                this.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.VISIBLE);
                this.conditionValueLayout.setVisibility(View.VISIBLE);
                if (this.fractionMode) {
                    this.conditionDenominatorText.setVisibility(View.VISIBLE);
                    this.conditionDenominatorText.setText("/" + this.stkItem14.amount);
                    this.conditionNumeratorInput.setVisibility(View.VISIBLE);
                    this.conditionNumeratorInput.setText(this.userInputNumerator);
                    this.conditionUnitText.setVisibility(View.GONE);
                    this.conditionValueInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));
                    this.conditionValueInput.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    this.conditionUnitText.setVisibility(View.VISIBLE);
                    this.conditionUnitText.setText(this.conditionUnit);
                    this.conditionValueInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, this.composite ? 14 : 18));
                    this.conditionValueInput.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                this.conditionValueInput.setVisibility(View.VISIBLE);
                this.conditionValueInput.requestFocus();
                this.conditionValueInput.setText(this.userInput);

                if (!this.composite) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
                    imm.showSoftInput(this.conditionValueInput, 0);
                }
            } else {
                this.rootView.findViewWithTag("ViewLine1").setVisibility(View.GONE);
                this.rootView.findViewWithTag("TextNotificationValue").setVisibility(View.GONE);
                this.conditionValueLayout.setVisibility(View.GONE);
                this.conditionValueInput.setVisibility(View.GONE);
                this.conditionUnitText.setVisibility(View.GONE);
            }
        }
        if ((this.conditionUnit.length() == 0) && (!this.fractionMode))
            this.conditionUnitText.setVisibility(View.INVISIBLE);
        // The count text is replaced only when selectCount is below the last index. Otherwise the
        // text set in onCreateView stays.
        if ((this.countNames != null) && (this.selectCount < this.countNames.length - 1))
            this.conditionCountSelectText.setText(this.countNames[this.selectCount]);
    }

    public void resizeListView()
    {
        if (this.alertAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // MeasureSpec.EXACTLY fixes each row to the list's current width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(this.alertListView.getWidth(), View.MeasureSpec.EXACTLY);

        for (int i = 0; i < this.alertAdapter.getCount(); i++) {
            View listItem = this.alertAdapter.getView(i, null, this.alertListView);
            // A height spec of 0 is UNSPECIFIED, so each row reports its natural height.
            listItem.measure(desiredWidth, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = this.alertListView.getLayoutParams();
        // Rows plus dividers plus 10 px, e.g. three 100 px rows with 2 px dividers give 300 + 4 +
        // 10 = 314. With no rows this comes to 10 minus one divider height.
        params.height = (totalHeight + this.alertListView.getDividerHeight() * (this.alertAdapter.getCount() - 1) + 10);
        this.alertListView.setLayoutParams(params);
        this.alertListView.requestLayout();
        this.alertListView.invalidate();
    }

    // limit-up prices get a red background, limit-down a green one, others are coloured against the previous close
    void bindPriceView(DratetoTextView priceView, STKItem stkItem, String type) {
        if (type.equals("DEAL")) {
            // A null or "0" deal means no trade price, shown as "--" in the neutral colour.
            if ((stkItem.deal == null) || (stkItem.deal.equals("0"))) {
                priceView.setTextColor(-32985);
                priceView.setText("--");
            } else {
                // limitUp and limitDown must be non-null here. A deal equal to a limit takes the
                // limit background with white text.
                if (stkItem.limitUp.equals(stkItem.deal)) {
                    priceView.setBackgroundColor(-6750208);
                    priceView.setTextColor(Color.WHITE);
                } else if (stkItem.limitDown.equals(stkItem.deal)) {
                    priceView.setBackgroundColor(-16738048);
                    priceView.setTextColor(Color.WHITE);
                } else {
                    priceView.setTextColor(getComparisonColor(stkItem.yClose, stkItem.deal));
                }

                // Futures under OSF alerts hand the item and key to the view, which formats the
                // value itself, so setText is skipped.
                if ((this.openOsfAlert) && (STKItem.isFutures(stkItem))) {
                    priceView.setSTKItem(stkItem);
                    priceView.setStkItemKey("DEAL");
                    priceView.setPaintTextSize(DimensionTextUtility.scaleDp(activity, 18));
                }
                else
                {
                    priceView.setText(PriceFormatter.formatPrice(stkItem.marketType, stkItem.deal));
                }
            }
        }
        else if (type.equals("UPDN_PRICE")) {
            // A null flag, "=" or "!" shows "--" for both change and range.
            if ((stkItem.extraA == null) || (stkItem.extraA.equals("=")) || (stkItem.extraA.equals("!"))) {
                priceView.setTextColor(-32985);
                priceView.setText("--");
            } else {
                if (stkItem.limitUp.equals(stkItem.deal)) {
                    priceView.setBackgroundColor(-6750208);
                    priceView.setTextColor(Color.WHITE);
                } else if (stkItem.limitDown.equals(stkItem.deal)) {
                    priceView.setBackgroundColor(-16738048);
                    priceView.setTextColor(Color.WHITE);
                } else {
                    priceView.setTextColor(getComparisonColor(stkItem.yClose, stkItem.deal));
                }

                if ((this.openOsfAlert) && (STKItem.isFutures(stkItem))) {
                    priceView.setSTKItem(stkItem);
                    priceView.setStkItemKey("UPDN_PRICE");
                    priceView.setPaintTextSize(DimensionTextUtility.scaleDp(activity, 18));
                }
                else
                {
                    priceView.setText(PriceFormatter.formatPrice(stkItem.marketType, stkItem.extraB));
                }
            }
        }
        else if (type.equals("RANGE")) {
            if ((stkItem.extraA == null) || (stkItem.extraA.equals("=")) || (stkItem.extraA.equals("!"))) {
                priceView.setTextColor(-32985);
                priceView.setText("--");
            } else {
                if (stkItem.limitUp.equals(stkItem.deal)) {
                    priceView.setBackgroundColor(-6750208);
                    priceView.setTextColor(Color.WHITE);
                } else if (stkItem.limitDown.equals(stkItem.deal)) {
                    priceView.setBackgroundColor(-16738048);
                    priceView.setTextColor(Color.WHITE);
                } else {
                    priceView.setTextColor(getComparisonColor(stkItem.yClose, stkItem.deal));
                }
                // A null or "0" range overrides the colour chosen just above with the neutral
                // "--".
                if ((stkItem.extraC == null) || (stkItem.extraC.equals("0")))
                {
                    priceView.setTextColor(-32985);
                    priceView.setText("--");
                }
                else
                {
                    priceView.setText(PriceFormatter.formatPrice(stkItem.marketType, stkItem.extraC));
                }
            }
        }
        else {
            // An unknown type shows white "--".
            priceView.setTextColor(Color.WHITE);
            priceView.setText("--");
        }
        priceView.invalidate();
    }

    /**
     * A value that does not parse counts as 0. For example, yClose "abc" against deal "10" gives
     * the rising colour.
     */
    private int getComparisonColor(String y, String deal) {
        float a = 0.0F;
        float b = 0.0F;
        try {
            a = Float.parseFloat(y);
        } catch (NumberFormatException e1) {
        }
        try {
            b = Float.parseFloat(deal);
        } catch (NumberFormatException e1) {
        }
        return compareColor(a, b);
    }

    /**
     * When the previous close is above the deal, the price fell and gets the falling colour. When
     * it is below, the text takes the same colour used as the limit-up background. Equal values
     * keep the neutral colour also used for "--".
     */
    private int compareColor(float a, float b) {
        int color = -32985;
        if (a > b) {
            color = -16744448;
        } else if (a < b) {
            color = -6750208;
        }
        return color;
    }

    public void styleButton(Button button)
    {
        if (AppHelper.isLargeScreen(this.activity)) {
            button.setTextSize(DimensionTextUtility.scaleDp(this.activity, 12));
            button.setBackgroundResource(DrawableRes.phn_btn_selector_transparent_3);
        } else {
            // Small screens give each page button a fifth of the screen width at full height.
            // Large screens keep the layout's size and use a 12 dp text.
            button.setLayoutParams(new LinearLayout.LayoutParams((int) DimensionTextUtility.getScreenWidth(this.activity) / 5, ViewGroup.LayoutParams.MATCH_PARENT));
            button.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
        }
    }
}
