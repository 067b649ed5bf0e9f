package com.drateto.function.ipconfig;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BaseFragment;
import com.drateto.function.BoolRes;
import com.drateto.function.R;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.function.kernal.MainActivity;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.loginflow.FlowEventListener;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.FlowSettings;
import com.drateto.loginflow.FlowStatus;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.widget.ActionDialog;

/**
 * The login manager page (EventType LOGIN_MANAGER). Its first step runs the start-up flow of
 * FlowManager; when the flow has the server list, the manual server-address settings are shown
 * if the manual IP mode is on, else the flow goes on. When the auth info is there, AppFlowHandler
 * opens a waiting notification or has the flow fetch its files (56005); when the files are in, it
 * does the post-connection setup (66008), and finishLogin's second step logs in through
 * LoginController.
 */
public class IpSettingPage extends BaseFragment implements FlowEventListener {

    /** FlowManager's step that goes on with the auth info. */
    static final int FLOW_AUTH = 66006;
    /** FlowManager's notices: the auth info is there; the server list is there and the flow
     * waits; the files are in. */
    static final int NOTICE_AUTH_READY = 68001;
    static final int NOTICE_HOST_READY = 68002;
    static final int NOTICE_FILES_READY = 68004;

    /** The server keys of the settings dialog: its spinners and the saved "ManualIP_" lists. */
    static final String[] SERVER_KEYS = {"S", "P", "p", "E", "e", "IPB", "HKQ", "HKP", "DHKQ", "DHKP",
            "SSQ", "SSP", "DSSQ", "DSSP", "USQ", "USP", "DUSQ", "DUSP", "ws"};
    static final int[] SPINNER_IDS = {ViewIds.Spinner_Query, ViewIds.Spinner_Push, ViewIds.Spinner_TP,
            ViewIds.Spinner_OSFQUERY, ViewIds.Spinner_OSFPUSH, ViewIds.Spinner_IPB, ViewIds.Spinner_HKQUERY,
            ViewIds.Spinner_HKPUSH, ViewIds.Spinner_DHKQUERY, ViewIds.Spinner_DHKPUSH, ViewIds.Spinner_CNQUERY,
            ViewIds.Spinner_CNPUSH, ViewIds.Spinner_DCNQUERY, ViewIds.Spinner_DCNPUSH, ViewIds.Spinner_USQUERY,
            ViewIds.Spinner_USPUSH, ViewIds.Spinner_DUSQUERY, ViewIds.Spinner_DUSPUSH, ViewIds.Spinner_WS};

    View rootView;
    /** Text shown in the version line (view 1100) by message 56001. */
    StringBuilder messageBuffer = new StringBuilder();
    FlowManager flowManager;
    LoginController loginController;
    /** Runs AppFlowHandler on the main thread. */
    Handler handler;
    /** The dialog on top of the page: the settings dialog or the web login. */
    ActionDialog dialog;
    /** The trade code the page was opened with, handed to the trade plug-in's start. */
    String tradeCode;

