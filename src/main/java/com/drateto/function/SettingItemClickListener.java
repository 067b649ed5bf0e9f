/*
 * Routes taps on the settings grid by the function code at the tapped position. Phone-number codes
 * open dialogs: the service-phone dialog offers dialing, while the order- and sale-phone dialogs
 * let the user type a number and show the saved value beneath the field. Version opens the update
 * URL and finishes the activity, and the other known codes set a FunctionEvent. Every branch ends
 * by passing the event bundle to the fragment's host, so dialog and Version taps still send a
 * bundle carrying only FunctionType and Config.
 */
package com.drateto.function;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoEditText;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SystemSettingFragment fragment;
    final LayoutInflater inflater;
    final ViewGroup container;

    SettingItemClickListener(SystemSettingFragment fragment, LayoutInflater inflater, ViewGroup container) {
        this.fragment = fragment;
        this.inflater = inflater;
        this.container = container;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes both codes and names. Because the adapter's row count comes
        // from names, codes must be at least as long as names.
        final String code = this.fragment.codes[position];
        // Stored on the fragment so later dialog handlers can read the tapped item's label.
        fragment.selectedName = this.fragment.names[position];
        final Bundle config = new Bundle();
        config.putString("functionID", this.fragment.codes[position]);
        config.putString("functionName", this.fragment.names[position]);

        final Bundle event = new Bundle();
        event.putBundle("Config", config);
        event.putString("FunctionType", "EventManager");

        // Matches "CSTel" exactly, or any code that contains "SecuritiesTel:", for example
        // "SecuritiesTel:1".
        if (code.equals("CSTel") || code.indexOf("SecuritiesTel:") > -1) {
            String securitiesTel = this.fragment.preferences.getString("SERVICE_TEL", null);
            // When no number has been stored yet, a default is committed first and read back, so
            // the dialog and the dial handler both see the same value.
            if (securitiesTel == null) {
                this.fragment.preferences.edit().putString("SERVICE_TEL", "0200000000").commit();
                securitiesTel = this.fragment.preferences.getString("SERVICE_TEL", "");
            }
            // Confirm dials through DialServiceTelListener, and the neutral button does nothing
            // beyond the dialog's automatic dismiss.
            new AlertDialog.Builder(this.fragment.activity)
                    .setIcon(DrawableRes.ic_alert_icon)
                    .setTitle(this.fragment.props.getProperty("MSG_NOTIFICATION", ""))
                    .setMessage(this.fragment.props.getProperty("CSTEL_MESSAGE", "") + "\n" + securitiesTel)
                    .setPositiveButton(this.fragment.props.getProperty("CONFIRM", ""), new DialServiceTelListener(this))
                    .setNeutralButton(this.fragment.props.getProperty("CANCEL"), new SettingNoOpListener(this))
                    .show();
        } else if (code.equals("OrderTel")) {
            // The container is passed only for layout params; false leaves the view unattached so
            // the dialog can host it.
            View layout = this.inflater.inflate(LayoutIds.include_system_setting_edit_text, this.container, false);
            layout.setPadding(10, 5, 10, 5);

            final DratetoEditText et = (DratetoEditText) layout.findViewById(ViewIds.system_setting_editText);
            // The phone input type brings up a numeric keypad for the number.
            et.setInputType(InputType.TYPE_CLASS_PHONE);
            et.setHint(this.fragment.props.getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", ""));
            et.setPadding(10, 5, 5, 5);

            // The summary line shows the currently saved order number in white, fitted to the
            // screen width at a scaled size of 14.
            final TextView summaryView = (TextView) layout.findViewById(ViewIds.system_setting_summary_textView1);
            summaryView.setTextColor(Color.WHITE);
            DimensionTextUtility.setFittedText(
                    summaryView,
                    this.fragment.preferences.getString("ORDER_TEL", ""),
                    (int) DimensionTextUtility.getScreenWidth(this.fragment.activity),
                    DimensionTextUtility.scaleDp(this.fragment.activity, 14)
            );
            // The dialog is titled with selectedName, and confirm hands the edit field and summary
            // view to SettingOrderTelConfirmListener.
            new AlertDialog.Builder(this.fragment.activity)
                    .setTitle(this.fragment.selectedName)
                    .setMessage(this.fragment.props.getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER") + ":")
                    .setView(layout)
                    .setPositiveButton(this.fragment.props.getProperty("CONFIRM"), new SettingOrderTelConfirmListener(this, et, summaryView))
                    .setNeutralButton(this.fragment.props.getProperty("CANCEL", ""), new SettingOrderTelCancelListener(this))
                    .show();
        } else if (code.equals("SaleTel")) {
            // Builds the same dialog as OrderTel, but it reads the SALE_TEL preference and adds no
            // extra padding to the edit field.
            View layout = this.inflater.inflate(LayoutIds.include_system_setting_edit_text, this.container, false);
            layout.setPadding(10, 5, 10, 5);

            final DratetoEditText et = (DratetoEditText) layout.findViewById(ViewIds.system_setting_editText);
            et.setInputType(InputType.TYPE_CLASS_PHONE);
            et.setHint(this.fragment.props.getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", ""));

            final TextView summaryView = (TextView) layout.findViewById(ViewIds.system_setting_summary_textView1);
            summaryView.setTextColor(Color.WHITE);
            DimensionTextUtility.setFittedText(summaryView,
                    this.fragment.preferences.getString("SALE_TEL", ""),
                    (int) DimensionTextUtility.getScreenWidth(this.fragment.activity),
                    DimensionTextUtility.scaleDp(this.fragment.activity, 14)
            );
            // The title comes from names[position], which is the same value just stored in
            // selectedName.
            new AlertDialog.Builder(this.fragment.activity)
                    .setTitle(this.fragment.names[position])
                    .setMessage(this.fragment.props.getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "") + ":")
                    .setView(layout)
                    .setPositiveButton(this.fragment.props.getProperty("CONFIRM", ""), new SettingSaleTelConfirmListener(this, et, summaryView))
                    .setNeutralButton(this.fragment.props.getProperty("CANCEL", ""), new SettingSaleTelCancelListener(this))
                    .show();
        }
        else if (code.equals("OfflinePushSetting")) {
            // Event-driven codes only add a FunctionEvent here; the host receives it together with
            // the shared Config built above.
            event.putString("FunctionEvent", "OfflinePushSetting");
        }
        else if (code.equals("PushMessageSetting")) {
            event.putString("FunctionEvent", "PushMessageSetting");
        }
        else if (code.equals("Version"))
        {
            // Version bypasses the event path: it opens the update URL and then finishes the
            // activity.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                AppHelper.getVersionUpdateUrl(this.fragment.activity)
            ));
            this.fragment.startActivity(intent);
            this.fragment.activity.finish();
        }
        else if (code.equals("Phone"))
            event.putString("FunctionEvent", "Phone");
        else if (code.equals("Screen"))
            event.putString("FunctionEvent", "Screen");
        else if (code.equals("Charge"))
            event.putString("FunctionEvent", "Charge");
        else if (code.equals("FinanceListColumn"))
            event.putString("FunctionEvent", "FinanceListColumn");
        else if (code.equals("FinanceInOut"))
            event.putString("FunctionEvent", "FinanceInOut");
        else if (code.equals("FinanceKBar"))
            event.putString("FunctionEvent", "FinanceKBar");
        else if (code.equals("MobileAuthorize"))
            event.putString("FunctionEvent", "MobileAuthorize");
        // Reached by every branch, including the dialogs, Version and unknown codes, and for those
        // the bundle carries no FunctionEvent.
        this.fragment.host.restoreState(event);
    }
}
