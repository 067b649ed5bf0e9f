/*
 * Maps layout names to fixed int constants that other classes use in place of the numbers. Most
 * lines are in alphabetical name order, from appwidget_color_center_dialog to
 * widget_custom_progress_dialog, and their values rise with them in separate jumps. The last four
 * declarations break that order. These are compile-time constants and are inlined into the classes
 * that use them, so editing one means recompiling those classes.
 */
package com.drateto.appwidget;

public final class LayoutIds {
    
    /**
     * The thirteen appwidget_* entries hold consecutive values, 2130903168 through 2130903180, one
     * per line.
     */
    public static final int appwidget_color_center_dialog =2130903168;
    public static final int appwidget_color_dialog =2130903169;
    public static final int appwidget_config =2130903170;
    public static final int appwidget_config_for_fouronev2 =2130903171;
    public static final int appwidget_config_foronenew2 =2130903172;
    public static final int appwidget_config_v2 =2130903173;
    public static final int appwidget_data_dialog =2130903174;
    public static final int appwidget_data_dialog_listview =2130903175;
    public static final int appwidget_data_dialog_listview_newstock =2130903176;
    public static final int appwidget_data_dialog_listview_with_check =2130903177;
    public static final int appwidget_layout =2130903178;
    public static final int appwidget_setting_color_layout =2130903179;
    public static final int appwidget_setting_data_layout =2130903180;
    /**
     * The three edge_* layouts are also consecutive, 2130903246 to 2130903248.
     */
    public static final int edge_index_panel =2130903246;
    public static final int edge_news_panel =2130903247;
    public static final int edge_no_group_view =2130903248;
    public static final int listview_all_content =2130903668;
    public static final int main =2130903675;
    public static final int new_stkgroupfull_widget_layout_v2 =2130903758;
    public static final int smart_choose_stock_expandablelistview_header =2130903922;
    /**
     * From stkchart_sound_widget_layout to stksoundplay_widget_layout, eighteen entries run one
     * apart, 2130903961 to 2130903978.
     */
    public static final int stkchart_sound_widget_layout =2130903961;
    public static final int stkchart_widget_layout =2130903962;
    public static final int stkchart_widget_layout_htc_one_max =2130903963;
    public static final int stkchart_widget_layout_htc_one_max_newv2 =2130903964;
    public static final int stkgroup_mtk_widget_layout_v2 =2130903965;
    public static final int stkgroup_widget_layout =2130903966;
    public static final int stkgroup_widget_layout_htc_one_max =2130903967;
    public static final int stkgroupfll_widget_fivecolumn_layout =2130903968;
    public static final int stkgroupfull_mtk_widget_layout_htc_one_max_v2 =2130903969;
    public static final int stkgroupfull_mtk_widget_layout_v2 =2130903970;
    public static final int stkgroupfull_widget_layout =2130903971;
    public static final int stkgroupfull_widget_layout_htc_one_max =2130903972;
    public static final int stkgroupfull_widget_layout_htc_one_max_newv2 =2130903973;
    public static final int stkquote_widget__fivecolumn_layout =2130903974;
    public static final int stkquote_widget_layout =2130903975;
    public static final int stkquote_widget_layout_htc_one_max =2130903976;
    public static final int stkquote_widget_layout_new =2130903977;
    public static final int stksoundplay_widget_layout =2130903978;
    public static final int widget_custom_progress_dialog =2130904079;
    /**
     * These four are appended out of order. By value, listview_more_bar (2130903672) falls between
     * listview_all_content and main. The two listview_item layouts (2130903959, 2130903960) sit
     * just before stkchart_sound_widget_layout, and bg_listview_item (2130903183) follows
     * appwidget_setting_data_layout.
     */
    public static final int listview_more_bar =2130903672;
    public static final int stk_mtk_widget_listview_item =2130903959;
    public static final int stk_widget_listview_item =2130903960;
    public static final int bg_listview_item =2130903183;
}
