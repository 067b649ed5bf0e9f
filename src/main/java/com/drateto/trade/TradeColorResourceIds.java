/*
 * Holds int constants under color-style names, which other code reads directly as static fields;
 * there are no methods and no mutable state. Most fields get their value inline, which makes them
 * compile-time constants that javac copies into each caller. Seven fields have no initializer and
 * are assigned once in the static block at the end, so their values are read at run time and only
 * after the class is initialized.
 */
package com.drateto.trade;

/**
 * Being final blocks subclassing; with no constructor declared, Java supplies a public no-arg one,
 * but an instance would carry nothing because every field is static.
 */
public final class TradeColorResourceIds {
	/**
	 * A literal initializer on a static final int makes this a constant variable, so 2131623937 is
	 * copied into every class that reads DIALOG_DIVIDER_COLOR; changing the number here leaves
	 * already compiled callers on the old value until they are rebuilt as well.
	 */
	public static final int DIALOG_DIVIDER_COLOR = 2131623937;
	public static final int DIALOG_HEADER_BG_COLOR = 2131623938;
	/**
	 * Gray_Trade (2131623939) and gray (2131624037) further down are separate fields, because Java
	 * names are case-sensitive, so pick the exact spelling.
	 */
	public static final int Gray_Trade = 2131623939;
	public static final int Green_Trade = 2131623940;
	/**
	 * No initializer here: the static block assigns 2131623941, so this is a blank final and not a
	 * compile-time constant, and it cannot be used as a switch case label. It is also distinct
	 * from green_dark (2131624041), which differs only in the case of the first letter.
	 */
	public static final int Green_dark;
	public static final int Red_Trade = 2131623942;
	/**
	 * Blank final set to 2131623943 in the static block; not the same field as red_dark
	 * (2131624109), whose name differs only in the case of the first letter.
	 */
	public static final int Red_dark;
	public static final int abc_background_cache_hint_selector_material_dark = 2131624190;
	public static final int abc_background_cache_hint_selector_material_light = 2131624191;
	public static final int abc_btn_colored_borderless_text_material = 2131624192;
	public static final int abc_btn_colored_text_material = 2131624193;
	public static final int abc_color_highlight_material = 2131624194;
	public static final int abc_hint_foreground_material_dark = 2131624195;
	public static final int abc_hint_foreground_material_light = 2131624196;
	/**
	 * Values do not rise with declaration order: the field above is 2131624196 and this one is
	 * 2131623944. Code must not assume that neighbouring fields hold neighbouring or increasing
	 * numbers; always go through the field name.
	 */
	public static final int abc_input_method_navigation_guard = 2131623944;
	public static final int abc_primary_text_disable_only_material_dark = 2131624197;
	public static final int abc_primary_text_disable_only_material_light = 2131624198;
	public static final int abc_primary_text_material_dark = 2131624199;
	public static final int abc_primary_text_material_light = 2131624200;
	public static final int abc_search_url_text = 2131624201;
	public static final int abc_search_url_text_normal = 2131623945;
	public static final int abc_search_url_text_pressed = 2131623946;
	public static final int abc_search_url_text_selected = 2131623947;
	public static final int abc_secondary_text_material_dark = 2131624202;
	public static final int abc_secondary_text_material_light = 2131624203;
	public static final int abc_tint_btn_checkable = 2131624204;
	public static final int abc_tint_default = 2131624205;
	public static final int abc_tint_edittext = 2131624206;
	public static final int abc_tint_seek_thumb = 2131624207;
	public static final int abc_tint_spinner = 2131624208;
	public static final int abc_tint_switch_thumb = 2131624209;
	public static final int abc_tint_switch_track = 2131624210;
	public static final int accent_material_dark = 2131623948;
	public static final int accent_material_light = 2131623949;
	public static final int alertdialog_background = 2131623951;
	public static final int appwidget_dialog_background = 2131623952;
	public static final int appwidget_gray_dialog_background = 2131623953;
	public static final int appwidget_gray_title_background = 2131623954;
	public static final int appwidget_round_background = 2131623955;
	public static final int appwidget_round_background_border = 2131623956;
	public static final int appwidget_setting_item_new_text = 2131623957;
	public static final int appwidget_setting_item_text = 2131623958;
	public static final int appwidget_setting_text_in_black = 2131623959;
	public static final int appwidget_setting_text_in_blue = 2131623960;
	public static final int appwidget_setting_text_in_new_white = 2131623961;
	public static final int appwidget_setting_text_in_orange = 2131623962;
	public static final int appwidget_setting_text_in_white = 2131623963;
	public static final int background_floating_material_dark = 2131623964;
	public static final int background_floating_material_light = 2131623965;
	public static final int background_material_dark = 2131623966;
	public static final int background_material_light = 2131623967;
	public static final int background_tab_pressed = 2131623968;
	public static final int best5_row_A = 2131623969;
	public static final int best5_row_B = 2131623970;
	public static final int black = 2131623973;
	public static final int blue = 2131623975;
	public static final int bright_foreground_disabled_material_dark = 2131623978;
	public static final int bright_foreground_disabled_material_light = 2131623979;
	public static final int bright_foreground_inverse_material_dark = 2131623980;
	public static final int bright_foreground_inverse_material_light = 2131623981;
	public static final int bright_foreground_material_dark = 2131623982;
	public static final int bright_foreground_material_light = 2131623983;
	public static final int brown = 2131623984;
	public static final int btn_common_text = 2131624211;
	public static final int button_layout_color = 2131623988;
	public static final int button_layout_new_color = 2131623989;
	public static final int button_material_dark = 2131623990;
	public static final int button_material_light = 2131623991;
	public static final int button_new_cancek_color = 2131623992;
	public static final int button_new_color = 2131623993;
	public static final int button_new_unpress_color = 2131623994;
	public static final int category_subscribe_text = 2131623995;
	/**
	 * This field is 2131624214, while its _default, _disabled, _focused and _pressed siblings
	 * below form the run 2131623996 to 2131623999, so a similar name is no guide to a similar
	 * value.
	 */
	public static final int common_google_signin_btn_text_dark = 2131624214;
	public static final int common_google_signin_btn_text_dark_default = 2131623996;
	public static final int common_google_signin_btn_text_dark_disabled = 2131623997;
	public static final int common_google_signin_btn_text_dark_focused = 2131623998;
	public static final int common_google_signin_btn_text_dark_pressed = 2131623999;
	public static final int common_google_signin_btn_text_light = 2131624215;
	public static final int common_google_signin_btn_text_light_default = 2131624000;
	public static final int common_google_signin_btn_text_light_disabled = 2131624001;
	public static final int common_google_signin_btn_text_light_focused = 2131624002;
	public static final int common_google_signin_btn_text_light_pressed = 2131624003;
	public static final int common_google_signin_btn_tint = 2131624216;
	public static final int cyan = 2131624004;
	public static final int dark = 2131624005;
	public static final int default_text = 2131624007;
	public static final int default_text_night = 2131624008;
	public static final int design_bottom_navigation_shadow_color = 2131624009;
	public static final int design_error = 2131624217;
	public static final int design_fab_shadow_end_color = 2131624010;
	public static final int design_fab_shadow_mid_color = 2131624011;
	public static final int design_fab_shadow_start_color = 2131624012;
	public static final int design_fab_stroke_end_inner_color = 2131624013;
	public static final int design_fab_stroke_end_outer_color = 2131624014;
	public static final int design_fab_stroke_top_inner_color = 2131624015;
	public static final int design_fab_stroke_top_outer_color = 2131624016;
	public static final int design_snackbar_background_color = 2131624017;
	public static final int design_tint_password_toggle = 2131624218;
	public static final int dim_foreground_disabled_material_dark = 2131624020;
	public static final int dim_foreground_disabled_material_light = 2131624021;
	public static final int dim_foreground_material_dark = 2131624022;
	public static final int dim_foreground_material_light = 2131624023;
	public static final int drawer_item_bg = 2131624025;
	public static final int drawer_line_color = 2131624026;
	public static final int dropdown_gray = 2131624027;
	public static final int edge_color_1 = 2131624028;
	public static final int five_background = 2131624032;
	public static final int foreground_material_dark = 2131624033;
	public static final int foreground_material_light = 2131624034;
	public static final int goorder_down = 2131624035;
	public static final int goorder_yclose = 2131624036;
	public static final int gray = 2131624037;
	public static final int gray_dark = 2131624038;
	public static final int green = 2131624040;
	/**
	 * This lowercase green_dark is inline and constant (2131624041); the capitalised Green_dark is
	 * set in the static block to 2131623941. Swapping one for the other compiles without error but
	 * yields a different number.
	 */
	public static final int green_dark = 2131624041;
	public static final int green_limit = 2131624043;
	public static final int guba_pop_background = 2131624044;
	public static final int highlighted_text_material_dark = 2131624045;
	public static final int highlighted_text_material_light = 2131624046;
	public static final int listview_round_background = 2131624052;
	public static final int listview_round_border = 2131624053;
	public static final int listview_round_divider = 2131624054;
	public static final int listview_round_new_background = 2131624055;
	public static final int magenta = 2131624056;
	public static final int material_blue_grey_800 = 2131624057;
	public static final int material_blue_grey_900 = 2131624058;
	public static final int material_blue_grey_950 = 2131624059;
	public static final int material_deep_teal_200 = 2131624060;
	public static final int material_deep_teal_500 = 2131624061;
	public static final int material_grey_100 = 2131624062;
	public static final int material_grey_300 = 2131624063;
	public static final int material_grey_50 = 2131624064;
	public static final int material_grey_600 = 2131624065;
	public static final int material_grey_800 = 2131624066;
	public static final int material_grey_850 = 2131624067;
	public static final int material_grey_900 = 2131624068;
	public static final int drateto_dialog_disabled_edge = 2131624069;
	public static final int drateto_dialog_edge = 2131624070;
	public static final int drateto_dialog_info = 2131624071;
	public static final int drateto_dialog_info_disabled = 2131624072;
	public static final int drateto_dialog_pressed = 2131624073;
	public static final int drateto_dialog_pressed_edge = 2131624074;
	/**
	 * At 2131623936 this is one below DIALOG_DIVIDER_COLOR (2131623937), even though it is
	 * declared far later in the class.
	 */
	public static final int notification_action_color_filter = 2131623936;
	public static final int notification_icon_bg_color = 2131624080;
	public static final int notification_material_background_media_default_color = 2131624081;
	public static final int order_background = 2131624082;
	public static final int order_columns = 2131624083;
	public static final int order_fo_title = 2131624084;
	/**
	 * These three blank finals get 2131624085, 2131624086 and 2131624087 in the static block. Java
	 * requires each blank static final to be assigned exactly once before initialization finishes,
	 * so deleting or duplicating one of those assignments is a compile error.
	 */
	public static final int order_page_background_buy;
	public static final int order_page_background_none;
	public static final int order_page_background_sell;
	/**
	 * This constant's 2131624088 follows directly after order_page_background_sell's 2131624087.
	 * The inline and static-block fields share one numbering, so a new value must not collide with
	 * either group.
	 */
	public static final int order_price_push_background = 2131624088;
	public static final int order_title = 2131624089;
	public static final int order_values = 2131624090;
	public static final int primary_dark_material_dark = 2131624092;
	public static final int primary_dark_material_light = 2131624093;
	public static final int primary_material_dark = 2131624094;
	public static final int primary_material_light = 2131624095;
	public static final int primary_text_default_material_dark = 2131624096;
	public static final int primary_text_default_material_light = 2131624097;
	public static final int primary_text_disabled_material_dark = 2131624098;
	public static final int primary_text_disabled_material_light = 2131624099;
	public static final int radiobutton_color_search_focused = 2131624102;
	public static final int radiobutton_color_search_unfocused = 2131624103;
	public static final int radiobutton_color_theme_bg_normal = 2131624104;
	public static final int radiobutton_color_theme_bg_press = 2131624105;
	public static final int radiobutton_color_theme_black_text = 2131624106;
	public static final int radiobutton_color_theme_white_text = 2131624107;
	/**
	 * red (2131624108) is unrelated in value to Red_Trade (2131623942) and Red_dark (2131623943);
	 * each spelling is its own field.
	 */
	public static final int red = 2131624108;
	public static final int red_dark = 2131624109;
	public static final int red_limit = 2131624111;
	public static final int ripple_material_dark = 2131624112;
	public static final int ripple_material_light = 2131624113;
	public static final int secondary_text_default_material_dark = 2131624115;
	public static final int secondary_text_default_material_light = 2131624116;
	public static final int secondary_text_disabled_material_dark = 2131624117;
	public static final int secondary_text_disabled_material_light = 2131624118;
	public static final int seeker_bar_bg = 2131624119;
	public static final int seeker_bar_bg_green = 2131624120;
	public static final int seeker_bar_bg_none = 2131624121;
	public static final int seeker_bar_bg_red = 2131624122;
	public static final int stock_detail_layout_edit_font_background_color = 2131624124;
	public static final int stock_detail_layout_edit_font_cyan_color = 2131624125;
	public static final int stock_detail_layout_edit_font_orange_color = 2131624126;
	public static final int subscribe_activity_bg = 2131624137;
	public static final int subscribe_bg = 2131624138;
	public static final int subscribe_item_disabled_bg = 2131624139;
	public static final int subscribe_item_disabled_stroke = 2131624140;
	public static final int subscribe_item_drag_bg = 2131624141;
	public static final int subscribe_item_drag_stroke = 2131624142;
	public static final int subscribe_item_normal_bg = 2131624143;
	public static final int subscribe_item_normal_stroke = 2131624144;
	public static final int subscribe_item_pressed_bg = 2131624145;
	public static final int subscribe_item_pressed_stroke = 2131624146;
	public static final int subscribe_item_selected_bg = 2131624147;
	public static final int subscribe_item_selected_stroke = 2131624148;
	public static final int subscribe_item_selected_stroke_night = 2131624149;
	/**
	 * subscribe_item_text_color is 2131624219, far from its _normal and _pressed variants
	 * (2131624150 to 2131624153), so a loop over a numeric range would not reach it.
	 */
	public static final int subscribe_item_text_color = 2131624219;
	public static final int subscribe_item_text_color_normal = 2131624150;
	public static final int subscribe_item_text_color_normal_night = 2131624151;
	public static final int subscribe_item_text_color_pressed = 2131624152;
	public static final int subscribe_item_text_color_pressed_night = 2131624153;
	public static final int subscribe_seperate_line = 2131624154;
	public static final int subscribe_tip_text = 2131624155;
	public static final int switch_thumb_disabled_material_dark = 2131624156;
	public static final int switch_thumb_disabled_material_light = 2131624157;
	public static final int switch_thumb_material_dark = 2131624220;
	public static final int switch_thumb_material_light = 2131624221;
	public static final int switch_thumb_normal_material_dark = 2131624158;
	public static final int switch_thumb_normal_material_light = 2131624159;
	public static final int title_blue = 2131624162;
	public static final int title_row_background = 2131624163;
	public static final int title_row_text_color = 2131624164;
	public static final int title_text_color = 2131624165;
	public static final int tv_color_white = 2131624168;
	public static final int tvgray = 2131624169;
	public static final int vote_divider_color = 2131624171;
	public static final int votes_Z06 = 2131624172;
	public static final int votes_Z07 = 2131624173;
	public static final int votes_Z21 = 2131624174;
	public static final int warrant_downstop = 2131624175;
	public static final int warrant_layout_background = 2131624176;
	public static final int warrant_sell_color = 2131624177;
	public static final int warrant_table_panel_background = 2131624178;
	public static final int warrant_tablecolum_background = 2131624179;
	public static final int warrant_tablecolum_background_dark = 2131624180;
	public static final int warrant_tablecolum_background_light = 2131624181;
	public static final int warrant_tabletitle_background = 2131624182;
	public static final int warrant_upstop = 2131624183;
	/**
	 * weight_votes_color and white are blank finals assigned 2131624184 and 2131624185 in the
	 * static block below; like the other static-block fields, callers read them live, and the
	 * first such read can trigger class initialization.
	 */
	public static final int weight_votes_color;
	public static final int white;
	/**
	 * The last inline constant; a new field placed after it with no initializer must get its
	 * assignment in the static block, or the class will not compile.
	 */
	public static final int yellow = 2131624187;

	static {
		// Runs once, when the class is first initialized, for example on the first read of one of
		// the seven blank finals. Reading only inline constants never triggers it, because those
		// values are already copied into the caller. No assignment here reads another field, so
		// the order of these lines does not matter.
		Green_dark = 2131623941;
		Red_dark = 2131623943;
		// buy, none and sell take consecutive values in that order: 2131624085, 2131624086,
		// 2131624087.
		order_page_background_buy = 2131624085;
		order_page_background_none = 2131624086;
		order_page_background_sell = 2131624087;
		weight_votes_color = 2131624184;
		// white is the last blank final assigned; after this line every field in the class has its
		// value.
		white = 2131624185;
	}
}
