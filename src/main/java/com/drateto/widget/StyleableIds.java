package com.drateto.widget;

/**
 * Attribute sets of the widget views (CoverFlow, FuturesNumberView, PageContorller): each set and
 * the index of each of its attributes, as aapt numbers them.
 */
public final class StyleableIds {
	public static final int[] Coverflow = R.styleable.Coverflow;
	public static final int Coverflow_itemHeight = R.styleable.Coverflow_itemHeight;
	public static final int Coverflow_itemWidth = R.styleable.Coverflow_itemWidth;
	public static final int Coverflow_maxRotationAngle = R.styleable.Coverflow_maxRotationAngle;
	public static final int Coverflow_maxZoom = R.styleable.Coverflow_maxZoom;
	public static final int Coverflow_reflectionGap = R.styleable.Coverflow_reflectionGap;
	public static final int Coverflow_reflectionRatio = R.styleable.Coverflow_reflectionRatio;
	public static final int Coverflow_useReflection = R.styleable.Coverflow_useReflection;
	public static final int[] FuturesNumberView = R.styleable.FuturesNumberView;
	public static final int FuturesNumberView_android_gravity = R.styleable.FuturesNumberView_android_gravity;
	public static final int FuturesNumberView_android_text = R.styleable.FuturesNumberView_android_text;
	public static final int FuturesNumberView_android_textColor = R.styleable.FuturesNumberView_android_textColor;
	public static final int FuturesNumberView_android_textSize = R.styleable.FuturesNumberView_android_textSize;
	public static final int FuturesNumberView_android_textStyle = R.styleable.FuturesNumberView_android_textStyle;
	public static final int FuturesNumberView_android_typeface = R.styleable.FuturesNumberView_android_typeface;
	public static final int FuturesNumberView_denominator = R.styleable.FuturesNumberView_denominator;
	public static final int FuturesNumberView_number = R.styleable.FuturesNumberView_number;
	public static final int FuturesNumberView_numerator = R.styleable.FuturesNumberView_numerator;
	public static final int[] PageController = R.styleable.PageController;
	public static final int PageController_indicatorIndex = R.styleable.PageController_indicatorIndex;
	public static final int PageController_pages = R.styleable.PageController_pages;
}
