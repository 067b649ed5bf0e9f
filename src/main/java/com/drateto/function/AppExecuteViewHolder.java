/*
 * Caches one main-list row's views: checkBox shows the name and selection, nextLayout takes the
 * sub-menu tap, and nextArrow shows whether a sub menu exists.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drateto.widget.DratetoCheckBox;

class AppExecuteViewHolder {

	final AppExecuteSettingFragment fragment;

	AppExecuteViewHolder(AppExecuteSettingFragment fragment) {
		this.fragment = fragment;
	}

	DratetoCheckBox checkBox;
	LinearLayout nextLayout;
	ImageView nextArrow;
}
