/*
 * Handles a tap on a row of the group's stock list. It looks up the STKItem stored in
 * stkItemBundle under codes[position]. Only when AppHelper reports an alert setting for that item
 * does it ask the host to open the alert notification event for it.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class GroupItemClickListener5 implements AdapterView.OnItemClickListener {
    final FunctionActivity fragment;

    GroupItemClickListener5(FunctionActivity functionActivity) {
        this.fragment = functionActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes codes directly, so a row beyond codes.length throws here.
        if (AppHelper.hasAlertSetting(this.fragment.activity, (STKItem) this.fragment.stkItemBundle.getParcelable(this.fragment.codes[position]))) {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "AlertNotification");
            Bundle config = new Bundle();
            // The item is read from stkItemBundle a second time and passed under "stkItem" inside
            // the nested Config Bundle.
            config.putParcelable("stkItem", this.fragment.stkItemBundle.getParcelable(this.fragment.codes[position]));
            bundle.putBundle("Config", config);
            this.fragment.host.restoreState(bundle);
        }
    }
}
