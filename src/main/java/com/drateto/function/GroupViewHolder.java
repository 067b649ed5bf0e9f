/*
 * Holds one group header's views and its fragment so a recycled header can be rebound without new
 * view lookups. GubaHomeAdapter fills only firstLayout, titleText and moreText.
 */
package com.drateto.function;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.widget.DiagramBigNC;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;

class GroupViewHolder {
	/**
	 * Typed as BaseFragment; GubaHomeAdapter passes its GubaHomeFragment here.
	 */
	final BaseFragment fragment;
	TextView titleText;
	TextView moreText;
	LinearLayout firstLayout;
	// The views of one big-quote group row, bound by StockGroupAdapter.
	RelativeLayout headerLayout;
	RelativeLayout detailLayout;
	KBar kBar;
	InOutBar inOutBar;
	DiagramBigNC diagram;
	TextView nameText;
	TextView changeText;
	TextView volumeText;
	TextView lowText;
	TextView dateText;
	TextView timeText;
	DratetoTextView priceText;
	DratetoTextView highText;
	DratetoTextView openText;
	DratetoTextView closeText;
	DratetoTextView firstText;
	DratetoTextView secondText;
	DratetoTextView thirdText;
	ImageView arrowImage;
	ImageView expandImage;
	ImageView sortImage;

	GroupViewHolder(BaseFragment fragment) {
		this.fragment = fragment;
	}
}
