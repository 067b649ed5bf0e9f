/*
 * Gives every other class one shared place to look up named int identifiers, all public, static
 * and final. Most fields are initialized where they are declared, so they are compile-time
 * constants and are copied into any class that reads them when that class is compiled. Eight
 * fields are declared without a value and are assigned in the static initializer at the end, so
 * callers read them when the program runs. The class has no methods and keeps no changing state,
 * so callers only read fields and need no set-up call first.
 */
package com.drateto.trade;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one; an instance has no instance fields, so callers read the fields through the
 * class name.
 */
public final class DimenIds {

    /**
     * Each initialized field in this class is a constant variable. A class that reads it gets the
     * number built into its own compiled code. If a value here changes, every class that uses it
     * must be recompiled, or it keeps the old number.
     */
    public final static int abc_action_bar_progress_bar_size = 2131296258;
    public final static int abc_text_size_subtitle_material_toolbar = 2131296259;
    public final static int abc_text_size_title_material_toolbar = 2131296260;
    public final static int appwidget_background_image_height = 2131296261;
    public final static int appwidget_chart_one_cell_height = 2131296262;
    public final static int appwidget_chart_two_cell_width = 2131296263;
    public final static int appwidget_dialog_item_min_height = 2131296264;
    public final static int appwidget_dialog_item_text_size = 2131296265;
    public final static int appwidget_four_cell_height = 2131296266;
    public final static int appwidget_four_cell_minheight = 2131296267;
    public final static int appwidget_four_cell_minwidth = 2131296268;
    public final static int appwidget_four_cell_width = 2131296269;
    public final static int appwidget_group_app_name_text_size = 2131296270;
    public final static int appwidget_group_help_item_height = 2131296271;
    public final static int appwidget_group_help_item_text_size = 2131296272;
    public final static int appwidget_group_index_item_height = 2131296273;
    public final static int appwidget_group_index_name_text_size = 2131296274;
    public final static int appwidget_group_index_quote_height = 2131296275;
    public final static int appwidget_group_index_quote_text_size = 2131296276;
    public final static int appwidget_group_stk_item_height = 2131296277;
    public final static int appwidget_group_stk_item_name_text_size = 2131296278;
    public final static int appwidget_group_stk_item_price_change_text_size = 2131296279;
    public final static int appwidget_group_stk_item_price_text_size = 2131296280;
    public final static int appwidget_one_cell_height = 2131296281;
    public final static int appwidget_one_cell_minheight = 2131296282;
    public final static int appwidget_one_cell_minwidth = 2131296283;
    public final static int appwidget_one_cell_width = 2131296284;
    public final static int appwidget_setting_item_text_size = 2131296285;
    public final static int appwidget_setting_margin_size = 2131296286;
    public final static int appwidget_setting_title_small_text_size = 2131296287;
    public final static int appwidget_setting_title_text_size = 2131296288;
    public final static int appwidget_sound_four_cell_width = 2131296289;
    public final static int appwidget_stk_item_height = 2131296290;
    public final static int appwidget_stk_item_margin_size = 2131296291;
    public final static int appwidget_stk_item_name_text_size = 2131296292;
    public final static int appwidget_stk_item_price_change_text_size = 2131296293;
    public final static int appwidget_stk_item_price_text_size = 2131296294;
    public final static int appwidget_stk_item_time_text_size = 2131296295;
    public final static int appwidget_stk_item_updatetime_text_size = 2131296296;
    public final static int appwidget_three_cell_height = 2131296297;
    public final static int appwidget_two_cell_height = 2131296298;
    public final static int appwidget_two_cell_minheight = 2131296299;
    public final static int appwidget_two_cell_minwidth = 2131296300;
    public final static int appwidget_two_cell_width = 2131296301;
    /**
     * Declaration order and value order are separate. These ids continue the run from 2131296302
     * to 2131296308, and the next field jumps to 2131296446. No code here needs the values to be
     * consecutive or sorted, so a new field can go anywhere in the class.
     */
    public final static int abc_config_prefDialogWidth = 2131296302;
    public final static int abc_dialog_fixed_height_major = 2131296303;
    public final static int abc_dialog_fixed_height_minor = 2131296304;
    public final static int abc_dialog_fixed_width_major = 2131296305;
    public final static int abc_dialog_fixed_width_minor = 2131296306;
    public final static int abc_dialog_min_width_major = 2131296307;
    public final static int abc_dialog_min_width_minor = 2131296308;
    /**
     * The ids in this block run from 2131296446 to 2131296452 and then skip to 2131296455 on the
     * next field. The two missing numbers, 2131296453 and 2131296454, are given to
     * acc_strad_month_column_width and acc_strad_row_height in the static initializer.
     */
    public final static int acc_customdialog_bottom_minHeight = 2131296446;
    public final static int acc_customdialog_full_minWidth = 2131296447;
    public final static int acc_customdialog_middle_minHeight = 2131296448;
    public final static int acc_customdialog_negativeButton_minWidth = 2131296449;
    public final static int acc_customdialog_neutralButton_minWidth = 2131296450;
    public final static int acc_customdialog_positiveButton_minWidth = 2131296451;
    public final static int acc_customdialog_top_minHeight = 2131296452;
    public final static int acc_strad_strike_price_width = 2131296455;
    public final static int acc_strad_title_height = 2131296456;
    public final static int actionbar_stock_name_text_size = 2131296457;
    public final static int actionbar_stock_sub_name_text_size = 2131296458;
    public final static int activity_horizontal_margin = 2131296459;
    public final static int activity_vertical_margin = 2131296460;
    public final static int best_five_big = 2131296461;
    public final static int best_five_font_size = 2131296462;
    public final static int btn_font_size_big = 2131296463;
    public final static int btn_font_size_small = 2131296464;
    /**
     * The name is kept as declared. Nothing in this class uses the value; it is just another
     * constant that callers read.
     */
    public final static int dip2pix = 2131296465;
    public final static int fo_touch_item_height = 2131296466;
    public final static int fo_touch_layout_height = 2131296467;
    public final static int go_layout_customize3_height = 2131296468;
    public final static int go_layout_customize3_height2 = 2131296469;
    /**
     * The name is used exactly as spelled. Renaming it breaks every caller that refers to it, and
     * those callers must be recompiled anyway to pick up any change here.
     */
    public final static int margain = 2131296470;
    public final static int order_column_height = 2131296471;
    public final static int order_column_paddingH = 2131296472;
    /**
     * From here on the modifiers are written as static final, not final static. Java treats both
     * orders the same, so these fields behave exactly like those above.
     */
    public static final int abc_action_bar_content_inset_material = 2131296407;
    public static final int abc_action_bar_content_inset_with_nav = 2131296408;
    /**
     * Its value, 2131296257, is lower than the fields around it. This shows again that the ids are
     * not assigned in declaration order, so callers must not rely on declaration order.
     */
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296409;
    public static final int abc_action_bar_default_padding_start_material = 2131296410;
    public static final int abc_action_bar_elevation_material = 2131296500;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296501;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296502;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296503;
    public static final int abc_action_bar_stacked_max_height = 2131296504;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296505;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296506;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296507;
    public static final int abc_action_button_min_height_material = 2131296508;
    public static final int abc_action_button_min_width_material = 2131296509;
    public static final int abc_action_button_min_width_overflow_material = 2131296510;
    /**
     * This field holds 2131296256, a lower number than any field declared before it. Values are
     * set one field at a time with no rule that relates them to each other.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296511;
    public static final int abc_button_inset_vertical_material = 2131296512;
    public static final int abc_button_padding_horizontal_material = 2131296513;
    public static final int abc_button_padding_vertical_material = 2131296514;
    public static final int abc_cascading_menus_min_smallest_width = 2131296515;
    public static final int abc_control_corner_material = 2131296516;
    public static final int abc_control_inset_material = 2131296517;
    public static final int abc_control_padding_material = 2131296518;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131296519;
    public static final int abc_dialog_list_padding_top_no_title = 2131296520;
    public static final int abc_dialog_padding_material = 2131296521;
    public static final int abc_dialog_padding_top_material = 2131296522;
    public static final int abc_dialog_title_divider_material = 2131296523;
    public static final int abc_disabled_alpha_material_dark = 2131296524;
    public static final int abc_disabled_alpha_material_light = 2131296525;
    public static final int abc_dropdownitem_icon_width = 2131296526;
    public static final int abc_dropdownitem_text_padding_left = 2131296527;
    public static final int abc_dropdownitem_text_padding_right = 2131296528;
    public static final int abc_edit_text_inset_bottom_material = 2131296529;
    public static final int abc_edit_text_inset_horizontal_material = 2131296530;
    public static final int abc_edit_text_inset_top_material = 2131296531;
    public static final int abc_floating_window_z = 2131296532;
    public static final int abc_list_item_padding_horizontal_material = 2131296533;
    public static final int abc_panel_menu_list_width = 2131296534;
    public static final int abc_progress_bar_height_material = 2131296535;
    public static final int abc_search_view_preferred_height = 2131296536;
    public static final int abc_search_view_preferred_width = 2131296537;
    public static final int abc_seekbar_track_background_height_material = 2131296538;
    public static final int abc_seekbar_track_progress_height_material = 2131296539;
    public static final int abc_select_dialog_padding_start_material = 2131296540;
    /**
     * Holds 2131296429, which falls outside the run from 2131296541 to 2131296556 that the fields
     * after it use. Nearby values are only partly grouped by name prefix.
     */
    public static final int abc_switch_padding = 2131296429;
    public static final int abc_text_size_body_1_material = 2131296541;
    public static final int abc_text_size_body_2_material = 2131296542;
    public static final int abc_text_size_button_material = 2131296543;
    public static final int abc_text_size_caption_material = 2131296544;
    public static final int abc_text_size_display_1_material = 2131296545;
    public static final int abc_text_size_display_2_material = 2131296546;
    public static final int abc_text_size_display_3_material = 2131296547;
    public static final int abc_text_size_display_4_material = 2131296548;
    public static final int abc_text_size_headline_material = 2131296549;
    public static final int abc_text_size_large_material = 2131296550;
    public static final int abc_text_size_medium_material = 2131296551;
    public static final int abc_text_size_menu_header_material = 2131296552;
    public static final int abc_text_size_menu_material = 2131296553;
    public static final int abc_text_size_small_material = 2131296554;
    public static final int abc_text_size_subhead_material = 2131296555;
    public static final int abc_text_size_title_material = 2131296556;
    /**
     * The five fields in this block use 2131296557 to 2131296561, one after another, as the
     * abc_text_size run above does. A field inserted in the middle of such a run still needs its
     * own distinct literal value.
     */
    public static final int accounts_filter_layout_height = 2131296557;
    public static final int accounts_filter_show_dialog_offset = 2131296558;
    public static final int accounts_filter_text_size = 2131296559;
    public static final int accounts_filter_title_height = 2131296560;
    public static final int accounts_filter_title_size = 2131296561;
    /**
     * The actionbar_button fields hold 2131296411 to 2131296415. The id between these and
     * actionbar_title_name_text_size (2131296417), which is 2131296416, goes to actionbar_height
     * in the static initializer.
     */
    public static final int actionbar_button_height = 2131296411;
    public static final int actionbar_button_long_height = 2131296412;
    public static final int actionbar_button_long_width = 2131296413;
    public static final int actionbar_button_name_text_size = 2131296414;
    public static final int actionbar_button_width = 2131296415;
    public static final int actionbar_tab_name_text_size = 2131296562;
    public static final int actionbar_title_name_text_size = 2131296417;
    /**
     * This block repeats many appwidget names from higher up with a suffix added. Each suffixed
     * field has its own value from 2131296367 to 2131296405, separate from the unsuffixed one. For
     * example, appwidget_background_image_height is 2131296261, and this field is 2131296367.
     * Callers choose a variant by naming the field; nothing in this class picks one.
     */
    public static final int appwidget_background_image_height_htc_one_max = 2131296367;
    public static final int appwidget_chart_one_cell_height_htc_one_max = 2131296368;
    public static final int appwidget_chart_two_cell_width_htc_one_max = 2131296369;
    public static final int appwidget_dialog_item_min_height_htc_one_max = 2131296370;
    public static final int appwidget_dialog_item_text_size_htc_one_max = 2131296371;
    public static final int appwidget_four_cell_height_htc_one_max = 2131296372;
    public static final int appwidget_four_cell_minheight_htc_one_max = 2131296373;
    public static final int appwidget_four_cell_minwidth_htc_one_max = 2131296374;
    public static final int appwidget_four_cell_width_htc_one_max = 2131296375;
    /**
     * It sits inside the suffixed run but holds 2131296406, one past the run's last value,
     * 2131296405. Its name has no unsuffixed counterpart in this class.
     */
    public static final int appwidget_fivecolumn_four_cell_width = 2131296406;
    public static final int appwidget_group_app_name_text_size_htc_one_max = 2131296376;
    public static final int appwidget_group_help_item_height_htc_one_max = 2131296377;
    public static final int appwidget_group_help_item_text_size_htc_one_max = 2131296378;
    public static final int appwidget_group_index_item_height_htc_one_max = 2131296379;
    public static final int appwidget_group_index_name_text_size_htc_one_max = 2131296380;
    public static final int appwidget_group_index_quote_height_htc_one_max = 2131296381;
    public static final int appwidget_group_index_quote_text_size_htc_one_max = 2131296382;
    public static final int appwidget_group_stk_item_height_htc_one_max = 2131296383;
    public static final int appwidget_group_stk_item_name_text_size_htc_one_max = 2131296384;
    public static final int appwidget_group_stk_item_price_change_text_size_htc_one_max = 2131296385;
    public static final int appwidget_group_stk_item_price_text_size_htc_one_max = 2131296386;
    public static final int appwidget_one_cell_height_htc_one_max = 2131296387;
    public static final int appwidget_one_cell_minheight_htc_one_max = 2131296388;
    public static final int appwidget_one_cell_minwidth_htc_one_max = 2131296389;
    public static final int appwidget_one_cell_width_htc_one_max = 2131296390;
    /**
     * These two offsets and the setting title field three lines below use 2131296564 to
     * 2131296566, well above the suffixed run around them. The placement follows the names, not
     * the numbers.
     */
    public static final int appwidget_option_name1_offset = 2131296564;
    public static final int appwidget_option_name2_offset = 2131296565;
    public static final int appwidget_setting_item_text_size_htc_one_max = 2131296391;
    public static final int appwidget_setting_margin_size_htc_one_max = 2131296392;
    public static final int appwidget_setting_title_new_text_size = 2131296566;
    public static final int appwidget_setting_title_small_text_size_htc_one_max = 2131296393;
    public static final int appwidget_setting_title_text_size_htc_one_max = 2131296394;
    public static final int appwidget_stk_item_height_htc_one_max = 2131296395;
    public static final int appwidget_stk_item_margin_size_htc_one_max = 2131296396;
    public static final int appwidget_stk_item_name_text_size_htc_one_max = 2131296397;
    public static final int appwidget_stk_item_price_change_text_size_htc_one_max = 2131296398;
    public static final int appwidget_stk_item_price_text_size_htc_one_max = 2131296399;
    public static final int appwidget_stk_item_time_text_size_htc_one_max = 2131296400;
    public static final int appwidget_stk_item_updatetime_text_size_htc_one_max = 2131296401;
    public static final int appwidget_two_cell_height_htc_one_max = 2131296402;
    public static final int appwidget_two_cell_minheight_htc_one_max = 2131296403;
    public static final int appwidget_two_cell_minwidth_htc_one_max = 2131296404;
    public static final int appwidget_two_cell_width_htc_one_max = 2131296405;
    public static final int cell_tool_bar_line = 2131296567;
    public static final int cell_tool_bar_padding = 2131296568;
    /**
     * The design fields mostly count up from 2131296571. Some in the middle take lower values from
     * 2131296418 to 2131296425, so the next number for a new field cannot be found by looking only
     * at its neighbours.
     */
    public static final int design_appbar_elevation = 2131296571;
    public static final int design_bottom_navigation_active_item_max_width = 2131296572;
    public static final int design_bottom_navigation_active_text_size = 2131296573;
    public static final int design_bottom_navigation_elevation = 2131296574;
    public static final int design_bottom_navigation_height = 2131296575;
    public static final int design_bottom_navigation_item_max_width = 2131296576;
    public static final int design_bottom_navigation_item_min_width = 2131296577;
    public static final int design_bottom_navigation_margin = 2131296578;
    public static final int design_bottom_navigation_shadow_height = 2131296579;
    public static final int design_bottom_navigation_text_size = 2131296580;
    public static final int design_bottom_sheet_modal_elevation = 2131296581;
    public static final int design_bottom_sheet_peek_height_min = 2131296582;
    public static final int design_fab_border_width = 2131296583;
    public static final int design_fab_elevation = 2131296584;
    public static final int design_fab_image_size = 2131296585;
    public static final int design_fab_size_mini = 2131296586;
    public static final int design_fab_size_normal = 2131296587;
    public static final int design_fab_translation_z_pressed = 2131296588;
    public static final int design_navigation_elevation = 2131296589;
    public static final int design_navigation_icon_padding = 2131296590;
    public static final int design_navigation_icon_size = 2131296591;
    public static final int design_navigation_max_width = 2131296418;
    public static final int design_navigation_padding_bottom = 2131296592;
    public static final int design_navigation_separator_vertical_padding = 2131296593;
    public static final int design_snackbar_action_inline_max_width = 2131296419;
    public static final int design_snackbar_background_corner_radius = 2131296420;
    public static final int design_snackbar_elevation = 2131296594;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296421;
    public static final int design_snackbar_max_width = 2131296422;
    public static final int design_snackbar_min_width = 2131296423;
    public static final int design_snackbar_padding_horizontal = 2131296595;
    public static final int design_snackbar_padding_vertical = 2131296596;
    public static final int design_snackbar_padding_vertical_2lines = 2131296424;
    public static final int design_snackbar_text_size = 2131296597;
    public static final int design_tab_max_width = 2131296598;
    public static final int design_tab_scrollable_min_width = 2131296425;
    public static final int design_tab_text_size = 2131296599;
    public static final int design_tab_text_size_2line = 2131296600;
    public static final int diagram_nc_time_text_range = 2131296601;
    public static final int disabled_alpha_material_dark = 2131296602;
    public static final int disabled_alpha_material_light = 2131296603;
    /**
     * The two edge text fields hold 2131296613 and 2131296614. They come after
     * disabled_alpha_material_light at 2131296603, which leaves numbers between them that no field
     * in this class uses.
     */
    public static final int edge_text_size = 2131296613;
    public static final int edge_time_text_size = 2131296614;
    /**
     * The f_stk_list fields hold 2131296347 to 2131296353. The unprefixed stk_list fields further
     * down continue from 2131296354, so the two groups together cover one unbroken run.
     */
    public static final int f_stk_list_name_font_size = 2131296347;
    public static final int f_stk_list_name_width = 2131296348;
    public static final int f_stk_list_padding_left = 2131296349;
    public static final int f_stk_list_price_font_size = 2131296350;
    public static final int f_stk_list_price_min_width = 2131296351;
    public static final int f_stk_list_rate_font_size = 2131296352;
    public static final int f_stk_list_rate_width = 2131296353;
    public static final int highlight_alpha_material_colored = 2131296619;
    public static final int highlight_alpha_material_dark = 2131296620;
    public static final int highlight_alpha_material_light = 2131296621;
    public static final int hint_alpha_material_dark = 2131296622;
    public static final int hint_alpha_material_light = 2131296623;
    public static final int hint_pressed_alpha_material_dark = 2131296624;
    public static final int hint_pressed_alpha_material_light = 2131296625;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296626;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131296627;
    public static final int item_touch_helper_swipe_escape_velocity = 2131296628;
    /**
     * Holds 2131296629. The fields before and after it use 2131296628 and 2131296630, so it fits
     * into the sequence even though its name differs from theirs.
     */
    public static final int drateto_dialog_radius = 2131296629;
    public static final int normal_text_size = 2131296630;
    public static final int notification_action_icon_size = 2131296631;
    public static final int notification_action_text_size = 2131296632;
    public static final int notification_big_circle_margin = 2131296633;
    public static final int notification_content_margin_start = 2131296430;
    public static final int notification_large_icon_height = 2131296634;
    public static final int notification_large_icon_width = 2131296635;
    public static final int notification_main_column_padding_top = 2131296431;
    public static final int notification_media_narrow_margin = 2131296432;
    public static final int notification_right_icon_size = 2131296636;
    public static final int notification_right_side_padding_top = 2131296428;
    public static final int notification_small_icon_background_padding = 2131296637;
    public static final int notification_small_icon_size_as_large = 2131296638;
    public static final int notification_subtext_size = 2131296639;
    public static final int notification_top_pad = 2131296640;
    public static final int notification_top_pad_large_text = 2131296641;
    /**
     * The order fields here use 2131296473 to 2131296477. They continue on from
     * order_column_paddingH at 2131296472 in the first block, though they are declared much later.
     */
    public static final int order_confirm_button_height = 2131296473;
    public static final int order_confirm_button_textSize = 2131296474;
    public static final int order_layout_height = 2131296475;
    public static final int order_layout_height2 = 2131296476;
    public static final int order_layout_height_small = 2131296477;
    public static final int pohnenew_font_size = 2131296478;
    public static final int pohnenew_font_size_big = 2131296479;
    public static final int pohnenew_font_size_min = 2131296480;
    public static final int popmenu_width = 2131296481;
    public static final int system_info_content_font_size = 2131296483;
    public static final int system_info_font_size = 2131296484;
    /**
     * title_font_size_big is 2131296486 and title_font_size_small_10 is 2131296488. The numbers
     * just below and between them, 2131296485 and 2131296487, go to title_font_size and
     * title_font_size_small in the static initializer.
     */
    public static final int title_font_size_big = 2131296486;
    public static final int title_font_size_small_10 = 2131296488;
    public static final int title_font_size_small_12 = 2131296489;
    public static final int title_font_size_small_14 = 2131296490;

