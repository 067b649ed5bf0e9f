/*
 * Large-screen broker spinner adapter created by BrokerSpinnerSelectedListener. It changes only
 * the closed spinner view, forcing a single line and the helper's "TEXT_SIZE" in pixels. Drop-down
 * rows keep the base adapter's styling.
 */
package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class PadBrokerAdapter extends ArrayAdapter<String> {

    final BrokerSpinnerSelectedListener owner;

    PadBrokerAdapter(BrokerSpinnerSelectedListener owner, Context context, int i, List<String> list) {
        super(context, i, list);
        this.owner = owner;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        // Single-line mode keeps a long broker name from wrapping inside the closed spinner.
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.helper.loginHelper.indexOfValue("TEXT_SIZE"));
        return textView;
    }
}
