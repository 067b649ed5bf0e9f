/*
 * Builds a developer dialog, shown on long click, for editing test server addresses and ports and
 * related debug switches. onLongClick inflates the editor, binds every field, hides sections
 * according to resource flags, and shows the dialog. It also fills the cached TP proxy, get-server
 * and ad-server fields and wires small listener classes that read this object's package-private
 * fields. Those fields are null until the first long click, so the listeners depend on onLongClick
 * having run. importManualIps merges addresses into comma-separated "ManualIP_" preference lists,
 * and clearManualIps removes those lists and the manual-mode flags.
 */
package com.drateto.function.ipconfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.BoolRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.StringIds;
import com.drateto.function.ViewIds;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoCheckBox;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * All view fields are reassigned on each long click, so they always refer to the most recently
 * opened editor.
 */
public class TestServerIpDialog implements View.OnLongClickListener {

    /**
     * The context is used for inflation, resources, the encrypted preferences and the SQLite
     * cache.
     */
    Context context;
    DratetoEditText queryIp;
    DratetoEditText pushIp;
    DratetoEditText tpIp;

    DratetoEditText queryPort;
    DratetoEditText pushPort;
    DratetoEditText tpPort;

    DratetoEditText osfQueryIp;
    DratetoEditText osfPushIp;

    DratetoEditText osfQueryPort;
    DratetoEditText osfPushPort;

    /**
     * These are assigned only when the extended section is shown. Otherwise they keep their
     * previous value, which is null before the first opening.
     */
    EditText extendIp;
    EditText extendPort;

    /**
     * These three fields are filled from the cache and emptied by their clear buttons and by the
     * erase confirmation.
     */
    DratetoEditText tpProxy;
    DratetoEditText getServerIp;
    DratetoEditText adServerIp;

    DratetoEditText hkQueryIp;
    DratetoEditText hkPushIp;
    DratetoEditText dhkQueryIp;
    DratetoEditText wsIp;
    DratetoEditText dhkPushIp;

    DratetoEditText hkQueryPort;
    DratetoEditText hkPushPort;
    DratetoEditText dhkQueryPort;
    DratetoEditText dhkPushPort;

    DratetoEditText cnQueryIp;
    DratetoEditText cnPushIp;
    DratetoEditText cnDelayQueryIp;
    DratetoEditText cnDelayPushIp;

    DratetoEditText cnQueryPort;
    DratetoEditText cnPushPort;
    DratetoEditText cnDelayQueryPort;
    DratetoEditText cnDelayPushPort;

    /**
     * LogSwitchListener reads this checkbox to decide the log level.
     */
    DratetoCheckBox logCheckBox;
    DratetoCheckBox newPhoneCheckBox;

    DratetoEditText usQueryIp;
    DratetoEditText usPushIp;
    DratetoEditText usDelayQueryIp;
    DratetoEditText usDelayPushIp;

    DratetoEditText usQueryPort;
    DratetoEditText usPushPort;
    DratetoEditText usDelayQueryPort;
    DratetoEditText usDelayPushPort;

    DratetoEditText wsPort;

    /**
     * The spinner selects which broker web URL the host callbacks use.
     */
    private Spinner webUrlSelector;

