/*
 * Supplies broker names to a spinner as plain text rows. Both the closed view and each drop-down
 * row are resized to the pixel value that the shared login helper returns for "TEXT_SIZE", which
 * is reached through the owning spinner listener.
 */
package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class BrokerAdapter extends ArrayAdapter<String> {

    final BrokerSpinnerSelectedListener owner;

    BrokerAdapter(BrokerSpinnerSelectedListener owner, Context context, int i, List<String> list) {
        super(context, i, list);
        this.owner = owner;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
        // The size is set on every call because the base adapter may hand back a recycled row. The
        // unit is raw pixels, so the value is not scaled by screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.helper.loginHelper.indexOfValue("TEXT_SIZE"));
        return textView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.owner.helper.loginHelper.indexOfValue("TEXT_SIZE"));
        return textView;
    }
}
