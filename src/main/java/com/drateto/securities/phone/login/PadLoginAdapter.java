package com.drateto.securities.phone.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Like LoginBrokerAdapter, but the selected item uses "TEXT_SIZE_SMALL" while drop-down rows keep
 * "TEXT_SIZE", both in pixels.
 */
class PadLoginAdapter extends ArrayAdapter<String> {
    final LoginDialog2 helper;

    PadLoginAdapter(LoginDialog2 loginDialog2, Context context, int i, List<String> list) {
        super(context, i, list);
        this.helper = loginDialog2;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.helper.loginHelper.indexOfValue("TEXT_SIZE"));
        return textView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.helper.loginHelper.indexOfValue("TEXT_SIZE_SMALL"));
        return textView;
    }
}
