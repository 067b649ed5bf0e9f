package com.drateto.function.ipconfig;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * OK button of the test server dialog. Each address typed in is kept as "address:port" in the
 * list of manual addresses of its server (TestServerIpDialog.importManualIps), under the same
 * keys the IP settings page reads (S query, P push, p trade, E/e overseas futures, HKQ/HKP,
 * DHKQ/DHKP, SSQ/SSP, DSSQ/DSSP, USQ/USP, DUSQ/DUSP, ws, IPA or IPB). An empty address is not kept. The
 * trade proxy, file server and ad server addresses are kept the same way as the dialog reads
 * them back, when not empty.
 */
class ServerDialogOkListener implements DialogInterface.OnClickListener {
    final TestServerIpDialog owner;
    final Context context;

    ServerDialogOkListener(TestServerIpDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Map<String, String> data = new LinkedHashMap<>();
        put(data, "S", owner.queryIp, owner.queryPort);
        put(data, "P", owner.pushIp, owner.pushPort);
        put(data, "p", owner.tpIp, owner.tpPort);
        put(data, "E", owner.osfQueryIp, owner.osfQueryPort);
        put(data, "e", owner.osfPushIp, owner.osfPushPort);
        if (owner.extendIp != null) {
            // Shown only for the brokers with an extra route; ESUN keeps it as IPA.
            put(data, TradeRegistry.settings.getBrokerCode().equals("ESUN") ? "IPA" : "IPB", owner.extendIp, owner.extendPort);
        }
        put(data, "HKQ", owner.hkQueryIp, owner.hkQueryPort);
        put(data, "HKP", owner.hkPushIp, owner.hkPushPort);
        put(data, "DHKQ", owner.dhkQueryIp, owner.dhkQueryPort);
        put(data, "DHKP", owner.dhkPushIp, owner.dhkPushPort);
        put(data, "SSQ", owner.cnQueryIp, owner.cnQueryPort);
        put(data, "SSP", owner.cnPushIp, owner.cnPushPort);
        put(data, "DSSQ", owner.cnDelayQueryIp, owner.cnDelayQueryPort);
        put(data, "DSSP", owner.cnDelayPushIp, owner.cnDelayPushPort);
        put(data, "USQ", owner.usQueryIp, owner.usQueryPort);
        put(data, "USP", owner.usPushIp, owner.usPushPort);
        put(data, "DUSQ", owner.usDelayQueryIp, owner.usDelayQueryPort);
        put(data, "DUSP", owner.usDelayPushIp, owner.usDelayPushPort);
        put(data, "ws", owner.wsIp, owner.wsPort);
        owner.importManualIps(data);

        keep(AppState.prodId + "_TP_SERVICE_IP", owner.tpProxy);
        keep(AppState.prodId + "_GETSERVER_IP", owner.getServerIp);
        keep(AppState.prodId + "_ADSERVER_IP", owner.adServerIp);
        dialog.dismiss();
    }

    private static String text(EditText field) {
        return field == null ? "" : field.getText().toString().trim();
    }

    private static void put(Map<String, String> data, String key, EditText ip, EditText port) {
        String address = text(ip);
        if (address.length() == 0) {
            return;
        }
        String portText = text(port);
        data.put(key, portText.length() == 0 ? address : address + ":" + portText);
    }

    private void keep(String key, EditText field) {
        String value = text(field);
        if (value.length() > 0) {
            SqliteCacheUtility.putString(context, key, value);
        }
    }
}
