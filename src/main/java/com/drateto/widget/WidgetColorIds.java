/*
 * Holds named int constants whose names describe colors and color states, read by field name from
 * other code; the class has no methods and no instance state. Every field except
 * DIALOG_DIVIDER_COLOR is initialized in its declaration, so it is a compile-time constant that
 * javac copies into each class that reads it. DIALOG_DIVIDER_COLOR is a blank final filled in by
 * the static block, so reading it triggers initialization of this class. An edited inline value
 * only reaches callers after they are recompiled.
 */
package com.drateto.widget;

/**
 * Final and all-static, so it is used only through its fields, for example WidgetColorIds.black;
 * there is nothing to construct or configure.
 */
public final class WidgetColorIds {
    /**
     * The only blank final in this class, assigned 2131623937 in the static block. Because it is
     * not a constant expression, it cannot be a switch case label, unlike DIALOG_HEADER_BG_COLOR
     * just below.
     */
    public static final int DIALOG_DIVIDER_COLOR;
    /**
     * 2131623938 is one above DIALOG_DIVIDER_COLOR, and notification_action_color_filter holds
     * 2131623936, so these three form a consecutive run even though they are declared far apart.
     */
    public static final int DIALOG_HEADER_BG_COLOR = 2131623938;
    /**
     * Values run up to 2131624221 (switch_thumb_material_light), which is 15859426 below
     * Integer.MAX_VALUE. Adding a larger offset to any of these constants overflows to a negative
     * int.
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
    public static final int abc_search_url_text = 2131624201;
    /**
     * Numeric order does not follow name order here. abc_search_url_text holds 2131624201, while
     * the three abc_search_url_text_* variants use the much lower 2131623945 to 2131623947.
     */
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
     * No field in this class holds 2131624209, the value between abc_tint_spinner and
     * abc_tint_switch_track. Code must not treat the values as a gap-free range it can iterate
     * over.
     */
    public static final int abc_tint_switch_track = 2131624210;
    public static final int accent_material_dark = 2131623948;
    public static final int accent_material_light = 2131623949;
    public static final int background_floating_material_dark = 2131623964;
    public static final int background_floating_material_light = 2131623965;
    public static final int background_material_dark = 2131623966;
    public static final int background_material_light = 2131623967;
    public static final int background_tab_pressed = 2131623968;
    /**
     * Plain color names such as black, white, gray and cyan are constants separate from the
     * material_* palette entries, and nothing in this class links one group to the other.
     */
    public static final int black = 2131623973;
    public static final int bright_foreground_disabled_material_dark = 2131623978;
    public static final int bright_foreground_disabled_material_light = 2131623979;
    public static final int bright_foreground_inverse_material_dark = 2131623980;
    public static final int bright_foreground_inverse_material_light = 2131623981;
    public static final int bright_foreground_material_dark = 2131623982;
    public static final int bright_foreground_material_light = 2131623983;
    public static final int btn_common_text = 2131624211;
    public static final int button_material_dark = 2131623990;
    public static final int button_material_light = 2131623991;
    public static final int category_subscribe_text = 2131623995;
    public static final int cyan = 2131624004;
    public static final int default_text = 2131624007;
    /**
     * Kept as its own constant next to default_text. The class has no logic to choose between a
     * name and its _night counterpart, so whoever reads these fields decides which one to use.
     */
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
    public static final int foreground_material_dark = 2131624033;
    public static final int foreground_material_light = 2131624034;
    public static final int gray = 2131624037;
    public static final int gray_dark = 2131624038;
    public static final int green_dark = 2131624041;
    /**
     * green_dark and green_limit pair by name with red_dark and red_limit further down, but their
     * values are independent literals and nothing keeps the pairs in step.
     */
    public static final int green_limit = 2131624043;
    public static final int guba_pop_background = 2131624044;
    public static final int highlighted_text_material_dark = 2131624045;
    public static final int highlighted_text_material_light = 2131624046;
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
    public static final int notification_action_color_filter = 2131623936;
    public static final int notification_icon_bg_color = 2131624080;
    public static final int notification_material_background_media_default_color = 2131624081;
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
    public static final int red_dark = 2131624109;
    public static final int red_limit = 2131624111;
    public static final int ripple_material_dark = 2131624112;
    public static final int ripple_material_light = 2131624113;
    public static final int secondary_text_default_material_dark = 2131624115;
    public static final int secondary_text_default_material_light = 2131624116;
    public static final int secondary_text_disabled_material_dark = 2131624117;
    public static final int secondary_text_disabled_material_light = 2131624118;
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
    /**
     * Among the subscribe_item_*_stroke fields, only the selected stroke has a _night counterpart.
     * The disabled, drag, normal and pressed strokes each have a single value.
     */
    public static final int subscribe_item_selected_stroke_night = 2131624149;
    /**
     * subscribe_item_text_color (2131624219) sits numerically apart from the normal and pressed
     * text colors and their _night variants, which run from 2131624150 to 2131624153.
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
    public static final int title_text_color = 2131624165;
    public static final int warrant_table_panel_background = 2131624178;
    public static final int white = 2131624185;

    static {
        // Java requires this single blank final to be assigned exactly once before class
        // initialization finishes. Removing the line is a compile error rather than a silent 0.
        DIALOG_DIVIDER_COLOR = 2131623937;
    }
}
