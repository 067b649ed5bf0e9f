/*
 * Holds the views of one list row that SmartListAdapter.getView inflates and stores as the row's
 * tag, so a recycled row reuses them instead of looking each one up again.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoTextView;
import com.drateto.widget.UpDownImage;

class ItemViewHolder {
    DratetoTextView nameText;
    TextView namePrimarySubText;
    TextView nameSecondarySubText;
    DratetoTextView nowPriceText;
    DratetoTextView rangeText;
    UpDownImage upDownIcon;
    TextView otherPriceText;
    ImageView selfChooseIcon;
    ImageView productStatusIcon;
    View dealLight;
    View upDownLight;
    final CrossDayDelFragment owner;
    ItemViewHolder(CrossDayDelFragment fragment){
        owner = fragment;
    }
}
