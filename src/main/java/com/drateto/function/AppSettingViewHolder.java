/*
 * Caches one list row's layout, checkbox and arrow views, so AppSettingAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.widget.DratetoCheckBox;

class AppSettingViewHolder {
    final AppExecuteSubSettingFragment host;

    LinearLayout rowLayout;
    DratetoCheckBox checkBox;
    ImageView arrowIcon;

    AppSettingViewHolder(AppExecuteSubSettingFragment fragment) {
        host = fragment;
    }
}
