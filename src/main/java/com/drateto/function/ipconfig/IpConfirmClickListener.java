/*
 * Applies the server addresses chosen in the IP settings view when its confirm button is clicked.
 * onClick walks the spinner groups in a fixed order. For each address it takes, it appends a
 * labelled line to a summary, stores the address under "ManualLastIP_" plus a route key, and puts
 * a one-element list under that route key in a Hashtable. Every optional address is also copied to
 * a PopupItemClickListener static. It then shows the summary in an OK dialog wired to
 * ModeSwitchClickListener and IpDialogCancelListener, passes the table to the NetworkManager given
 * at construction, and dismisses the settings dialog.
 */
package com.drateto.function.ipconfig;

import android.view.View;
import android.widget.Spinner;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.ViewIds;
import com.drateto.loginflow.PopupItemClickListener;
import com.drateto.network.NetworkManager;
import com.drateto.widget.ActionDialog;
import com.drateto.widget.DratetoCheckBox;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;
import java.util.Hashtable;

class IpConfirmClickListener implements View.OnClickListener {
    /**
     * Page that owns the settings; onClick uses its activity for the summary dialog, and the
     * follow-up listeners reach its flow manager and dismissSettings through this field.
     */
    final IpSettingPage page;
    /**
     * Layout holding every spinner and checkbox looked up by id in onClick; each lookup is cast
     * directly, so every id must resolve to a view of the cast type.
     */
    final View rootView;
    /**
     * Receives the last manual choice for each applied address, so a key is overwritten on each
     * confirm that applies it and left untouched for groups that are skipped.
     */
    final EncryptedPreferences storage;
    /**
     * Copied once at construction, so this listener keeps the value it was built with.
     */
    final boolean ipSettingEnabled;
    /**
     * Receives the finished route table; the IPX gate in onClick asks NetworkManager.getInstance()
     * for hasIpRoute rather than using this field.
     */
    final NetworkManager connection;
    /**
     * Settings dialog containing rootView, closed as the last step of onClick.
     */
    final ActionDialog dialog;

    /**
     * Only stores references; every widget read happens at click time, so the selections applied
     * are the ones showing when confirm is pressed.
     */
    IpConfirmClickListener(IpSettingPage settingPage, View view, EncryptedPreferences preferences, boolean isIpSetting, NetworkManager connection, ActionDialog settingDialog)
    {
        this.page = settingPage;
        this.rootView = view;
        this.storage = preferences;
        this.ipSettingEnabled = isIpSetting;
        this.connection = connection;
        this.dialog = settingDialog;
    }

