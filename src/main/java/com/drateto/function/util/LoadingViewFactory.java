/*
 * Builds a vertical indicator made of two yellow arrows, an upper one and a lower one.
 */
package com.drateto.function.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drateto.widget.ArrowView;

public class LoadingViewFactory {
	public static final int ARROW_UP = 1;
	public static final int ARROW_DOWN = 2;
	private static final int PADDING = 8;
	/**
	 * Each arrow is size/4 square with size/8 margins above and below, so size 80 gives 20px
	 * arrows and a total height of 80. ARROW_DOWN hides the upper arrow and ARROW_UP hides the
	 * lower one, while any other flag shows both. INVISIBLE keeps the hidden arrow's space.
	 */
	public static View createIndicatorView(Context context,int flag,int size){
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		int padding =  size/PADDING;
		int indicatorSize = size / 4;
		ArrowView arrowUp = new ArrowView(context);
		arrowUp.configure(indicatorSize, 0, 0xffffff00, true);
		if(flag == ARROW_DOWN){
			arrowUp.setVisibility(View.INVISIBLE);
		}
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
		param.setMargins(0, padding, 0, padding);
		linearLayout.addView(arrowUp, param);
		ArrowView arrowDown = new ArrowView(context);
		arrowDown.configure(indicatorSize, 1, 0xffffff00, true);
		if(flag == ARROW_UP){
			arrowDown.setVisibility(View.INVISIBLE);
		}
		param = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
		param.setMargins(0, padding, 0, padding);
		linearLayout.addView(arrowDown,param);
		return linearLayout;
	}
}
