/*
 * Holds a flat table of named int constants that other code reads by field name; there are no
 * methods and no instance state. Most fields get their value in their declaration, which makes
 * them compile-time constants that javac copies into every class that reads them. A smaller set is
 * declared blank and filled in exactly once by the static block at the end, so reading one of
 * those triggers this class's initialization on first access. Editing an inline literal therefore
 * only reaches callers after they are recompiled, while editing a static-block value only needs
 * this class rebuilt.
 */
package com.drateto.widget;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers use it as
 * DiagramResources.NAME and never need an instance.
 */
public final class DiagramResources {
    /**
     * Blank final with no value here; the static block assigns it 2131296496. Because it is not a
     * constant expression, it cannot serve as a switch case label, and callers read it at run time
     * instead of inlining it.
     */
    public static final int PANEL_VOL_TICK_TEXT_GAP_WIDTH;
    /**
     * Blank final set to 2131296497 in the static block, one more than
     * PANEL_VOL_TICK_TEXT_GAP_WIDTH, so the three PANEL_VOL_TICK_TEXT_* values are the consecutive
     * ints 2131296496 to 2131296498.
     */
    public static final int PANEL_VOL_TICK_TEXT_SIZE;
    /**
     * Unlike the two fields above it, this one has an inline value, so it is a compile-time
     * constant and may be used as a case label even though its two neighbours may not.
     */
    public static final int PANEL_VOL_TICK_TEXT_WIDTH = 2131296498;
    /**
     * The values sit close to Integer.MAX_VALUE (2147483647). The largest here, 2131296641, leaves
     * a margin of only 16187006, so adding a bigger offset to any of them wraps to a negative int.
     */
    public static final int abc_action_bar_content_inset_material = 2131296407;
    public static final int abc_action_bar_content_inset_with_nav = 2131296408;
    /**
     * Declaration order does not follow numeric order: this value, 2131296257, is lower than the
     * 2131296407 declared just above. Anything that needs the constants sorted must sort by value,
     * not by field position.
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
     * 2131296256 is the smallest value in the class. The run 2131296256 to 2131296260 is spread
     * over five fields declared far apart: this one, abc_action_bar_default_height_material,
     * abc_action_bar_progress_bar_size and the two toolbar text sizes.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296511;
    public static final int abc_button_inset_vertical_material = 2131296512;
    public static final int abc_button_padding_horizontal_material = 2131296513;
    public static final int abc_button_padding_vertical_material = 2131296514;
    public static final int abc_cascading_menus_min_smallest_width = 2131296515;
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
    public static final int actionbar_button_long_height = 2131296412;
    /**
     * Blank final, assigned 2131296414 in the static block. Like the other actionbar_*_text_size
     * fields that lack an inline value, it is read at run time, whereas
     * actionbar_tab_name_text_size below is inlined.
     */
    public static final int actionbar_button_name_text_size;
    public static final int actionbar_height = 2131296416;
    public static final int actionbar_stock_name_text_size;
    public static final int actionbar_stock_sub_name_text_size;
    public static final int actionbar_tab_name_text_size = 2131296562;
    public static final int actionbar_title_name_text_size;
    /**
     * cell_tool_bar_line and cell_tool_bar_padding are blank finals that the static block sets,
     * through resourceInt, to the consecutive values 2131296567 and 2131296568.
     */
    public static final int cell_tool_bar_line;
    public static final int cell_tool_bar_padding;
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
    /**
     * Blank final set by the last assignment in the static block to 2131296601. That falls between
     * design_tab_text_size_2line (2131296600) and disabled_alpha_material_dark (2131296602), which
     * are both inline.
     */
    public static final int diagram_nc_time_text_range;
    public static final int disabled_alpha_material_dark = 2131296602;
    public static final int disabled_alpha_material_light = 2131296603;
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
     * 2131296483 is lower than the notification values declared before it, another case where a
     * field's position in the list says nothing about its value.
     */
    public static final int system_info_content_font_size = 2131296483;

    static {
        // Scratch local reused for five of the assignments. Each field takes whatever resourceInt
        // holds at that moment, so every write to resourceInt must stay directly ahead of the
        // field that reads it; otherwise that field silently gets the previous value.
        int resourceInt;

        // Java requires each blank static final to be definitely assigned exactly once in this
        // block. Dropping one of these lines or assigning a field twice is a compile error, not a
        // run-time default of 0.
        actionbar_title_name_text_size = 2131296417;
        actionbar_button_name_text_size = 2131296414;

        // The stock name and stock sub name fields get the consecutive values 2131296457 and
        // 2131296458.
        actionbar_stock_name_text_size = 2131296457;
        actionbar_stock_sub_name_text_size = 2131296458;

        resourceInt = 2131296567;
        cell_tool_bar_line = resourceInt;

        resourceInt = 2131296568;
        cell_tool_bar_padding = resourceInt;

        // Together with PANEL_VOL_TICK_TEXT_WIDTH (2131296498, inline above), these two
        // assignments complete a run of three consecutive ints that is split between inline and
        // static-block initialization.
        resourceInt = 2131296496;
        PANEL_VOL_TICK_TEXT_GAP_WIDTH = resourceInt;

        resourceInt = 2131296497;
        PANEL_VOL_TICK_TEXT_SIZE = resourceInt;

        // Last write to resourceInt. Nothing reads the local after this assignment, so its
        // leftover value has no further effect.
        resourceInt = 2131296601;
        diagram_nc_time_text_range = resourceInt;
    }

}
