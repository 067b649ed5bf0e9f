/*
 * Holds the child views of one inflated list row. SmartListAdapter2.getView fills it once, right
 * after inflating, and keeps it in the row's tag, so later binds reuse these references instead of
 * looking up each view again.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoTextView;
import com.drateto.widget.UpDownImage;

class ViewHolder2 {
    DratetoTextView nameText;
    TextView nameSubText1;
    TextView nameSubText2;
    DratetoTextView nowPriceText;
    DratetoTextView rangeText;
    UpDownImage upDownIcon;
    TextView otherPriceText;
    ImageView selfChooseIcon;
    ImageView productStatusIcon;
    View dealLight;
    View updownLight;
    final SmartContentFragment owner;

    ViewHolder2(SmartContentFragment owner) {
        this.owner = owner;
    }
}