    /**
     * The blank line above only groups the source; it has no effect on how the fields are compiled
     * or initialized.
     */
    public static final int topbar_height = 2131296491;
    public static final int topbar_left_button_text_size = 2131296492;
    public static final int vote_edittext_height = 2131296493;
    public static final int vote_margin_2 = 2131296649;
    public static final int vote_title_height = 2131296650;

    /**
     * These fields use the modifier order final static again and hold 2131296354 to 2131296363.
     * They pick up right after f_stk_list_rate_width at 2131296353.
     */
    public final static int stk_detail_min_width = 2131296354;
    public final static int stk_list_height = 2131296355;
    public final static int stk_list_id_font_size = 2131296356;
    public final static int stk_list_name_font_size = 2131296357;
    public final static int stk_list_name_width = 2131296358;
    public final static int stk_list_price_font_size = 2131296359;
    public final static int stk_list_price_min_width = 2131296360;
    public final static int stk_list_rate_font_size = 2131296361;
    public final static int stk_list_rate_width = 2131296362;
    public final static int stk_list_rate_width2 = 2131296363;

    /**
     * The three fields in this block run 2131296364 to 2131296366. The next value, 2131296367,
     * begins the suffixed appwidget run declared further up.
     */
    public final static int stock_detail_five = 2131296364;
    public final static int stock_detail_small = 2131296365;
    public final static int viewpager_height = 2131296366;
    /**
     * Names in capitals are still ordinary fields of the same kind. The case of a name has no
     * effect on how Java compiles or initializes these fields.
     */
    public final static int PANEL_VOL_TICK_TEXT_GAP_WIDTH = 2131296496;
    public final static int PANEL_VOL_TICK_TEXT_SIZE = 2131296497;
    public final static int PANEL_VOL_TICK_TEXT_WIDTH = 2131296498;
    public final static int TICK_TEXT_SIZE = 2131296445;
    /**
     * The FIVE_TEXT_SIZE fields hold 2131296433, 2131296434, 2131296436 and 2131296435. The last
     * two are declared out of numeric order, which shows that callers must name the field and
     * cannot work out its value from its position.
     */
    public final static int FIVE_TEXT_SIZE = 2131296433;
    public final static int FIVE_TEXT_SIZE_BIG = 2131296434;
    public final static int FIVE_TEXT_SIZE_SMALL = 2131296436;
    public final static int FIVE_TEXT_SIZE_PAD = 2131296435;