    public TestServerIpDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * Returns true, which tells Android that the long click was consumed.
     */
    public boolean onLongClick(View v) {
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because the dialog hosts it.
        View loginView = factory.inflate(LayoutIds.item_test_server_ip_editor, null);

        queryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_query);
        pushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_push);
        tpIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_tp);

        queryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_query_port);
        pushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_push_port);
        tpPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_tp_port);

        osfQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_osfquery);
        osfPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_osfpush);

        osfQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_osfquery_port);
        osfPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_osfpush_port);

        // The extended section is shown for an empty broker code, for an existing IP route, or for
        // broker "ESUN". getBrokerCode() is dereferenced, so it must not return null.
        if (TradeRegistry.settings.getBrokerCode().equals("") || NetworkManager.getInstance().hasIpRoute() || TradeRegistry.settings.getBrokerCode().equals("ESUN")) {
            loginView.findViewById(ViewIds.psc_extend_ip_section).setVisibility(View.VISIBLE);
            extendIp = (EditText) loginView.findViewById(ViewIds.psc_extend_ip);
            extendPort = (EditText) loginView.findViewById(ViewIds.psc_extend_ip_port);
        }

        hkQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_hkquery);
        hkPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_hkpush);

        dhkQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_dhkquery);

        dhkPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_dhkpush);

        hkQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_hkquery_port);
        hkPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_hkpush_port);

        dhkQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_dhkquery_port);
        dhkPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_dhkpush_port);

        cnQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_query);
        cnPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_push);
        cnDelayQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_delay_query);
        cnDelayPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_delay_push);

        cnQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_query_port);
        cnPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_push_port);
        cnDelayQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_delay_query_port);
        cnDelayPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_cn_delay_push_port);

        usQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_query);
        usPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_push);
        usDelayQueryIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_delay_query);
        usDelayPushIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_delay_push);

        usQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_query_port);
        usPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_push_port);
        usDelayQueryPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_delay_query_port);
        usDelayPushPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_us_delay_push_port);

        wsIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_ws);
        wsPort = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_ws_port);

        // A single resource flag hides the HK, CN and US sections together. Their fields are bound
        // anyway, so they are never null after this method.
        if (!context.getResources().getBoolean(BoolRes.IsIPSetting)) {
            loginView.findViewById(ViewIds.hk_section).setVisibility(View.GONE);
            loginView.findViewById(ViewIds.cn_section).setVisibility(View.GONE);
            loginView.findViewById(ViewIds.us_section).setVisibility(View.GONE);
        }

        if (!context.getResources().getBoolean(BoolRes.IsWSIPSetting)) {
            loginView.findViewById(ViewIds.ws_section).setVisibility(View.GONE);
        }

        // setChecked runs before the listener is attached, so restoring the initial state does not
        // trigger LogSwitchListener.
        logCheckBox = (DratetoCheckBox) loginView.findViewById(ViewIds.test_ip_enable_log);
        logCheckBox.setStyle(0);
        logCheckBox.setChecked(NetworkLogger.level > 0);
        logCheckBox.setOnCheckedChangeListener(new LogSwitchListener(this));

        // eraseButton is declared further down the class and is assigned here.
        eraseButton = (Button) loginView.findViewById(ViewIds.test_ip_editor_erease_button);
        eraseButton.setOnClickListener(new EraseButtonListener(this));

        // Each cached address field is paired with its own clear button, whose listener removes
        // the cache entry and blanks the field.
        tpProxy = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_tp_proxy);
        Button clearTpRedirectBtn = (Button) loginView.findViewById(ViewIds.test_ip_editor_clear_tp_redirect_btn);
        clearTpRedirectBtn.setOnClickListener(new ClearTpProxyListener(this));

        getServerIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_getserver);
        Button clearGetServerBtn = (Button) loginView.findViewById(ViewIds.test_ip_editor_clear_getserver_btn);
        clearGetServerBtn.setOnClickListener(new ClearGetServerListener(this));

        adServerIp = (DratetoEditText) loginView.findViewById(ViewIds.test_ip_adserver);
        Button clearAdServerBtn = (Button) loginView.findViewById(ViewIds.test_ip_editor_clear_adserver_btn);
        clearAdServerBtn.setOnClickListener(new ClearAdServerListener(this));

        webUrlSelector = (Spinner) loginView.findViewById(ViewIds.test_ip_securities_webview_url_selector);
        TextView securitesSelectorTitle = (TextView) loginView.findViewById(ViewIds.test_ip_securities_webview_url_title);
        webUrlSelector.setVisibility(View.VISIBLE);
        securitesSelectorTitle.setVisibility(View.VISIBLE);
        // The label array and securitesURL are parallel. Spinner position i shows label i, maps to
        // URL i and is stored as code i+1.
        String[] securities = {"", "", ""};
        final String[] securitesURL = {"https://pdatest.example/stockapi/broker.asp", "https://pdauat.example/stockapi/broker.asp", "https://pda.example/stockapi/broker.asp"};
        ArrayAdapter<String> testAdapter = new ArrayAdapter<String>(context, LayoutIds.spinner_textview_small_test, securities);

        // The default position is 2, the third URL. With no stored host name, code "3" and that
        // URL are stored. Otherwise position is the stored code minus one, so code "2" gives
        // position 1. A code that fails to parse leaves position at 2.
        int position = 2;
        String brokerURL = TradeRegistry.hostCallbacks.getHostTPName();
        if (TextUtils.isEmpty(brokerURL)){
            TradeRegistry.hostCallbacks.setHostTPCode(String.valueOf(position+1));
            TradeRegistry.hostCallbacks.setHostTPName(securitesURL[position]);
        } else {
            try {
                position = Integer.parseInt(TradeRegistry.hostCallbacks.getHostTPCode()) - 1;
            } catch (Exception e) {
            }
        }
        // The adapter is set before setSelection, because the selection indexes the adapter's
        // items.
        webUrlSelector.setAdapter(testAdapter);
        webUrlSelector.setSelection(position);
        webUrlSelector.setOnItemSelectedListener(new WebUrlSelectedListener(this, securitesURL));


        // OK goes to ServerDialogOkListener, while the negative button and cancel both go to
        // DialogDismissListener. The cached values below are filled in after the dialog is shown.
        DialogUtils.createViewDialogWithCancel(context, 0, "", loginView, "", new ServerDialogOkListener(this, context), "", new DialogDismissListener(this), new DialogDismissListener(this), true)
                .show();
        // Only non-empty cached values are written, so a missing entry leaves the field as
        // inflated.
        String proxyTP = SqliteCacheUtility.getString(context, AppState.prodId + "_TP_SERVICE_IP");
        if (proxyTP != null && !proxyTP.equals("")) {
            tpProxy.setText(proxyTP);
        }

        String getServerUrl = SqliteCacheUtility.getString(context, AppState.prodId + "_GETSERVER_IP");
        if (getServerUrl != null && !getServerUrl.equals("")) {
            getServerIp.setText(getServerUrl);
        }

        String adServerUrl = SqliteCacheUtility.getString(context, AppState.prodId + "_ADSERVER_IP");
        if (adServerUrl != null && !adServerUrl.equals("")) {
            adServerIp.setText(adServerUrl);
        }

        // This checkbox is bound here without a listener, so other code reads its state.
        newPhoneCheckBox = (DratetoCheckBox) loginView.findViewById(ViewIds.test_ip_enable_new_phone);
        CheckBox debugCheckBox = (CheckBox) loginView.findViewById(ViewIds.test_ip_enable_nginx_test_server);
        // The nginx test checkbox is shown and wired only when FunctionConfig.newGetFiles is set,
        // and otherwise keeps its inflated state.
        if(com.drateto.function.object.FunctionConfig.newGetFiles) {
            debugCheckBox.setVisibility(View.VISIBLE);
            EncryptedPreferences preferences = new EncryptedPreferences(context);
            preferences.openDefault();
            // The contains check comes first, so an absent key counts as false.
            boolean isApproved = preferences.contains("USE_TEST_NGINX_SERVER") && preferences.getBoolean2("USE_TEST_NGINX_SERVER", false);
            // The box is checked when the enableHttpGetFileDebugMode string matches the compared
            // literal, ignoring case, or when the stored flag is true.
            debugCheckBox.setChecked(context.getResources().getString(StringIds.enableHttpGetFileDebugMode).equalsIgnoreCase("") || isApproved);
            debugCheckBox.setOnCheckedChangeListener(new NginxCheckListener(this, preferences));
        }

        return true;
    }

    final void importManualIps(Map<String, String> data) {
        EncryptedPreferences prefs = new EncryptedPreferences(context);
        prefs.openDefault();

        Iterator<String> i = data.keySet().iterator();
        while (i.hasNext()) {
            String key = i.next();
            String value = data.get(key);
            String oldValue = prefs.getString("ManualIP_" + key, null);
            if (oldValue == null) {
                prefs.putString("ManualIP_" + key, value);
                prefs.putBoolean("ManualIPMode", true);
            } else {
                // Matching is by exact string, so an entry with extra spaces counts as a new
                // address.
                String[] ipListSplit = oldValue.split(",");

                boolean isExist = false;
                for (String ip : ipListSplit) {
                    if (ip.equals(value)) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    oldValue += "," + value;
                    prefs.putString("ManualIP_" + key, oldValue);
                    prefs.putBoolean("ManualIPMode", true);
                }
            }
        }
    }

    /**
     * Each per-key entry is removed only if present, and key case matters, so ManualIP_P and
     * ManualIP_p are separate entries. The mode flag and the per-region ManualIp entries are
     * removed unconditionally afterwards.
     */
    final void clearManualIps() {
        EncryptedPreferences prefs = new EncryptedPreferences(context);
        prefs.openDefault();

        if (prefs.contains("ManualIP_S"))
            prefs.remove("ManualIP_S");

        if (prefs.contains("ManualIP_P"))
            prefs.remove("ManualIP_P");

        if (prefs.contains("ManualIP_p"))
            prefs.remove("ManualIP_p");

        if (prefs.contains("ManualIP_E"))
            prefs.remove("ManualIP_E");

        if (prefs.contains("ManualIP_e"))
            prefs.remove("ManualIP_e");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains("ManualIP_DUSQ"))
            prefs.remove("ManualIP_DUSQ");

        if (prefs.contains("ManualIP_DUSP"))
            prefs.remove("ManualIP_DUSP");

        if (prefs.contains(""))
            prefs.remove("");

        if (prefs.contains(""))
            prefs.remove("");

        // These removals run whether or not any list existed, which turns manual mode off even
        // when no addresses were stored.
        prefs.remove("ManualIPMode");
        prefs.remove("ManualIpTP");
        prefs.remove("");
        prefs.remove("ManualIpHK");
        prefs.remove("ManualIpHKDelay");
        prefs.remove("ManualIpCN");
        prefs.remove("ManualIpCNDelay");
        prefs.remove("ManualIpUS");
        prefs.remove("ManualIpUSDelay");
        prefs.remove("");
    }


    private Button eraseButton;

    /**
     * Appends ":"+ip to the buffer when ip matches the given pattern, and appends nothing
     * otherwise. It returns the whole buffer as a string and modifies the caller's buffer in
     * place.
     */
    final String appendIfMatch(StringBuffer ipList, String ip) {
        ipList.append(ip.matches("") ? ":" + ip : "");
        return ipList.toString();
    }
}
