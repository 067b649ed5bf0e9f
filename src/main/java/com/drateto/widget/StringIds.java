/*
 * Each constant is an int literal that must equal the ID the resource build gives the string of
 * the same name. Being compile-time constants, they are copied into the classes that read them, so
 * a changed value reaches those classes only after they are recompiled. The declaration order has
 * no effect.
 */
package com.drateto.widget;

/**
 *  字串資源 ID
 */
public final class StringIds{
    /**
     * The values climb by one from 0x7f080000 to 0x7f080012 as the names go in sorted order.
     */
    public static final int abc_action_bar_home_description = 0x7f080000;
    public static final int abc_action_bar_home_description_format = 0x7f080001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;
    public static final int abc_action_bar_up_description = 0x7f080003;
    public static final int abc_action_menu_overflow_description = 0x7f080004;
    public static final int abc_action_mode_done = 0x7f080005;
    public static final int abc_activity_chooser_view_see_all = 0x7f080006;
    public static final int abc_activitychooserview_choose_application = 0x7f080007;
    public static final int abc_capital_off = 0x7f080008;
    public static final int abc_capital_on = 0x7f080009;
    public static final int abc_search_hint = 0x7f08000a;
    public static final int abc_searchview_description_clear = 0x7f08000b;
    public static final int abc_searchview_description_query = 0x7f08000c;
    public static final int abc_searchview_description_search = 0x7f08000d;
    public static final int abc_searchview_description_submit = 0x7f08000e;
    public static final int abc_searchview_description_voice = 0x7f08000f;
    public static final int abc_shareactionprovider_share_with = 0x7f080010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f080011;
    public static final int abc_toolbar_collapse_description = 0x7f080012;
    /**
     * The twelve font family IDs run without a break from 0x7f080044 to 0x7f08004f in name order.
     */
    public static final int abc_font_family_body_1_material = 0x7f080044;
    public static final int abc_font_family_body_2_material = 0x7f080045;
    public static final int abc_font_family_button_material = 0x7f080046;
    public static final int abc_font_family_caption_material = 0x7f080047;
    public static final int abc_font_family_display_1_material = 0x7f080048;
    public static final int abc_font_family_display_2_material = 0x7f080049;
    public static final int abc_font_family_display_3_material = 0x7f08004a;
    public static final int abc_font_family_display_4_material = 0x7f08004b;
    public static final int abc_font_family_headline_material = 0x7f08004c;
    public static final int abc_font_family_menu_material = 0x7f08004d;
    public static final int abc_font_family_subhead_material = 0x7f08004e;
    public static final int abc_font_family_title_material = 0x7f08004f;
    /**
     * search_menu_title and status_bar_notification_info_overflow are adjacent, at 0x7f08002d and
     * 0x7f08002e.
     */
    public static final int search_menu_title = 0x7f08002d;
    public static final int status_bar_notification_info_overflow = 0x7f08002e;
    public static final int hello = 0x7f080136;
    public static final int appbar_scrolling_view_behavior = 0x7f08005f;
    public static final int bottom_sheet_behavior = 0x7f080096;
    public static final int character_counter_pattern = 0x7f0800a5;
    /**
     * password_toggle_content_description and the path_password IDs run consecutively from
     * 0x7f080189 to 0x7f08018d.
     */
    public static final int password_toggle_content_description = 0x7f080189;
    public static final int path_password_eye = 0x7f08018a;
    public static final int path_password_eye_mask_strike_through = 0x7f08018b;
    public static final int path_password_eye_mask_visible = 0x7f08018c;
    public static final int path_password_strike_through = 0x7f08018d;
    public static final int app_name = 0x7f08005a;

    /**
     * Circle, at 0x7f080033, is lower than Phone_Style even though it is declared second.
     */
    public static final int Phone_Style = 0x7f08003c;
    public static final int Circle = 0x7f080033;
    
    /**
     * TriangleUp is declared before TriangleDown, but its value is one higher.
     */
    public static final int TriangleUp = 0x7f080042;
    public static final int TriangleDown = 0x7f080041;
    
    /**
     * refreshing and release_to_refresh are consecutive, and pull_to_refresh sits two below
     * refreshing.
     */
    public static final int pull_to_refresh = 0x7f080197;
    public static final int refreshing = 0x7f080199;
    public static final int release_to_refresh = 0x7f08019a;
    
    /**
     * These five run consecutively from 0x7f080257, and xlistview_header_last_time continues the
     * run at 0x7f08025c.
     */
    public static final int xlistview_footer_hint_normal = 0x7f080257;
    public static final int xlistview_footer_hint_ready = 0x7f080258;
    public static final int xlistview_header_hint_loading = 0x7f080259;
    public static final int xlistview_header_hint_normal = 0x7f08025a;
    public static final int xlistview_header_hint_ready = 0x7f08025b;

    public static final int so_name = 0x7f0801aa;
    public static final int time_error = 0x7f0801d8;
    public static final int isOnline = 0x7f08013d;
    public static final int not_updated_yet = 0x7f080154;
    /**
     * updated_at, at 0x7f0801eb, sits one below updated_just_now, the opposite of their
     * declaration order.
     */
    public static final int updated_just_now = 0x7f0801ec;
    public static final int updated_at = 0x7f0801eb;
    public static final int switching_notice = 0x7f0801ba;
    
    /**
     * widget_cancel, at 0x7f080255, is one below widget_ok, and the pair sits just under the
     * xlistview run.
     */
    public static final int widget_ok = 0x7f080256;
    public static final int widget_cancel = 0x7f080255;
    public static final int xlistview_header_last_time = 0x7f08025c;
    
}