    /**
     * The Order_Stock fields hold 2131296437 to 2131296443. The next id, 2131296444, goes to
     * Order_Stock_Price_Height in the static initializer, and TICK_TEXT_SIZE holds 2131296445.
     */
    public final static int Order_Stock_BestFive_Row_Height = 2131296437;
    public final static int Order_Stock_BestFive_Text_Size = 2131296438;
    public final static int Order_Stock_BestFive_Title_Text_Size = 2131296439;
    public final static int Order_Stock_InOutBar_Margin_Bottom = 2131296440;
    public final static int Order_Stock_InOutBar_Margin_Top = 2131296441;
    public final static int Order_Stock_InOutBar_Text_Size = 2131296442;
    public final static int Order_Stock_Info_Margin = 2131296443;
    /**
     * A blank final field: it has no value where it is declared, so it is not a constant variable.
     * Java requires it to be assigned exactly once before class initialization finishes. Removing
     * its line in the static initializer, or assigning it twice, is a compile error.
     */
    public final static int title_font_size;
    public final static int title_font_size_small;
    /**
     * Initialized inline, so unlike the two fields just above, it is a compile-time constant and
     * gets copied into the classes that read it.
     */
    public final static int top_bar_height = 2131296646;
    public final static int top_new_bar_height = 2131296647;
    public final static int viewpagertab_height = 2131296648;

