package com.drateto.trade.account;

import android.content.Context;

import com.drateto.widget.text.DialogUtils;

/**
 * A plain dialog with one text: the host's message (type 1) or an account screen's notice
 * (type 2), set by init before show.
 */
public class SelectionDialog {
    Context context;
    int type;
    String text;

    public void init(Context context, int type, String text) {
        this.context = context;
        this.type = type;
        this.text = text;
    }

    public void show() {
        DialogUtils.createSimpleDialog(context, text).show();
    }
}
