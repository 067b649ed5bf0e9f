/*
 * Lists named int constants for drawable images and backgrounds as static final fields, grouped
 * loosely by name prefix rather than by value.
 */
package com.drateto.appwidget;

/**
 * All fields are constant variables inlined at compile time into any class that reads them, so a
 * changed value reaches callers only once they are rebuilt.
 */
public final class DrawableRes {
    /**
     * Values in this first group skip numbers between entries, and two of the skipped ones are
     * used by appwidget_round_bg_bottom and appwidget_round_bg_top at the end of the class, so a
     * gap is not a free slot.
     */
    public static final int appwidget_button_bg=2130837640;
    public static final int appwidget_button_normal=2130837642;
    public static final int appwidget_button_pressed=2130837646;
    public static final int appwidget_new_bottombg=2130837649;
    public static final int appwidget_new_topbg=2130837650;
    public static final int appwidget_round_bg=2130837651;
    public static final int appwidget_round_bg_border=2130837652;
    public static final int appwidget_round_top_bg=2130837655;

    /**
     * The four arrow entries cover both directions in both green and red, one name per pair.
     */
    public static final int arraw_down_green_icon=2130837656;
    public static final int arraw_down_red_icon=2130837657;
    public static final int arraw_up_green_icon=2130837658;
    public static final int arraw_up_red_icon=2130837659;
    public static final int bg_listview_item=2130837776;
    public static final int box2x=2130837822;
    public static final int color_rect_bg=2130838354;
    /**
     * The color theme left and right entries each come as a base name plus _normal and _press
     * variants, and the new_color_theme set below repeats that pattern with its own values.
     */
    public static final int color_theme_left=2130838355;
    public static final int color_theme_left_normal=2130838356;
    public static final int color_theme_left_press=2130838357;
    public static final int color_theme_right=2130838358;
    public static final int color_theme_right_normal=2130838359;
    public static final int color_theme_right_press=2130838360;
    public static final int edge_group=2130838397;
    public static final int edge_index=2130838398;
    public static final int edge_news=2130838399;
    public static final int go_enter=2130838447;

    /**
     * The ic_edge entries run consecutively until the jump to ic_launcher, and the pin entry comes
     * as a normal and a pressed pair.
     */
    public static final int ic_edge_down=2130838528;
    public static final int ic_edge_flat_plate=2130838529;
    public static final int ic_edge_issue=2130838530;
    public static final int ic_edge_no=2130838531;
    public static final int ic_edge_pin_normal=2130838532;
    public static final int ic_edge_pin_pressed=2130838533;
    public static final int ic_edge_play=2130838534;
    public static final int ic_edge_stop=2130838535;
    public static final int ic_edge_up=2130838536;
    public static final int ic_edge_update=2130838537;
    public static final int ic_launcher=2130838546;
    public static final int icon=2130838589;
    public static final int img_voice_off=2130838759;
    public static final int img_voice_on=2130838760;
    public static final int listview_item_bg=2130838787;
    public static final int listview_item_new_bg=2130838788;
    public static final int listview_item_normal=2130838789;
    public static final int listview_item_pressed=2130838790;
    public static final int listview_round_bg_white=2130838791;
    public static final int micro=2130838837;
    public static final int new_color_theme_left=2130838892;
    public static final int new_color_theme_left_normal=2130838893;
    public static final int new_color_theme_left_press=2130838894;
    public static final int new_color_theme_right=2130838895;
    public static final int new_color_theme_right_normal=2130838896;
    public static final int new_color_theme_right_press=2130838897;
    /**
     * Border backgrounds: orange_border_bg and the three red entries are declared together, while
     * price_even_icon follows them in source but has a lower value than the red ones.
     */
    public static final int orange_border_bg=2130838921;
    public static final int red_border_bg=2130839019;
    public static final int red_left_border_bg=2130839020;
    public static final int red_right_border_bg=2130839021;
    public static final int price_even_icon=2130838984;
    public static final int topbar_background=2130839339;

    /**
     * Many widget_ entries come both with and without a 2x suffix, such as widget_refresh_n and
     * widget_refresh_n2x, and widget_dn_icon and widget_up_icon also have a 2xb form; the values
     * run consecutively from here to widgetsmall_4x1.
     */
    public static final int widget_add_2x=2130839408;
    public static final int widget_add_n=2130839409;
    public static final int widget_add_n2x=2130839410;
    public static final int widget_custom_progressbar_states=2130839411;
    public static final int widget_dn_icon=2130839412;
    public static final int widget_dn_icon2x=2130839413;
    public static final int widget_dn_icon2xb=2130839414;
    public static final int widget_edit_n=2130839415;
    public static final int widget_edit_n2x=2130839416;
    public static final int widget_list_more2x=2130839417;
    public static final int widget_main_voice2_n=2130839418;
    public static final int widget_main_voice_n=2130839419;
    public static final int widget_main_voice_p=2130839420;
    public static final int widget_menu_voice_n=2130839421;
    public static final int widget_menu_voice_n2x=2130839422;
    public static final int widget_menu_voice_p2x=2130839423;
    public static final int widget_refresh_2x=2130839424;
    public static final int widget_refresh_n=2130839425;
    public static final int widget_refresh_n2x=2130839426;
    /**
     * The widget_state_ and widget_status_ entries are distinct sets: state has error, pause,
     * reload and stop, while status has auto, err, pause, refresh and stop, each with a 2x form.
     */
    public static final int widget_state_error=2130839427;
    public static final int widget_state_pause=2130839428;
    public static final int widget_state_reload=2130839429;
    public static final int widget_state_stop=2130839430;
    public static final int widget_status_auto=2130839431;
    public static final int widget_status_auto2x=2130839432;
    public static final int widget_status_err=2130839433;
    public static final int widget_status_err2x=2130839434;
    public static final int widget_status_pause=2130839435;
    public static final int widget_status_pause2x=2130839436;
    public static final int widget_status_refresh=2130839437;
    public static final int widget_status_refresh2x=2130839438;
    public static final int widget_status_stop=2130839439;
    public static final int widget_status_stop2x=2130839440;
    public static final int widget_unch_icon=2130839441;
    public static final int widget_unch_icon2x=2130839442;
    public static final int widget_up_icon=2130839443;
    public static final int widget_up_icon2x=2130839444;
    public static final int widget_up_icon2xb=2130839445;

    public static final int widgetsmall_2x1=2130839446;
    public static final int widgetsmall_4x1=2130839447;

    /**
     * Declared last, yet their values fall between appwidget_round_bg_border and
     * appwidget_round_top_bg, filling the gap left in the first group.
     */
    public static final int appwidget_round_bg_bottom=2130837653;
    public static final int appwidget_round_bg_top=2130837654;
}
