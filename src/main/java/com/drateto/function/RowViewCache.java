/*
 * Holds one row's icon and text views plus its FunctionActivity. Only the adapter is set by the
 * constructor, so the views stay null until assigned.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoTextView;

class RowViewCache {
    final FunctionActivity adapter;
    ImageView icon;
    DratetoTextView nameText;
    TextView subText1;
    TextView subText2;
    TextView newsText;

    RowViewCache(FunctionActivity adapter) {
        this.adapter = adapter;
    }
}
