/*
 * Turns a tap on a notice row into a request to the host, chosen by the code stored in the row's
 * tag. The two L_MB codes, matched either literally or with the current prodId in place of MTK,
 * send an EventManager bundle carrying the function name from properties and the tag as
 * functionID. LoginHtml sends the securities notification event with the server back host as its
 * parameter, and other tags send nothing.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.loginflow.FlowManager;
import com.drateto.variable.object.AppState;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();

        // For a prodId of XYZ this also accepts L_MB_XYZ1, but the event sent is still L_MB_MTK1
        // and the name still comes from the L_MB_MTK1 property.
        if (tag.equals("L_MB_MTK1") || tag.equals("L_MB_" + AppState.prodId + "1")) {
            Bundle data = new Bundle();
            data.putString("FunctionType", "EventManager");
            data.putString("FunctionEvent", "L_MB_MTK1");

            Bundle config = new Bundle();
            config.putString("functionName", fragment.getProps(fragment.activity).getProperty("L_MB_MTK1"));
            config.putString("functionID", tag);
            data.putBundle("Config", config);

            fragment.host.restoreState(data);
        } else if (tag.equals("L_MB_MTK2") || tag.equals("L_MB_" + AppState.prodId + "2")) {
            Bundle data = new Bundle();
            data.putString("FunctionType", "EventManager");
            data.putString("FunctionEvent", "L_MB_MTK2");

            Bundle config = new Bundle();
            config.putString("functionName", fragment.getProps(fragment.activity).getProperty("L_MB_MTK2"));
            // The actual tag, not the fixed event name, goes out as functionID.
            config.putString("functionID", tag);
            data.putBundle("Config", config);

            fragment.host.restoreState(data);
        }

        // Checked as a separate if; no tag matches both this and an L_MB code, so at most one
        // request is sent.
        if (tag.equals("LoginHtml")) {
            Bundle data = new Bundle();
            data.putString("FunctionType", "EventManager");
            data.putString("FunctionEvent", "SECURITIES_NOTIFICATION");

            Bundle config = new Bundle();
            config.putStringArray("Param", new String[]{FlowManager.getInstance().getServerBackData().getBackHost()});
            data.putBundle("Config", config);

            fragment.host.restoreState(data);
        }
    }
}
