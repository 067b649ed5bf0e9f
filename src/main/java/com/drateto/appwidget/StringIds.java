/*
 * Names a set of strings by fixed int constants, so callers refer to a field rather than a number.
 * Declarations run in ASCII name order, where the underscore sorts before letters and app_*
 * therefore precedes appwidget_*. Values increase strictly down the list, which makes the last
 * one, sure, the largest. Being compile-time constants, the values are copied into the classes
 * that use them and can serve as switch labels; a changed value needs those classes rebuilt.
 */
package com.drateto.appwidget;

public final class StringIds {

	/**
	 * app_activity through app_widget_customstock_database_mode take 2131230809 to 2131230814. No
	 * field here holds 2131230815, so appwidget_bal starts at 2131230816.
	 */
	public static final int app_activity = 2131230809;
	public static final int app_name = 2131230810;
	public static final int app_pid = 2131230811;
	public static final int app_sn = 2131230812;
	public static final int app_widget_charge = 2131230813;
	public static final int app_widget_customstock_database_mode = 2131230814;
	/**
	 * From appwidget_bal to appwidget_y_close the values are unbroken, 2131230816 to 2131230864,
	 * across 49 entries.
	 */
	public static final int appwidget_bal = 2131230816;
	public static final int appwidget_billion = 2131230817;
	public static final int appwidget_charge_data = 2131230818;
	public static final int appwidget_data_loading = 2131230819;
	public static final int appwidget_dialog_color_alpha = 2131230820;
	public static final int appwidget_dialog_color_black = 2131230821;
	public static final int appwidget_dialog_color_theme = 2131230822;
	public static final int appwidget_dialog_color_title = 2131230823;
	public static final int appwidget_dialog_color_white = 2131230824;
	public static final int appwidget_dialog_data_title_charge = 2131230825;
	public static final int appwidget_dialog_data_title_group = 2131230826;
	public static final int appwidget_dialog_data_title_stock = 2131230827;
	public static final int appwidget_dialog_new_color_alpha = 2131230828;
	public static final int appwidget_dialog_new_color_theme = 2131230829;
	public static final int appwidget_dialog_new_color_title = 2131230830;
	public static final int appwidget_dnp = 2131230831;
	public static final int appwidget_down_price = 2131230832;
	public static final int appwidget_hundred = 2131230833;
	public static final int appwidget_loading = 2131230834;
	public static final int appwidget_million = 2131230835;
	public static final int appwidget_minus = 2131230836;
	public static final int appwidget_one_ten = 2131230837;
	/**
	 * The four click_function entries sort by name as left, right, title, top, which gives them
	 * 2131230838 to 2131230841 in that order.
	 */
	public static final int appwidget_setting_click_function_left = 2131230838;
	public static final int appwidget_setting_click_function_right = 2131230839;
	public static final int appwidget_setting_click_function_title = 2131230840;
	public static final int appwidget_setting_click_function_top = 2131230841;
	public static final int appwidget_setting_color = 2131230842;
	public static final int appwidget_setting_color_group = 2131230843;
	public static final int appwidget_setting_data = 2131230844;
	public static final int appwidget_setting_data_charge = 2131230845;
	public static final int appwidget_setting_data_group = 2131230846;
	public static final int appwidget_setting_data_index = 2131230847;
	public static final int appwidget_setting_data_stock = 2131230848;
	public static final int appwidget_setting_detail_price = 2131230849;
	public static final int appwidget_setting_no_group = 2131230850;
	public static final int appwidget_setting_sound_price = 2131230851;
	public static final int appwidget_setting_title = 2131230852;
	public static final int appwidget_setting_update_price = 2131230853;
	public static final int appwidget_stkgroup_help = 2131230854;
	public static final int appwidget_stkgroup_info = 2131230855;
	public static final int appwidget_stkgroup_updatetime = 2131230856;
	public static final int appwidget_stkgroup_updatetime_onlytime = 2131230857;
	public static final int appwidget_ten = 2131230858;
	public static final int appwidget_thousand = 2131230859;
	public static final int appwidget_trillion = 2131230860;
	public static final int appwidget_two = 2131230861;
	public static final int appwidget_up_price = 2131230862;
	public static final int appwidget_upp = 2131230863;
	public static final int appwidget_y_close = 2131230864;
	/**
	 * billion (2131230869) is a different constant from appwidget_billion (2131230817), and
	 * million (2131231054) differs from appwidget_million (2131230835). Picking the wrong one of a
	 * pair still compiles but yields another value.
	 */
	public static final int billion = 2131230869;
	public static final int cancel = 2131230884;
	/**
	 * The eight edge_* names are consecutive, 2131230907 to 2131230914.
	 */
	public static final int edge_deal = 2131230907;
	public static final int edge_label_group = 2131230908;
	public static final int edge_label_index = 2131230909;
	public static final int edge_label_news = 2131230910;
	public static final int edge_no_group = 2131230911;
	public static final int edge_no_item1 = 2131230912;
	public static final int edge_no_item2 = 2131230913;
	public static final int edge_volume = 2131230914;
	public static final int hello = 2131231030;
	public static final int longpress_use_message = 2131231045;
	public static final int million = 2131231054;
	public static final int so_name = 2131231146;
	/**
	 * The four widget name strings run from 2131231151 to 2131231154, in the same order as their
	 * names.
	 */
	public static final int stkchart_widget_name = 2131231151;
	public static final int stkgroup_widget_name = 2131231152;
	public static final int stkgroupfull_widget_name = 2131231153;
	public static final int stkquote_widget_name = 2131231154;
	public static final int sure = 2131231161;
}