    /**
     * Builds a new table and summary on each click, so nothing from an earlier click is carried
     * into the table passed to setRouteTable.
     */
    @Override
    public void onClick(View view)
    {
        // Each entry appended is a label, the address and a newline, so after the fixed header the
        // summary lists one address per line, in the order the blocks below run.
        StringBuilder messageBuilder = new StringBuilder();
        String header = "目前連結環境IP資訊如下\n";
        messageBuilder.append(header);
        // Maps a route key to a one-element list holding the chosen address. Keys are
        // case-sensitive, so "P" (push) and "p" (TP) are distinct entries, as are "E" and "e". A
        // group that is skipped simply has no key.
        Hashtable<String, ArrayList<String>> routeTable = new Hashtable<>();
        // Query and push are read without the adapter and count checks that the optional groups
        // use. Both spinners must therefore have an adapter, a selection and String items, or
        // getItem or the cast throws here.
        Spinner querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_Query);
        String currentEntity = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
        ArrayList<String> ipList = new ArrayList<>();
        ipList.add(currentEntity);
        routeTable.put("S", ipList);
        String part = "QUERY:";
        messageBuilder.append(part);
        messageBuilder.append(currentEntity);
        part = "\n";
        messageBuilder.append(part);
        // Each stored key is "ManualLastIP_" plus the same suffix as its route-table key; for
        // example, query becomes "ManualLastIP_S" and "S". Keep the pair in step when adding or
        // renaming a group.
        String queryKey = "ManualLastIP_S";
        storage.putString(queryKey, currentEntity);
        // Unlike every optional group below, query and push are not copied to any
        // PopupItemClickListener static.
        Spinner pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_Push);
        String pushItem = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
        ArrayList<String> pushList = new ArrayList<>();
        pushList.add(pushItem);
        routeTable.put("P", pushList);
        String pushLabel = "PUSH:";
        messageBuilder.append(pushLabel);
        messageBuilder.append(pushItem);
        String lineEnd = "\n";
        messageBuilder.append(lineEnd);
        String pushKey = "ManualLastIP_P";
        storage.putString(pushKey, pushItem);
        // Each optional group runs only when its checkbox is both enabled and checked. A skipped
        // group writes nothing: it adds no table entry or summary line, and its stored value and
        // PopupItemClickListener static keep whatever an earlier confirm left there.
        DratetoCheckBox tpCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_TP_FUNCTION);
        if ((tpCheckBox.isEnabled()) && (tpCheckBox.isChecked())) {
            Spinner tpSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_TP);
            // A null or empty adapter skips this address silently, so the summary has no TP line
            // even though the box is checked.
            if ((tpSpinner.getAdapter() != null) && (tpSpinner.getAdapter().getCount() > 0)) {
                String tpIp = (String)tpSpinner.getAdapter().getItem(tpSpinner.getSelectedItemPosition());
                // The static outlives this click and is overwritten by the next confirm that
                // applies TP.
                PopupItemClickListener.tpIp = tpIp;
                String tpLabel = "TP:      ";
                messageBuilder.append(tpLabel).append(tpIp);
                String newline = "\n";
                messageBuilder.append(newline);
                // Lowercase "p" keeps TP apart from the push key "P", both in storage and in the
                // route table.
                String tpKey = "ManualLastIP_p";
                storage.putString(tpKey, tpIp);
                ArrayList<String> tpList = new ArrayList<>();
                tpList.add(tpIp);
                String tpTableKey = "p";
                routeTable.put(tpTableKey, tpList);
            }
        }
        DratetoCheckBox osfCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_OSF_FUNCTION);
        // Inside this group the query and push spinners are checked separately, so when one
        // spinner is empty only the other address is applied and listed.
        if ((osfCheckBox.isEnabled()) && (osfCheckBox.isChecked())) {
            Spinner osfQuerySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_OSFQUERY);
            if ((osfQuerySpinner.getAdapter() != null) && (osfQuerySpinner.getAdapter().getCount() > 0)) {
                String groupID = (String)osfQuerySpinner.getAdapter().getItem(osfQuerySpinner.getSelectedItemPosition());
                PopupItemClickListener.osfQueryIp = groupID;
                ArrayList<String> osfQueryList = new ArrayList<>();
                osfQueryList.add(groupID);
                String osfQueryTableKey = "E";
                routeTable.put(osfQueryTableKey, osfQueryList);
                String osfQueryLabel = "海期QUERY:      ";
                messageBuilder.append(osfQueryLabel).append(groupID);
                String newline = "\n";
                messageBuilder.append(newline);
                String osfQueryKey = "ManualLastIP_E";
                storage.putString(osfQueryKey, groupID);
            }
            Spinner osfPushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_OSFPUSH);
            if ((osfPushSpinner.getAdapter() != null) && (osfPushSpinner.getAdapter().getCount() > 0)) {
                String pushIp = (String)osfPushSpinner.getAdapter().getItem(osfPushSpinner.getSelectedItemPosition());
                PopupItemClickListener.osfPushIp = pushIp;
                ArrayList<String> osfPushList = new ArrayList<>();
                osfPushList.add(pushIp);
                // Lowercase "e" keeps this push entry apart from the query entry "E" just above.
                routeTable.put("e", osfPushList);
                String osfPushLabel = "海期PUSH:      ";
                messageBuilder.append(osfPushLabel).append(pushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String osfPushKey = "ManualLastIP_e";
                storage.putString(osfPushKey, pushIp);
            }
        }
        // Gate for the IPX address: it passes for either of the two broker codes tested, or when
        // the NetworkManager singleton reports an IP route. If it fails, the IPB checkbox is not
        // consulted and no IPX line, key or static is written.
        if ((com.drateto.variable.object.trade.TradeRegistry.settings.getBrokerCode().equals("PSC")) || (NetworkManager.getInstance().hasIpRoute()) || (com.drateto.variable.object.trade.TradeRegistry.settings.getBrokerCode().equals("ESUN")))
        {
            DratetoCheckBox ipbCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_IPB_FUNCTION);
            if ((ipbCheckBox.isEnabled()) && (ipbCheckBox.isChecked())) {
                Spinner ipbSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_IPB);
                if ((ipbSpinner.getAdapter() != null) && (ipbSpinner.getAdapter().getCount() > 0)) {
                    String addr = (String)ipbSpinner.getAdapter().getItem(ipbSpinner.getSelectedItemPosition());
                    // Stored in ipbIp whichever suffix, "IPA" or "IPB", is chosen below.
                    PopupItemClickListener.ipbIp = addr;
                    String ipxLabel = "IPX:      ";
                    messageBuilder.append(ipxLabel).append(addr);
                    String newline = "\n";
                    messageBuilder.append(newline);
                    // The suffix follows the broker code. The code tested last in the gate gives
                    // "IPA"; any other case, including a pass through hasIpRoute alone, gives
                    // "IPB". The same suffix names both the stored key and the table key, while
                    // the label stays "IPX:". For example, that broker yields "ManualLastIP_IPA"
                    // and table key "IPA".
                    String manualKey;
                    if (com.drateto.variable.object.trade.TradeRegistry.settings.getBrokerCode().equals("ESUN")) {
                        manualKey = "IPA";
                    } else {
                        manualKey = "IPB";
                    }
                    storage.putString("ManualLastIP_" + manualKey, addr);
                    ArrayList<String> ipbList = new ArrayList<>();
                    ipbList.add(addr);
                    routeTable.put(manualKey, ipbList);
                }
            }
        }
        // The HK, CN and US blocks, both real-time and delayed, run only when ipSettingEnabled is true.
        // Otherwise their checkboxes are read but ignored.
        DratetoCheckBox hkCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_HK_FUNCTION);
        if ((ipSettingEnabled) && (hkCheckBox.isEnabled()) && (hkCheckBox.isChecked()))
        {
            // querySpinner and pushSpinner are reused for each market group; the main query and
            // push spinners are not read again after this point.
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_HKQUERY);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String hkQueryIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                // Real-time HK goes to hkQueryIp and hkPushIp; delayed HK below uses the separate
                // delay statics, so neither overwrites the other.
                PopupItemClickListener.hkQueryIp = hkQueryIp;
                ArrayList<String> hkQueryList = new ArrayList<>();
                hkQueryList.add(hkQueryIp);
                String hkQueryTableKey = "HKQ";
                routeTable.put(hkQueryTableKey, hkQueryList);
                String hkQueryLabel = "即時港股QUERY:      ";
                messageBuilder.append(hkQueryLabel).append(hkQueryIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String hkQueryKey = "ManualLastIP_HKQ";
                storage.putString(hkQueryKey, hkQueryIp);
            }
            // The push spinner is checked independently of the query spinner above.
            pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_HKPUSH);
            if ((pushSpinner.getAdapter() != null) && (pushSpinner.getAdapter().getCount() > 0))
            {
                String hkPushIp = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
                PopupItemClickListener.hkPushIp = hkPushIp;
                ArrayList<String> hkPushList = new ArrayList<>();
                hkPushList.add(hkPushIp);
                String hkPushTableKey = "HKP";
                routeTable.put(hkPushTableKey, hkPushList);
                String hkPushLabel = "即時港股PUSH:      ";
                messageBuilder.append(hkPushLabel).append(hkPushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String hkPushKey = "ManualLastIP_HKP";
                storage.putString(hkPushKey, hkPushIp);
            }
        }
        // Delayed groups have their own checkboxes and keys, so real-time and delayed entries for
        // the same market can both be present, for example "HKQ" and "DHKQ".
        DratetoCheckBox hkDelayCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_HK_FUNCTION_DELAY);
        if ((ipSettingEnabled) && (hkDelayCheckBox.isEnabled()) && (hkDelayCheckBox.isChecked()))
        {
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_DHKQUERY);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String dhkQueryIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                PopupItemClickListener.delayHkQueryIp = dhkQueryIp;
                ArrayList<String> dhkQueryList = new ArrayList<>();
                dhkQueryList.add(dhkQueryIp);
                String dhkQueryTableKey = "DHKQ";
                routeTable.put(dhkQueryTableKey, dhkQueryList);
                String dhkQueryLabel = "延遲港股QUERY:      ";
                messageBuilder.append(dhkQueryLabel).append(dhkQueryIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String dhkQueryKey = "ManualLastIP_DHKQ";
                storage.putString(dhkQueryKey, dhkQueryIp);
            }
            pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_DHKPUSH);
            if ((pushSpinner.getAdapter() != null) && (pushSpinner.getAdapter().getCount() > 0))
            {
                String dhkPushIp = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
                PopupItemClickListener.delayHkPushIp = dhkPushIp;
                ArrayList<String> dhkPushList = new ArrayList<>();
                dhkPushList.add(dhkPushIp);
                String dhkPushTableKey = "DHKP";
                routeTable.put(dhkPushTableKey, dhkPushList);
                String dhkPushLabel = "延遲港股PUSH:      ";
                messageBuilder.append(dhkPushLabel).append(dhkPushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String dhkPushKey = "ManualLastIP_DHKP";
                storage.putString(dhkPushKey, dhkPushIp);
            }
        }
        // CN entries use the "SS" prefixes, so their stored keys and table keys read "SSQ", "SSP",
        // "DSSQ" and "DSSP" rather than names built from CN.
        DratetoCheckBox cnCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_CN_FUNCTION);
        if ((ipSettingEnabled) && (cnCheckBox.isEnabled()) && (cnCheckBox.isChecked()))
        {
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_CNQUERY);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String cnQueryIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                PopupItemClickListener.cnQueryIp = cnQueryIp;
                ArrayList<String> cnQueryList = new ArrayList<>();
                cnQueryList.add(cnQueryIp);
                String cnQueryTableKey = "SSQ";
                routeTable.put(cnQueryTableKey, cnQueryList);
                String cnQueryLabel = "即時陸股QUERY:      ";
                messageBuilder.append(cnQueryLabel).append(cnQueryIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String cnQueryKey = "ManualLastIP_SSQ";
                storage.putString(cnQueryKey, cnQueryIp);
            }
            pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_CNPUSH);
            if ((pushSpinner.getAdapter() != null) && (pushSpinner.getAdapter().getCount() > 0))
            {
                String cnPushIp = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
                PopupItemClickListener.cnPushIp = cnPushIp;
                ArrayList<String> cnPushList = new ArrayList<>();
                cnPushList.add(cnPushIp);
                String cnPushTableKey = "SSP";
                routeTable.put(cnPushTableKey, cnPushList);
                String cnPushLabel = "即時陸股PUSH:      ";
                messageBuilder.append(cnPushLabel).append(cnPushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String cnPushKey = "ManualLastIP_SSP";
                storage.putString(cnPushKey, cnPushIp);
            }
        }
        DratetoCheckBox cnDelayCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_CN_FUNCTION_DELAY);
        // Each market block follows the same query-then-push pattern. Adding a market needs a
        // checkbox id, two spinner ids, two route keys with matching ManualLastIP_ keys, two
        // statics and two labels.
        if ((ipSettingEnabled) && (cnDelayCheckBox.isEnabled()) && (cnDelayCheckBox.isChecked()))
        {
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_DCNQUERY);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String dcnQueryIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                PopupItemClickListener.delayCnQueryIp = dcnQueryIp;
                ArrayList<String> dcnQueryList = new ArrayList<>();
                dcnQueryList.add(dcnQueryIp);
                String dcnQueryTableKey = "DSSQ";
                routeTable.put(dcnQueryTableKey, dcnQueryList);
                String dcnQueryLabel = "延遲陸股QUERY:      ";
                messageBuilder.append(dcnQueryLabel).append(dcnQueryIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String dcnQueryKey = "ManualLastIP_DSSQ";
                storage.putString(dcnQueryKey, dcnQueryIp);
            }
            pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_DCNPUSH);
            if ((pushSpinner.getAdapter() != null) && (pushSpinner.getAdapter().getCount() > 0))
            {
                String dcnPushIp = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
                PopupItemClickListener.delayCnPushIp = dcnPushIp;
                ArrayList<String> dcnPushList = new ArrayList<>();
                dcnPushList.add(dcnPushIp);
                String dcnPushTableKey = "DSSP";
                routeTable.put(dcnPushTableKey, dcnPushList);
                String dcnPushLabel = "延遲陸股PUSH:      ";
                messageBuilder.append(dcnPushLabel).append(dcnPushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String dcnPushKey = "ManualLastIP_DSSP";
                storage.putString(dcnPushKey, dcnPushIp);
            }
        }
        DratetoCheckBox usCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_US_FUNCTION);
        // US keys follow the plain market names: "USQ" and "USP" for real-time, "DUSQ" and "DUSP"
        // for delayed.
        if ((ipSettingEnabled) && (usCheckBox.isEnabled()) && (usCheckBox.isChecked()))
        {
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_USQUERY);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String usQueryIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                PopupItemClickListener.usQueryIp = usQueryIp;
                ArrayList<String> usQueryList = new ArrayList<>();
                usQueryList.add(usQueryIp);
                String usQueryTableKey = "USQ";
                routeTable.put(usQueryTableKey, usQueryList);
                String usQueryLabel = "即時美股QUERY:      ";
                messageBuilder.append(usQueryLabel).append(usQueryIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String usQueryKey = "ManualLastIP_USQ";
                storage.putString(usQueryKey, usQueryIp);
            }
            pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_USPUSH);
            if ((pushSpinner.getAdapter() != null) && (pushSpinner.getAdapter().getCount() > 0))
            {
                String usPushIp = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
                PopupItemClickListener.usPushIp = usPushIp;
                ArrayList<String> usPushList = new ArrayList<>();
                usPushList.add(usPushIp);
                String usPushTableKey = "USP";
                routeTable.put(usPushTableKey, usPushList);
                String usPushLabel = "即時美股PUSH:      ";
                messageBuilder.append(usPushLabel).append(usPushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String usPushKey = "ManualLastIP_USP";
                storage.putString(usPushKey, usPushIp);
            }
        }
        DratetoCheckBox usDelayCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_US_FUNCTION_DELAY);
        if ((ipSettingEnabled) && (usDelayCheckBox.isEnabled()) && (usDelayCheckBox.isChecked()))
        {
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_DUSQUERY);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String dusQueryIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                PopupItemClickListener.delayUsQueryIp = dusQueryIp;
                ArrayList<String> dusQueryList = new ArrayList<>();
                dusQueryList.add(dusQueryIp);
                String dusQueryTableKey = "DUSQ";
                routeTable.put(dusQueryTableKey, dusQueryList);
                String dusQueryLabel = "延遲美股QUERY:      ";
                messageBuilder.append(dusQueryLabel).append(dusQueryIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String dusQueryKey = "ManualLastIP_DUSQ";
                storage.putString(dusQueryKey, dusQueryIp);
            }
            pushSpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_DUSPUSH);
            if ((pushSpinner.getAdapter() != null) && (pushSpinner.getAdapter().getCount() > 0))
            {
                String dusPushIp = (String)pushSpinner.getAdapter().getItem(pushSpinner.getSelectedItemPosition());
                PopupItemClickListener.delayUsPushIp = dusPushIp;
                ArrayList<String> dusPushList = new ArrayList<>();
                dusPushList.add(dusPushIp);
                String dusPushTableKey = "DUSP";
                routeTable.put(dusPushTableKey, dusPushList);
                String dusPushLabel = "延遲美股PUSH:      ";
                messageBuilder.append(dusPushLabel).append(dusPushIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String dusPushKey = "ManualLastIP_DUSP";
                storage.putString(dusPushKey, dusPushIp);
            }
        }
        // Unlike the market blocks above, WS does not depend on ipSettingEnabled.
        DratetoCheckBox wsCheckBox = (DratetoCheckBox)rootView.findViewById(ViewIds.CHECK_WS_FUNCTION);
        if ((wsCheckBox.isEnabled()) && (wsCheckBox.isChecked()))
        {
            // WS has a single spinner, read through the reused querySpinner variable and stored
            // under the lowercase key "ws".
            querySpinner = (Spinner)rootView.findViewById(ViewIds.Spinner_WS);
            if ((querySpinner.getAdapter() != null) && (querySpinner.getAdapter().getCount() > 0))
            {
                String wsIp = (String)querySpinner.getAdapter().getItem(querySpinner.getSelectedItemPosition());
                PopupItemClickListener.wsIp = wsIp;
                ArrayList<String> wsList = new ArrayList<>();
                wsList.add(wsIp);
                String wsTableKey = "ws";
                routeTable.put(wsTableKey, wsList);
                String wsLabel = "WS:      ";
                messageBuilder.append(wsLabel).append(wsIp);
                String newline = "\n";
                messageBuilder.append(newline);
                String wsKey = "ManualLastIP_ws";
                storage.putString(wsKey, wsIp);
            }
        }
        // String.valueOf turns the builder into the message text. Pressing OK runs
        // ModeSwitchClickListener, which restarts the init flow through this listener's page.
        ActionDialog dialog = DialogUtils.createOkDialog(page.activity, String.valueOf(messageBuilder), new ModeSwitchClickListener(this));
        // The cancel path dismisses the page's settings without the flow restart that OK triggers.
        dialog.setOnCancelListener(new IpDialogCancelListener(this));
        dialog.setCancelable(false);
        dialog.show();

        // The OK handler can only run after this onClick returns, so the new routes are already
        // set when ModeSwitchClickListener restarts the init flow.
        connection.setRouteTable(routeTable);
        // The "this." is required: the bare name dialog now refers to the summary dialog declared
        // above, which must stay open, while this.dialog is the settings dialog.
        this.dialog.dismiss();
    }
}