    /**
     * Binds the login flow to the activity again after the activity was recreated.
     */
    public static void init(MainActivity activity) {
        FlowManager.getInstance().getSettings().context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(new AppFlowHandler(this));
        flowManager = FlowManager.getInstance();
        loginController = new LoginController(activity, getProps(activity), getConfigProps(activity),
                new MessageCallbackAdapter(this));
        if (config != null) {
            tradeCode = config.getString("TradeCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ip_setting_page, container, false);
        // the app's start screen: its logo, the status line (view 1100) and the version
        host.bindLayout((LinearLayout) rootView, messageBuffer.toString());
        handler.post(new FirstStepRunnable(this));
        return rootView;
    }

    /** Starts the start-up flow, which reports to this page. */
    void firstStep() {
        FlowSettings settings = flowManager.getSettings();
        settings.context = activity;
        // the product and this device, as the flow's queries (p, h, u, v) and its cache keys name them
        settings.pid = com.drateto.variable.object.AppState.prodId;
        settings.primaryCode = settings.pid;
        settings.hid = DeviceInfo.deviceId;
        settings.userId = com.drateto.variable.object.AppState.userId;
        settings.version = com.drateto.variable.object.AppState.getVersionName();
        settings.clientVersion = settings.version;
        settings.carrier = activity.getString(StringIds.unique_id);
        flowManager.setDataCallback(this);
        flowManager.startFlow();
    }

    /** Sends the login request; its reply ends in LoginController.finishLogin. */
    void secondStep() {
        loginController.saveGroupLists();
    }

    void finishLogin() {
        handler.post(new SecondStepRunnable(this));
    }

    @Override
    public void onFlowEvent(FlowStatus status) {
    }

    @Override
    public void onFlowMessage(String message) {
        activity.runOnUiThread(new ShowMessageRunnable(this, message));
    }

    @Override
    public void onFlowError(FlowStatus status) {
        if (status.getCode() == NOTICE_AUTH_READY) {
            handler.sendEmptyMessage(56005);
        } else if (status.getCode() == NOTICE_FILES_READY) {
            handler.sendEmptyMessage(66008);
        } else if (status.getCode() == NOTICE_HOST_READY) {
            EncryptedPreferences preferences = new EncryptedPreferences(activity);
            preferences.openDefault();
            if (preferences.getBoolean2("ManualIPMode", false)) {
                showIpSettings(preferences);
            } else {
                flowManager.setInitFlow(FLOW_AUTH);
            }
        }
    }

    /**
     * The manual server-address settings: one spinner a server, filled with the addresses saved
     * for it and set to the one last chosen, and a switch a market section.
     */
    void showIpSettings(EncryptedPreferences preferences) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ip_setting_dialog, null);
        for (int i = 0; i < SERVER_KEYS.length; i++) {
            Spinner spinner = (Spinner) view.findViewById(SPINNER_IDS[i]);
            String saved = preferences.getString("ManualIP_" + SERVER_KEYS[i], null);
            String[] addresses = saved == null || saved.length() == 0 ? new String[0] : saved.split(",");
            spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, addresses));
            String last = preferences.getString("ManualLastIP_" + SERVER_KEYS[i], null);
            for (int j = 0; j < addresses.length; j++) {
                if (addresses[j].equals(last)) {
                    spinner.setSelection(j);
                }
            }
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        }
        toggle(view, ViewIds.CHECK_TP_FUNCTION, preferences, "ManualIpTP", new TpSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_IPB_FUNCTION, preferences, "ManualIpTP", new IpbSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_OSF_FUNCTION, preferences, "ManualIpOSF", new OsfSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_HK_FUNCTION, preferences, "ManualIpHK", new HkSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_HK_FUNCTION_DELAY, preferences, "ManualIpHKDelay", new HkDelaySectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_CN_FUNCTION, preferences, "ManualIpCN", new CnSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_CN_FUNCTION_DELAY, preferences, "ManualIpCNDelay", new CnDelaySectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_US_FUNCTION, preferences, "ManualIpUS", new UsSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_US_FUNCTION_DELAY, preferences, "ManualIpUSDelay", new UsDelaySectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_WS_FUNCTION, preferences, "ManualIpWS", new WsSectionToggle(this, preferences, view));
        toggle(view, ViewIds.CHECK_NGINX_TEST_SERVER, preferences, "USE_TEST_NGINX_SERVER", new TestNginxToggle(this, preferences));

        dialog = new ActionDialog(activity);
        dialog.setDialogView(view);
        dialog.setCancelable(false);
        boolean ipSettingEnabled = activity.getResources().getBoolean(BoolRes.IsIPSetting);
        view.findViewById(ViewIds.btn_confirm).setOnClickListener(new IpConfirmClickListener(this, view,
                preferences, ipSettingEnabled, NetworkManager.getInstance(), dialog));
        view.findViewById(ViewIds.btn_default).setOnClickListener(new ProductionSwitchListener(this, preferences, dialog));
        view.findViewById(ViewIds.btn_close).setOnClickListener(new DismissClickListener2(this, dialog));
        dialog.show();
    }

    private static void toggle(View view, int id, EncryptedPreferences preferences, String key,
                               CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = (CompoundButton) view.findViewById(id);
        boolean checked = preferences.getBoolean2(key, false);
        button.setChecked(checked);
        listener.onCheckedChanged(button, checked);
        button.setOnCheckedChangeListener(listener);
    }

    /** The settings are closed: the flow goes on with the addresses in force. */
    void dismissSettings() {
        flowManager.setInitFlow(FLOW_AUTH);
    }

    void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The update dialog is closed: the post-connection setup goes on. */
    void closeUpdate() {
        handler.sendEmptyMessage(66008);
    }

    /** Starts the flow again from its first step. */
    void resetState() {
        flowManager.setInitFlow(66002);
        flowManager.startFlow();
    }

    boolean isBusy() {
        return dialog != null && dialog.isShowing();
    }

    /** Whether the app was opened from a push notification, whose data waits in the state bundle. */
    boolean isClickNotification(boolean loggedIn) {
        return AppState.stateBundle.getBundle(ConfigKeys.alertTempData) != null;
    }

    /** The securities declaration is shown once, when the messages hold one. */
    boolean isDeclarationNeeded() {
        return !AppState.isWaitForDeclaration && getProps(activity).getProperty("SEC_DECLARATION") != null;
    }

    /** The web login of the CBS_LOGIN configuration, whose result goes back to the flow. */
    void openCbsPage() {
        View view = new AuthWebPageView(activity, host, config, new WebLoginCallbackImpl(this)).getView();
        dialog = new ActionDialog(activity);
        dialog.setDialogView(view);
        dialog.show();
    }

    /** Opens the function of the given event, with its configuration. */
    void sendEvent(String event, Bundle configuration) {
        Bundle args = new Bundle();
        args.putString("FunctionType", "EventManager");
        args.putString("FunctionEvent", event);
        args.putBundle("Config", configuration);
        host.addFragment(args, 0, null);
    }

    /** Leaves the app when the login can't go on. */
    void finish() {
        activity.finish();
    }
}
