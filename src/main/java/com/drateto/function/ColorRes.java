/*
 * Maps names that describe colours to fixed int keys, one public static final literal per name,
 * with no methods or shared state. Callers read a field by name and pass its number on. Since the
 * values are compile-time constants, javac inlines them, so a changed value takes effect in a
 * caller only once that caller is recompiled.
 */
package com.drateto.function;

/**
 * Values do not follow declaration order. A lower run starts at 2131623936 and a higher one at
 * 2131624190, and fields from the two are interleaved, so a key must always be read by its field
 * name and never computed from a neighbour.
 */
public final class ColorRes {
    /**
     * The two upper-case names come before every lower-case one and hold consecutive values,
     * DIALOG_DIVIDER_COLOR 2131623937 and DIALOG_HEADER_BG_COLOR 2131623938.
     */
    public static final int DIALOG_DIVIDER_COLOR = 2131623937;
    public static final int DIALOG_HEADER_BG_COLOR = 2131623938;
    /**
     * Most abc_ fields down to abc_tint_switch_track take values from the higher run, 2131624190
     * upward. The exceptions are abc_input_method_navigation_guard and the three
     * abc_search_url_text_ state names, which sit in the lower run from 2131623944 to 2131623947.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624190;
    public static final int abc_background_cache_hint_selector_material_light = 2131624191;
    public static final int abc_btn_colored_borderless_text_material = 2131624192;
    public static final int abc_btn_colored_text_material = 2131624193;
    public static final int abc_color_highlight_material = 2131624194;
    public static final int abc_hint_foreground_material_dark = 2131624195;
    public static final int abc_hint_foreground_material_light = 2131624196;
    public static final int abc_input_method_navigation_guard = 2131623944;
    public static final int abc_primary_text_disable_only_material_dark = 2131624197;
    public static final int abc_primary_text_disable_only_material_light = 2131624198;
    public static final int abc_primary_text_material_dark = 2131624199;
    public static final int abc_primary_text_material_light = 2131624200;
    /**
     * abc_search_url_text itself is 2131624201 in the higher run, while its _normal, _pressed and
     * _selected variants are 2131623945 to 2131623947, so the base name and its variants are
     * unrelated numbers.
     */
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
    /**
     * abc_tint_switch_track is 2131624210 after abc_tint_spinner at 2131624208, so no field in
     * this class takes 2131624209, and the next field drops back to 2131623948.
     */
    public static final int abc_tint_switch_track = 2131624210;
    /**
     * Many names come in _dark and _light pairs with consecutive values, such as
     * accent_material_dark 2131623948 and accent_material_light 2131623949; nothing here maps one
     * to the other, so theme-dependent code has to name the right field itself.
     */
    public static final int accent_material_dark = 2131623948;
    public static final int accent_material_light = 2131623949;
    public static final int actionbar_normal_v2_bg = 2131623950;
    /**
     * The appwidget_ keys run without a gap from 2131623952 to 2131623963; actionbar_normal_v2_bg
     * at 2131623950 comes just before them, and no field here holds 2131623951.
     */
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
    public static final int bg_chart_frame2 = 2131623971;
    public static final int bg_chart_value_scale = 2131623972;
    public static final int black = 2131623973;
    public static final int black_light = 2131623974;
    public static final int blue = 2131623975;
    public static final int blue_dark = 2131623976;
    public static final int blue_light = 2131623977;
    public static final int bright_foreground_disabled_material_dark = 2131623978;
    public static final int bright_foreground_disabled_material_light = 2131623979;
    public static final int bright_foreground_inverse_material_dark = 2131623980;
    public static final int bright_foreground_inverse_material_light = 2131623981;
    public static final int bright_foreground_material_dark = 2131623982;
    public static final int bright_foreground_material_light = 2131623983;
    /**
     * btn_common_text, 2131624211, is in the higher run, although its neighbours
     * bright_foreground_material_light at 2131623983 and btn_red_disabled_stage3 at 2131623985 are
     * in the lower one, so a field's place in the list says nothing about its value.
     */
    public static final int btn_common_text = 2131624211;
    public static final int btn_red_disabled_stage3 = 2131623985;
    public static final int btn_red_normal_stage3 = 2131623986;
    public static final int btn_red_pressed_stage3 = 2131623987;
    public static final int button_layout_color = 2131623988;
    public static final int button_layout_new_color = 2131623989;
    public static final int button_material_dark = 2131623990;
    public static final int button_material_light = 2131623991;
    public static final int button_new_cancek_color = 2131623992;
    public static final int button_new_color = 2131623993;
    public static final int button_new_unpress_color = 2131623994;
    public static final int category_subscribe_text = 2131623995;
    public static final int cht_tab_intent_indicator_text = 2131624212;
    public static final int color_menu_scrollview_text = 2131624213;
    /**
     * The common_google_signin_btn_text_dark and _light bases are 2131624214 and 2131624215 in the
     * higher run. Each has _default, _disabled, _focused and _pressed variants as four consecutive
     * lower values, 2131623996 to 2131623999 for dark and 2131624000 to 2131624003 for light.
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
    /**
     * common_google_signin_btn_tint continues the higher run at 2131624216, and cyan returns to
     * the lower run at 2131624004.
     */
    public static final int common_google_signin_btn_tint = 2131624216;
    public static final int cyan = 2131624004;
    public static final int deep_gray = 2131624006;
    public static final int default_text = 2131624007;
    public static final int default_text_night = 2131624008;
    public static final int design_bottom_navigation_shadow_color = 2131624009;
    /**
     * design_error at 2131624217 sits between design_bottom_navigation_shadow_color at 2131624009
     * and the design_fab_ block, which still continues from 2131624010 to 2131624016 as if
     * uninterrupted.
     */
    public static final int design_error = 2131624217;
    public static final int design_fab_shadow_end_color = 2131624010;
    public static final int design_fab_shadow_mid_color = 2131624011;
    public static final int design_fab_shadow_start_color = 2131624012;
    public static final int design_fab_stroke_end_inner_color = 2131624013;
    public static final int design_fab_stroke_end_outer_color = 2131624014;
    public static final int design_fab_stroke_top_inner_color = 2131624015;
    public static final int design_fab_stroke_top_outer_color = 2131624016;
    public static final int design_snackbar_background_color = 2131624017;
    /**
     * design_tint_password_toggle takes 2131624218, and the dim_ block then resumes at 2131624020,
     * two above design_snackbar_background_color at 2131624017.
     */
    public static final int design_tint_password_toggle = 2131624218;
    public static final int dim_foreground_disabled_material_dark = 2131624020;
    public static final int dim_foreground_disabled_material_light = 2131624021;
    public static final int dim_foreground_material_dark = 2131624022;
    public static final int dim_foreground_material_light = 2131624023;
    public static final int divider_line = 2131624024;
    public static final int drawer_item_bg = 2131624025;
    public static final int drawer_line_color = 2131624026;
    /**
     * edge_color_1 is 2131624028, two above drawer_line_color at 2131624026.
     */
    public static final int edge_color_1 = 2131624028;
    public static final int finance_v3_simple_row_even_bg_color = 2131624029;
    public static final int finance_v3_simple_row_odd_bg_color = 2131624030;
    public static final int finance_v3_simple_title_text_color = 2131624031;
    public static final int foreground_material_dark = 2131624033;
    public static final int foreground_material_light = 2131624034;
    public static final int gray = 2131624037;
    public static final int gray_dark = 2131624038;
    public static final int gray_light = 2131624039;
    /**
     * green, and red further down, each have a base, _dark, _light and _limit field in that order
     * with consecutive values: green runs 2131624040 to 2131624043 and red 2131624108 to
     * 2131624111.
     */
    public static final int green = 2131624040;
    public static final int green_dark = 2131624041;
    public static final int green_light = 2131624042;
    public static final int green_limit = 2131624043;
    public static final int guba_pop_background = 2131624044;
    public static final int highlighted_text_material_dark = 2131624045;
    public static final int highlighted_text_material_light = 2131624046;
    public static final int left_bg_color = 2131624047;
    public static final int left_function_title_bg_color = 2131624048;
    public static final int listview_background = 2131624049;
    public static final int listview_divider = 2131624050;
    public static final int listview_highlight = 2131624051;
    public static final int listview_round_background = 2131624052;
    public static final int listview_round_border = 2131624053;
    public static final int listview_round_divider = 2131624054;
    public static final int listview_round_new_background = 2131624055;
    /**
     * The material_grey_ fields sort as text, so material_grey_50 at 2131624064 comes after
     * material_grey_300 at 2131624063 and before material_grey_600 at 2131624065; the number
     * inside a name does not order the values.
     */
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
    /**
     * The drateto_dialog_ block runs from 2131624069 to 2131624074 and continues straight on from
     * material_grey_900 at 2131624068, regardless of where its names would fall alphabetically.
     */
    public static final int drateto_dialog_disabled_edge = 2131624069;
    public static final int drateto_dialog_edge = 2131624070;
    public static final int drateto_dialog_info = 2131624071;
    public static final int drateto_dialog_info_disabled = 2131624072;
    public static final int drateto_dialog_pressed = 2131624073;
    public static final int drateto_dialog_pressed_edge = 2131624074;
    public static final int news_content_color = 2131624075;
    public static final int news_date_color = 2131624076;
    public static final int news_details_content_color = 2131624077;
    public static final int news_details_line_color = 2131624078;
    public static final int news_details_title_color = 2131624079;
    /**
     * notification_action_color_filter holds 2131623936, the lowest value in the class, even
     * though it is declared near the middle.
     */
    public static final int notification_action_color_filter = 2131623936;
    public static final int notification_icon_bg_color = 2131624080;
    public static final int notification_material_background_media_default_color = 2131624081;
    /**
     * pressed is 2131624091, ten above notification_material_background_media_default_color at
     * 2131624081.
     */
    public static final int pressed = 2131624091;
    public static final int primary_dark_material_dark = 2131624092;
    public static final int primary_dark_material_light = 2131624093;
    public static final int primary_material_dark = 2131624094;
    public static final int primary_material_light = 2131624095;
    public static final int primary_text_default_material_dark = 2131624096;
    public static final int primary_text_default_material_light = 2131624097;
    public static final int primary_text_disabled_material_dark = 2131624098;
    public static final int primary_text_disabled_material_light = 2131624099;
    public static final int punish_state_bg_delay_close = 2131624100;
    public static final int punish_state_bg_stop_transaction = 2131624101;
    public static final int radiobutton_color_search_focused = 2131624102;
    public static final int radiobutton_color_search_unfocused = 2131624103;
    public static final int radiobutton_color_theme_bg_normal = 2131624104;
    public static final int radiobutton_color_theme_bg_press = 2131624105;
    public static final int radiobutton_color_theme_black_text = 2131624106;
    public static final int radiobutton_color_theme_white_text = 2131624107;
    public static final int red = 2131624108;
    public static final int red_dark = 2131624109;
    public static final int red_light = 2131624110;
    public static final int red_limit = 2131624111;
    public static final int ripple_material_dark = 2131624112;
    public static final int ripple_material_light = 2131624113;
    public static final int royal_blue = 2131624114;
    public static final int secondary_text_default_material_dark = 2131624115;
    public static final int secondary_text_default_material_light = 2131624116;
    public static final int secondary_text_disabled_material_dark = 2131624117;
    public static final int secondary_text_disabled_material_light = 2131624118;
    /**
     * selected_font_color is 2131624123, five above secondary_text_disabled_material_light at
     * 2131624118.
     */
    public static final int selected_font_color = 2131624123;
    public static final int stock_detail_layout_edit_font_background_color = 2131624124;
    public static final int stock_detail_layout_edit_font_cyan_color = 2131624125;
    public static final int stock_detail_layout_edit_font_orange_color = 2131624126;
    public static final int stock_detail_layout_edit_main_backqround_color = 2131624127;
    public static final int stock_detail_layout_edit_region_1_2_item_text_color = 2131624128;
    public static final int stock_detail_layout_edit_region_3_4_item_text_color = 2131624129;
    public static final int stock_detail_layout_edit_region_item_backqround_color = 2131624130;
    public static final int stock_detail_layout_edit_region_item_layout_backqround_color = 2131624131;
    public static final int stock_detail_layout_edit_title_backqround_color = 2131624132;
    public static final int stock_detail_layout_edit_title_text_color = 2131624133;
    public static final int stock_detail_v3_bg_color = 2131624134;
    public static final int stock_detail_v3_bottom_bg_color = 2131624135;
    public static final int stock_detail_v3_tab_bg_color = 2131624136;
    public static final int subscribe_activity_bg = 2131624137;
    public static final int subscribe_bg = 2131624138;
    public static final int subscribe_item_disabled_bg = 2131624139;
    public static final int subscribe_item_disabled_stroke = 2131624140;
    public static final int subscribe_item_drag_bg = 2131624141;
    public static final int subscribe_item_drag_stroke = 2131624142;
    public static final int subscribe_item_normal_bg = 2131624143;
    public static final int subscribe_item_normal_stroke = 2131624144;
    /**
     * The subscribe_item_ _bg and _stroke pairs take consecutive values from 2131624139 to
     * 2131624148, followed by _night and text variants; subscribe_item_text_color alone is in the
     * higher run at 2131624219.
     */
    public static final int subscribe_item_pressed_bg = 2131624145;
    public static final int subscribe_item_pressed_stroke = 2131624146;
    public static final int subscribe_item_selected_bg = 2131624147;
    public static final int subscribe_item_selected_stroke = 2131624148;
    public static final int subscribe_item_selected_stroke_night = 2131624149;
    public static final int subscribe_item_text_color = 2131624219;
    public static final int subscribe_item_text_color_normal = 2131624150;
    public static final int subscribe_item_text_color_normal_night = 2131624151;
    public static final int subscribe_item_text_color_pressed = 2131624152;
    public static final int subscribe_item_text_color_pressed_night = 2131624153;
    public static final int subscribe_seperate_line = 2131624154;
    public static final int subscribe_tip_text = 2131624155;
    public static final int switch_thumb_disabled_material_dark = 2131624156;
    public static final int switch_thumb_disabled_material_light = 2131624157;
    /**
     * switch_thumb_material_dark and _light are 2131624220 and 2131624221, between the disabled
     * pair at 2131624156 and 2131624157 and the normal pair at 2131624158 and 2131624159.
     */
    public static final int switch_thumb_material_dark = 2131624220;
    public static final int switch_thumb_material_light = 2131624221;
    public static final int switch_thumb_normal_material_dark = 2131624158;
    public static final int switch_thumb_normal_material_light = 2131624159;
    public static final int system_setting_custom_new_version_text_color = 2131624160;
    public static final int system_setting_divide_line = 2131624161;
    /**
     * title_menu_click is 2131624222, the highest value in the class, and title_text_color right
     * after it drops back to 2131624165.
     */
    public static final int title_menu_click = 2131624222;
    public static final int title_text_color = 2131624165;
    /**
     * translucent and transparent are separate keys, 2131624166 and 2131624167, and a caller gets
     * one or the other only by naming it.
     */
    public static final int translucent = 2131624166;
    public static final int transparent = 2131624167;
    public static final int tvgray = 2131624169;
    public static final int version_color = 2131624170;
    public static final int warrant_table_panel_background = 2131624178;
    /**
     * white is 2131624185, seven above warrant_table_panel_background. The class ends with yellow,
     * yellow_dark and yellow_light at 2131624187 to 2131624189, just below the first higher-run
     * value, 2131624190.
     */
    public static final int white = 2131624185;
    public static final int white_dark = 2131624186;
    public static final int yellow = 2131624187;
    public static final int yellow_dark = 2131624188;
    public static final int yellow_light = 2131624189;
}
