/*
 * Holds a flat table of named int constants and nothing else: no methods and no instance state.
 * Most fields get a literal at declaration, which makes them compile-time constants that javac
 * copies into each class reading them, so a changed value only reaches callers once they are
 * recompiled. Ten fields are blank finals filled in by the static block at the end. Names cluster
 * by prefix (uppercase, abc_, appwidget_, design_, dmn_, stk_ and others) and follow the names
 * rather than the values, so finding a value means scanning the whole list.
 */
package com.drateto.function;

/**
 * Being final, the class cannot be subclassed, but no constructor is declared, so the implicit
 * default constructor still allows instances; every member is static, so an instance carries
 * nothing.
 */
public final class DimensionIds {
    /**
     * The six uppercase names take the consecutive values 2131296494 to 2131296499 in declaration
     * order, the one short run where listing order and value order agree.
     */
    public static final int BUTTON_HEIGHT = 2131296494;
    public static final int BUTTON_WIDTH = 2131296495;
    public static final int PANEL_VOL_TICK_TEXT_GAP_WIDTH = 2131296496;
    public static final int PANEL_VOL_TICK_TEXT_SIZE = 2131296497;
    public static final int PANEL_VOL_TICK_TEXT_WIDTH = 2131296498;
    public static final int VIEW_HEIGHT = 2131296499;
    /**
     * The abc_ entries do not rise steadily: 2131296407 and 2131296408 here are followed by
     * 2131296257 on the next line. Keep each name bound to its own value and do not renumber by
     * position.
     */
    public static final int abc_action_bar_content_inset_material = 2131296407;
    public static final int abc_action_bar_content_inset_with_nav = 2131296408;
    /**
     * Part of a low run, 2131296256 to 2131296260, whose five members are spread across this group
     * (lines for button bar height, progress bar size and the two toolbar text sizes hold the
     * others).
     */
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296409;
    public static final int abc_action_bar_default_padding_start_material = 2131296410;
    public static final int abc_action_bar_elevation_material = 2131296500;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296501;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296502;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296503;
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    public static final int abc_action_bar_stacked_max_height = 2131296504;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296505;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296506;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296507;
    public static final int abc_action_button_min_height_material = 2131296508;
    public static final int abc_action_button_min_width_material = 2131296509;
    public static final int abc_action_button_min_width_overflow_material = 2131296510;
    /**
     * 2131296256 is the smallest value in the table, yet it appears well after larger ones, which
     * shows again that the list is ordered by name.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296511;
    public static final int abc_button_inset_vertical_material = 2131296512;
    public static final int abc_button_padding_horizontal_material = 2131296513;
    public static final int abc_button_padding_vertical_material = 2131296514;
    public static final int abc_cascading_menus_min_smallest_width = 2131296515;
    /**
     * Starts a run of seven consecutive values, 2131296302 to 2131296308, shared with the six
     * abc_dialog_fixed_ and abc_dialog_min_width_ entries that follow.
     */
    public static final int abc_config_prefDialogWidth = 2131296302;
    public static final int abc_control_corner_material = 2131296516;
    public static final int abc_control_inset_material = 2131296517;
    public static final int abc_control_padding_material = 2131296518;
    public static final int abc_dialog_fixed_height_major = 2131296303;
    public static final int abc_dialog_fixed_height_minor = 2131296304;
    public static final int abc_dialog_fixed_width_major = 2131296305;
    public static final int abc_dialog_fixed_width_minor = 2131296306;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131296519;
    public static final int abc_dialog_list_padding_top_no_title = 2131296520;
    public static final int abc_dialog_min_width_major = 2131296307;
    public static final int abc_dialog_min_width_minor = 2131296308;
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
     * 2131296429 sits in a run with notification_right_side_padding_top (2131296428) and
     * notification_content_margin_start (2131296430), hundreds of lines apart, so neighbours in
     * value are not neighbours in the file.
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
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296556;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    /**
     * Declared without a value. As a blank final it must be assigned exactly once in the static
     * block, or compilation fails. Unlike the literal fields, it cannot serve as a case label in a
     * switch, and reading it from another class triggers this class's initialization.
     */
    public static final int actionbar_button_height;
    /**
     * Literal 2131296412 lies between the blank-final values 2131296411 and 2131296413, so the
     * actionbar_ run 2131296411 to 2131296417 mixes both kinds of field. A renumbering has to
     * touch this line and the static block together.
     */
    public static final int actionbar_button_long_height = 2131296412;
    public static final int actionbar_button_long_width;
    public static final int actionbar_button_name_text_size = 2131296414;
    public static final int actionbar_button_width;
    public static final int actionbar_height;
    public static final int actionbar_stock_name_text_size = 2131296457;
    public static final int actionbar_stock_sub_name_text_size = 2131296458;
    public static final int actionbar_tab_name_text_size = 2131296562;
    /**
     * The last of the five blank-final actionbar_ fields; its value 2131296417 is set in the
     * static block and closes the run started by actionbar_button_height.
     */
    public static final int actionbar_title_name_text_size;
    public static final int alert_notification_list_divider_height = 2131296563;
    /**
     * Most appwidget_ entries come in pairs: a base name valued between 2131296261 and 2131296301
     * and a second name adding the _htc_one_max suffix valued between 2131296367 and 2131296405.
     * For example this line has 2131296261 and the next has 2131296367.
     */
    public static final int appwidget_background_image_height = 2131296261;
    public static final int appwidget_background_image_height_htc_one_max = 2131296367;
    public static final int appwidget_chart_one_cell_height = 2131296262;
    public static final int appwidget_chart_one_cell_height_htc_one_max = 2131296368;
    public static final int appwidget_chart_two_cell_width = 2131296263;
    public static final int appwidget_chart_two_cell_width_htc_one_max = 2131296369;
    public static final int appwidget_dialog_item_min_height = 2131296264;
    public static final int appwidget_dialog_item_min_height_htc_one_max = 2131296370;
    public static final int appwidget_dialog_item_text_size = 2131296265;
    public static final int appwidget_dialog_item_text_size_htc_one_max = 2131296371;
    /**
     * Has no suffixed twin. Its value 2131296406 comes right after 2131296405, the largest value
     * among the suffixed entries.
     */
    public static final int appwidget_fivecolumn_four_cell_width = 2131296406;
    public static final int appwidget_four_cell_height = 2131296266;
    public static final int appwidget_four_cell_height_htc_one_max = 2131296372;
    public static final int appwidget_four_cell_minheight = 2131296267;
    public static final int appwidget_four_cell_minheight_htc_one_max = 2131296373;
    public static final int appwidget_four_cell_minwidth = 2131296268;
    public static final int appwidget_four_cell_minwidth_htc_one_max = 2131296374;
    public static final int appwidget_four_cell_width = 2131296269;
    public static final int appwidget_four_cell_width_htc_one_max = 2131296375;
    public static final int appwidget_group_app_name_text_size = 2131296270;
    public static final int appwidget_group_app_name_text_size_htc_one_max = 2131296376;
    public static final int appwidget_group_help_item_height = 2131296271;
    public static final int appwidget_group_help_item_height_htc_one_max = 2131296377;
    public static final int appwidget_group_help_item_text_size = 2131296272;
    public static final int appwidget_group_help_item_text_size_htc_one_max = 2131296378;
    public static final int appwidget_group_index_item_height = 2131296273;
    public static final int appwidget_group_index_item_height_htc_one_max = 2131296379;
    public static final int appwidget_group_index_name_text_size = 2131296274;
    public static final int appwidget_group_index_name_text_size_htc_one_max = 2131296380;
    public static final int appwidget_group_index_quote_height = 2131296275;
    public static final int appwidget_group_index_quote_height_htc_one_max = 2131296381;
    public static final int appwidget_group_index_quote_text_size = 2131296276;
    public static final int appwidget_group_index_quote_text_size_htc_one_max = 2131296382;
    public static final int appwidget_group_stk_item_height = 2131296277;
    public static final int appwidget_group_stk_item_height_htc_one_max = 2131296383;
    public static final int appwidget_group_stk_item_name_text_size = 2131296278;
    public static final int appwidget_group_stk_item_name_text_size_htc_one_max = 2131296384;
    public static final int appwidget_group_stk_item_price_change_text_size = 2131296279;
    public static final int appwidget_group_stk_item_price_change_text_size_htc_one_max = 2131296385;
    public static final int appwidget_group_stk_item_price_text_size = 2131296280;
    public static final int appwidget_group_stk_item_price_text_size_htc_one_max = 2131296386;
    public static final int appwidget_one_cell_height = 2131296281;
    public static final int appwidget_one_cell_height_htc_one_max = 2131296387;
    public static final int appwidget_one_cell_minheight = 2131296282;
    public static final int appwidget_one_cell_minheight_htc_one_max = 2131296388;
    public static final int appwidget_one_cell_minwidth = 2131296283;
    public static final int appwidget_one_cell_minwidth_htc_one_max = 2131296389;
    public static final int appwidget_one_cell_width = 2131296284;
    public static final int appwidget_one_cell_width_htc_one_max = 2131296390;
    /**
     * These two offsets (2131296564, 2131296565) have no suffixed twins and sit far above the
     * other appwidget_ values, next to appwidget_setting_title_new_text_size at 2131296566.
     */
    public static final int appwidget_option_name1_offset = 2131296564;
    public static final int appwidget_option_name2_offset = 2131296565;
    public static final int appwidget_setting_item_text_size = 2131296285;
    public static final int appwidget_setting_item_text_size_htc_one_max = 2131296391;
    public static final int appwidget_setting_margin_size = 2131296286;
    public static final int appwidget_setting_margin_size_htc_one_max = 2131296392;
    public static final int appwidget_setting_title_new_text_size = 2131296566;
    public static final int appwidget_setting_title_small_text_size = 2131296287;
    public static final int appwidget_setting_title_small_text_size_htc_one_max = 2131296393;
    public static final int appwidget_setting_title_text_size = 2131296288;
    public static final int appwidget_setting_title_text_size_htc_one_max = 2131296394;
    /**
     * Another unpaired entry. Its value 2131296289 falls inside the base range, between
     * appwidget_setting_margin_size (2131296286) and appwidget_stk_item_height (2131296290) in
     * value, though not adjacent in the file.
     */
    public static final int appwidget_sound_four_cell_width = 2131296289;
    public static final int appwidget_stk_item_height = 2131296290;
    public static final int appwidget_stk_item_height_htc_one_max = 2131296395;
    public static final int appwidget_stk_item_margin_size = 2131296291;
    public static final int appwidget_stk_item_margin_size_htc_one_max = 2131296396;
    public static final int appwidget_stk_item_name_text_size = 2131296292;
    public static final int appwidget_stk_item_name_text_size_htc_one_max = 2131296397;
    public static final int appwidget_stk_item_price_change_text_size = 2131296293;
    public static final int appwidget_stk_item_price_change_text_size_htc_one_max = 2131296398;
    public static final int appwidget_stk_item_price_text_size = 2131296294;
    public static final int appwidget_stk_item_price_text_size_htc_one_max = 2131296399;
    public static final int appwidget_stk_item_time_text_size = 2131296295;
    public static final int appwidget_stk_item_time_text_size_htc_one_max = 2131296400;
    public static final int appwidget_stk_item_updatetime_text_size = 2131296296;
    public static final int appwidget_stk_item_updatetime_text_size_htc_one_max = 2131296401;
    /**
     * Unpaired like the sound entry; 2131296297 fits the base range between
     * appwidget_stk_item_updatetime_text_size (2131296296) and appwidget_two_cell_height
     * (2131296298).
     */
    public static final int appwidget_three_cell_height = 2131296297;
    public static final int appwidget_two_cell_height = 2131296298;
    public static final int appwidget_two_cell_height_htc_one_max = 2131296402;
    public static final int appwidget_two_cell_minheight = 2131296299;
    public static final int appwidget_two_cell_minheight_htc_one_max = 2131296403;
    public static final int appwidget_two_cell_minwidth = 2131296300;
    public static final int appwidget_two_cell_minwidth_htc_one_max = 2131296404;
    public static final int appwidget_two_cell_width = 2131296301;
    public static final int appwidget_two_cell_width_htc_one_max = 2131296405;
    /**
     * 2131296567 and the next three values continue the run that
     * appwidget_setting_title_new_text_size ends at 2131296566, though their names sort far from
     * it.
     */
    public static final int cell_tool_bar_line = 2131296567;
    public static final int cell_tool_bar_padding = 2131296568;
    public static final int default_gap = 2131296569;
    public static final int default_margin_size = 2131296570;
    /**
     * The design_ entries mix two bands: most run upward from 2131296571 to 2131296600, while the
     * navigation and snackbar maximums, some snackbar sizes and the scrollable tab width use
     * 2131296418 to 2131296425.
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
    /**
     * 2131296418 starts the lower design_ band. It follows straight after
     * actionbar_title_name_text_size (2131296417) in value but not in the file.
     */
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
    /**
     * The three values from 2131296601 to 2131296603 continue directly after
     * design_tab_text_size_2line (2131296600).
     */
    public static final int diagram_nc_time_text_range = 2131296601;
    public static final int disabled_alpha_material_dark = 2131296602;
    public static final int disabled_alpha_material_light = 2131296603;
    /**
     * The plain dmn_ entries use the band 2131296309 to 2131296346, in file order, apart from the
     * blank finals filled in by the static block.
     */
    public static final int dmn_btn_2_width = 2131296309;
    public static final int dmn_btn_3_width = 2131296310;
    public static final int dmn_btn_4_width = 2131296311;
    public static final int dmn_btn_8_width = 2131296312;
    public static final int dmn_btn_func_width = 2131296313;
    public static final int dmn_btn_height = 2131296314;
    public static final int dmn_btn_textsize = 2131296315;
    public static final int dmn_chart_stock_height = 2131296316;
    public static final int dmn_chart_stock_width = 2131296317;
    public static final int dmn_chart_tab2_textsize = 2131296318;
    public static final int dmn_chart_tab_height = 2131296319;
    public static final int dmn_chart_tab_textsize = 2131296320;
    public static final int dmn_chart_tab_v_padding = 2131296321;
    public static final int dmn_chart_tab_v_width = 2131296322;
    public static final int dmn_chart_textsize = 2131296323;
    public static final int dmn_chart_title_width = 2131296324;
    public static final int dmn_img_height = 2131296325;
    public static final int dmn_img_width = 2131296326;
    public static final int dmn_line_icon_height = 2131296327;
    public static final int dmn_line_icon_width = 2131296328;
    /**
     * The dmn_pad_ entries use a separate band, 2131296604 to 2131296612, instead of continuing
     * the plain dmn_ values.
     */
    public static final int dmn_pad_btn_2_width = 2131296604;
    public static final int dmn_pad_btn_3_width = 2131296605;
    public static final int dmn_pad_btn_4_width = 2131296606;
    public static final int dmn_pad_btn_height = 2131296607;
    public static final int dmn_pad_btn_textSize = 2131296608;
    public static final int dmn_pad_pnl_chart_full_height = 2131296609;
    public static final int dmn_pad_pnl_chart_sub_height = 2131296610;
    public static final int dmn_pad_pnl_time_height = 2131296611;
    public static final int dmn_pad_txt_data_bar_textSize = 2131296612;
    public static final int dmn_param_name_phone_width = 2131296329;
    public static final int dmn_param_name_width = 2131296330;
    public static final int dmn_param_option_tsize = 2131296331;
    /**
     * Blank finals again. Their values (2131296332, 2131296333, 2131296336) come from the static
     * block and interleave with the literal dmn_pnl_height (2131296334), dmn_pnl_name_height
     * (2131296335) and dmn_pnl_title_height (2131296337).
     */
    public static final int dmn_pnl_chart_full_height;
    public static final int dmn_pnl_chart_sub_height;
    public static final int dmn_pnl_height = 2131296334;
    public static final int dmn_pnl_name_height = 2131296335;
    public static final int dmn_pnl_time_height;
    public static final int dmn_pnl_title_height = 2131296337;
    public static final int dmn_popwindow_title_textsize = 2131296338;
    public static final int dmn_seg_btn_2_width = 2131296339;
    public static final int dmn_seg_btn_4_width = 2131296340;
    public static final int dmn_seg_btn_height = 2131296341;
    public static final int dmn_seg_btn_textsize = 2131296342;
    public static final int dmn_setup_textsize = 2131296343;
    public static final int dmn_size_chart_icon = 2131296344;
    public static final int dmn_txt_data_bar_textsize = 2131296345;
    /**
     * Blank final given 2131296346 in the static block, between dmn_txt_data_bar_textsize
     * (2131296345) and f_stk_list_name_font_size (2131296347).
     */
    public static final int dmn_txt_textsize;
    public static final int edge_text_size = 2131296613;
    public static final int edge_time_text_size = 2131296614;
    /**
     * The f_stk_list_ entries take 2131296347 to 2131296353, and the stk_ entries further down
     * continue from 2131296354, so both groups form one unbroken run in value.
     */
    public static final int f_stk_list_name_font_size = 2131296347;
    public static final int f_stk_list_name_width = 2131296348;
    public static final int f_stk_list_padding_left = 2131296349;
    public static final int f_stk_list_price_font_size = 2131296350;
    public static final int f_stk_list_price_min_width = 2131296351;
    public static final int f_stk_list_rate_font_size = 2131296352;
    public static final int f_stk_list_rate_width = 2131296353;
    /**
     * 2131296615 to 2131296618 continue the high band after dmn_pad_txt_data_bar_textSize
     * (2131296612) and the two edge_ sizes (2131296613, 2131296614).
     */
    public static final int functionwindow_button_width = 2131296615;
    public static final int functionwindow_menu_button_size = 2131296616;
    public static final int functionwindow_rotate_screen_button_size = 2131296617;
    public static final int functionwindow_rotate_screen_expanded_size = 2131296618;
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
     * Sorted among the i and n names, not with the d names. Its value 2131296629 follows
     * item_touch_helper_swipe_escape_velocity (2131296628).
     */
    public static final int drateto_dialog_radius = 2131296629;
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
     * 2131296642 and 2131296643 follow notification_top_pad_large_text (2131296641) in value.
     */
    public static final int preference_fragment_padding_bottom = 2131296642;
    public static final int preference_fragment_padding_side = 2131296643;
    /**
     * The stk_ entries run 2131296354 to 2131296366, continuing the f_stk_list_ values and ending
     * at viewpager_height.
     */
    public static final int stk_detail_min_width = 2131296354;
    public static final int stk_list_height = 2131296355;
    public static final int stk_list_id_font_size = 2131296356;
    public static final int stk_list_name_font_size = 2131296357;
    public static final int stk_list_name_width = 2131296358;
    public static final int stk_list_price_font_size = 2131296359;
    public static final int stk_list_price_min_width = 2131296360;
    public static final int stk_list_rate_font_size = 2131296361;
    public static final int stk_list_rate_width = 2131296362;
    public static final int stk_list_rate_width2 = 2131296363;
    public static final int stock_detail_five = 2131296364;
    public static final int stock_detail_small = 2131296365;
    /**
     * These two values, 2131296483 and 2131296484, lie apart from every other group in the table.
     */
    public static final int system_info_content_font_size = 2131296483;
    public static final int system_info_font_size = 2131296484;
    /**
     * Blank final set to 2131296426 in the static block, one below the literal toolbar_height_2
     * (2131296427), and one above design_tab_scrollable_min_width (2131296425).
     */
    public static final int toolbar_height;
    public static final int toolbar_height_2 = 2131296427;
    /**
     * top_new_bar_height's 2131296647 on the next line is the largest value in the table.
     */
    public static final int top_bar_height = 2131296646;
    public static final int top_new_bar_height = 2131296647;
    /**
     * Last field. 2131296366 closes the stk_ run, one below
     * appwidget_background_image_height_htc_one_max (2131296367).
     */
    public static final int viewpager_height = 2131296366;

    // Assigned at class initialization, so these are not inlined as compile-time constants
    static {
        // Each assignment here fills one blank final declared above. Dropping one, or assigning a
        // field twice, is a compile error. All right-hand sides are literals, so the order of
        // these lines does not matter.
        actionbar_button_height = 2131296411;
        actionbar_button_long_width = 2131296413;
        actionbar_button_width = 2131296415;
        actionbar_height = 2131296416;
        actionbar_title_name_text_size = 2131296417;
        // These three dmn_ values sit inside the literal dmn_pnl_ run 2131296332 to 2131296337 and
        // must stay distinct from 2131296334, 2131296335 and 2131296337 used there.
        dmn_pnl_chart_full_height = 2131296332;
        dmn_pnl_chart_sub_height = 2131296333;
        dmn_pnl_time_height = 2131296336;
        dmn_txt_textsize = 2131296346;
        // Pairs with toolbar_height_2 (2131296427): the two toolbar heights hold adjacent values.
        toolbar_height = 2131296426;
    }
}