    /**
     * Also a blank final. It cannot be used as a case label in a switch or as an annotation value,
     * because both need a constant expression. Code that does either must use an
     * inline-initialized field.
     */
    public final static int actionbar_height;
    public final static int toolbar_height;

    /**
     * These four blank finals are assigned in the static initializer below, in a different order
     * from their declarations. For blank finals the assignment order does not matter, as long as
     * each gets exactly one value.
     */
    public final static int Order_Stock_Price_Height;
    public final static int acc_strad_row_height;
    public final static int acc_strad_month_column_width;
    public final static int popmenu_yoff;
    /**
     * The last inline-initialized field. It is declared after the blank finals, yet it is still a
     * compile-time constant, and reading it does not start class initialization.
     */
    public final static int default_margin_size = 2131296570;

    // Assigned here so these ids are not compile-time constants.
    static {
        // Reading any of these eight fields forces the class to be initialized, and this block
        // runs then, before the value is returned. Reading a constant variable does not force
        // initialization, because its value is already in the caller's compiled code.
        title_font_size = 2131296485;
        title_font_size_small = 2131296487;
        // Receives 2131296416, the id between actionbar_button_width (2131296415) and
        // actionbar_title_name_text_size (2131296417). No inline-initialized field in this class
        // holds this value.
        actionbar_height = 2131296416;
        // Receives 2131296426, one more than design_tab_scrollable_min_width at 2131296425.
        toolbar_height = 2131296426;
        // Receives 2131296444, between Order_Stock_Info_Margin (2131296443) and TICK_TEXT_SIZE
        // (2131296445).
        Order_Stock_Price_Height = 2131296444;
        // acc_strad_row_height gets 2131296454 and the month column width below gets 2131296453.
        // Together they fill the gap between acc_customdialog_top_minHeight (2131296452) and
        // acc_strad_strike_price_width (2131296455).
        acc_strad_row_height = 2131296454;
        acc_strad_month_column_width = 2131296453;
        // Receives 2131296482, between popmenu_width (2131296481) and
        // system_info_content_font_size (2131296483).
        popmenu_yoff = 2131296482;
    }
}
