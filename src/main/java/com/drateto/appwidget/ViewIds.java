/*
 * Lists nineteen view-related names as fixed int constants, declared in alphabetical order. Their
 * values rise by exactly one per line, from 2131361985 for AppWidgetAnimationDialogBottomInOut to
 * 2131362003 for AppWidgetStkPriceChangeLine.
 */
package com.drateto.appwidget;

public final class ViewIds {

	public static final int AppWidgetAnimationDialogBottomInOut = 2131361985;
	public static final int AppWidgetAnimationDialogTopInOut = 2131361986;
	public static final int AppWidgetArrowImage = 2131361987;
	public static final int AppWidgetGroupHelpText = 2131361988;
	public static final int AppWidgetGroupNameText = 2131361989;
	/**
	 * GroupNameText2 and GroupNameText3 are separate constants, not offsets computed from
	 * GroupNameText, even though their values are one and two higher.
	 */
	public static final int AppWidgetGroupNameText2 = 2131361990;
	public static final int AppWidgetGroupNameText3 = 2131361991;
	public static final int AppWidgetGroupPriceArrow = 2131361992;
	public static final int AppWidgetGroupPriceChangeLine = 2131361993;
	public static final int AppWidgetGroupPriceChangePercentText = 2131361994;
	public static final int AppWidgetGroupPriceChangeText = 2131361995;
	public static final int AppWidgetGroupPriceRowLayout = 2131361996;
	public static final int AppWidgetGroupPriceText = 2131361997;
	public static final int AppWidgetGroupRowLayout = 2131361998;
	public static final int AppWidgetProgressBarLayout = 2131361999;
	public static final int AppWidgetSettingItemList = 2131362000;
	public static final int AppWidgetSettingItemList2 = 2131362001;
	public static final int AppWidgetSettingItemText = 2131362002;
	public static final int AppWidgetStkPriceChangeLine = 2131362003;
}
