/*
 * Gathers named int constants for sizes, widths, heights, margins and text sizes as static final
 * fields, with a second set of names carrying an htc_one_max suffix; a caller picks a base name or
 * its suffixed twin by name alone, and nothing here chooses for it.
 */
package com.drateto.appwidget;

/**
 * These fields are constant variables, so they can serve as case labels in a switch and are
 * inlined into every class that reads them; edits here take effect elsewhere only after those
 * classes are rebuilt.
 */
public final class DimenRes {
    /**
     * In the base block the values rise by exactly one per line from this entry to
     * appwidget_two_cell_width, 41 entries in all, ordered alphabetically by name.
     */
    public static final int appwidget_background_image_height=2131296261;
    public static final int appwidget_chart_one_cell_height=2131296262;
    public static final int appwidget_chart_two_cell_width=2131296263;
    public static final int appwidget_dialog_item_min_height=2131296264;
    public static final int appwidget_dialog_item_text_size=2131296265;
    /**
     * The one, two and four cell groups each come as height, minheight, minwidth and width, while
     * three cell has only a height here and sound four cell only a width.
     */
    public static final int appwidget_four_cell_height=2131296266;
    public static final int appwidget_four_cell_minheight=2131296267;
    public static final int appwidget_four_cell_minwidth=2131296268;
    public static final int appwidget_four_cell_width=2131296269;
    public static final int appwidget_group_app_name_text_size=2131296270;
    public static final int appwidget_group_help_item_height=2131296271;
    public static final int appwidget_group_help_item_text_size=2131296272;
    public static final int appwidget_group_index_item_height=2131296273;
    public static final int appwidget_group_index_name_text_size=2131296274;
    public static final int appwidget_group_index_quote_height=2131296275;
    public static final int appwidget_group_index_quote_text_size=2131296276;
    public static final int appwidget_group_stk_item_height=2131296277;
    public static final int appwidget_group_stk_item_name_text_size=2131296278;
    public static final int appwidget_group_stk_item_price_change_text_size=2131296279;
    public static final int appwidget_group_stk_item_price_text_size=2131296280;
    public static final int appwidget_one_cell_height=2131296281;
    public static final int appwidget_one_cell_minheight=2131296282;
    public static final int appwidget_one_cell_minwidth=2131296283;
    public static final int appwidget_one_cell_width=2131296284;
    public static final int appwidget_setting_item_text_size=2131296285;
    public static final int appwidget_setting_margin_size=2131296286;
    public static final int appwidget_setting_title_small_text_size=2131296287;
    public static final int appwidget_setting_title_text_size=2131296288;
    /**
     * No htc_one_max counterpart exists for this entry or for appwidget_three_cell_height, so any
     * lookup that swaps in the suffixed set finds no match for these two.
     */
    public static final int appwidget_sound_four_cell_width=2131296289;
    public static final int appwidget_stk_item_height=2131296290;
    public static final int appwidget_stk_item_margin_size=2131296291;
    public static final int appwidget_stk_item_name_text_size=2131296292;
    public static final int appwidget_stk_item_price_change_text_size=2131296293;
    public static final int appwidget_stk_item_price_text_size=2131296294;
    public static final int appwidget_stk_item_time_text_size=2131296295;
    public static final int appwidget_stk_item_updatetime_text_size=2131296296;
    public static final int appwidget_three_cell_height=2131296297;
    public static final int appwidget_two_cell_height=2131296298;
    public static final int appwidget_two_cell_minheight=2131296299;
    public static final int appwidget_two_cell_minwidth=2131296300;
    public static final int appwidget_two_cell_width=2131296301;

    /*
     * HTC One Max
     */
    public static final int appwidget_background_image_height_htc_one_max=2131296367;
    /**
     * In the suffixed block each name repeats a base name with _htc_one_max appended, and the
     * values continue consecutively through appwidget_two_cell_width_htc_one_max.
     */
    public static final int appwidget_chart_one_cell_height_htc_one_max=2131296368;
    public static final int appwidget_chart_two_cell_width_htc_one_max=2131296369;
    public static final int appwidget_dialog_item_min_height_htc_one_max=2131296370;
    public static final int appwidget_dialog_item_text_size_htc_one_max=2131296371;
    public static final int appwidget_four_cell_height_htc_one_max=2131296372;
    public static final int appwidget_four_cell_minheight_htc_one_max=2131296373;
    public static final int appwidget_four_cell_minwidth_htc_one_max=2131296374;
    public static final int appwidget_four_cell_width_htc_one_max=2131296375;
    public static final int appwidget_group_app_name_text_size_htc_one_max=2131296376;
    public static final int appwidget_group_help_item_height_htc_one_max=2131296377;
    public static final int appwidget_group_help_item_text_size_htc_one_max=2131296378;
    public static final int appwidget_group_index_item_height_htc_one_max=2131296379;
    public static final int appwidget_group_index_name_text_size_htc_one_max=2131296380;
    public static final int appwidget_group_index_quote_height_htc_one_max=2131296381;
    public static final int appwidget_group_index_quote_text_size_htc_one_max=2131296382;
    public static final int appwidget_group_stk_item_height_htc_one_max=2131296383;
    public static final int appwidget_group_stk_item_name_text_size_htc_one_max=2131296384;
    public static final int appwidget_group_stk_item_price_change_text_size_htc_one_max=2131296385;
    public static final int appwidget_group_stk_item_price_text_size_htc_one_max=2131296386;
    public static final int appwidget_one_cell_height_htc_one_max=2131296387;
    public static final int appwidget_one_cell_minheight_htc_one_max=2131296388;
    public static final int appwidget_one_cell_minwidth_htc_one_max=2131296389;
    public static final int appwidget_one_cell_width_htc_one_max=2131296390;
    public static final int appwidget_setting_item_text_size_htc_one_max=2131296391;
    public static final int appwidget_setting_margin_size_htc_one_max=2131296392;
    public static final int appwidget_setting_title_small_text_size_htc_one_max=2131296393;
    public static final int appwidget_setting_title_text_size_htc_one_max=2131296394;
    public static final int appwidget_stk_item_height_htc_one_max=2131296395;
    public static final int appwidget_stk_item_margin_size_htc_one_max=2131296396;
    public static final int appwidget_stk_item_name_text_size_htc_one_max=2131296397;
    public static final int appwidget_stk_item_price_change_text_size_htc_one_max=2131296398;
    public static final int appwidget_stk_item_price_text_size_htc_one_max=2131296399;
    public static final int appwidget_stk_item_time_text_size_htc_one_max=2131296400;
    public static final int appwidget_stk_item_updatetime_text_size_htc_one_max=2131296401;
    public static final int appwidget_two_cell_height_htc_one_max=2131296402;
    public static final int appwidget_two_cell_minheight_htc_one_max=2131296403;
    public static final int appwidget_two_cell_minwidth_htc_one_max=2131296404;
    public static final int appwidget_two_cell_width_htc_one_max=2131296405;
    /**
     * This entry carries no suffix, yet its value follows straight after the last suffixed one,
     * and it has no counterpart in the base block.
     */
    public static final int appwidget_fivecolumn_four_cell_width=2131296406;

    /**
     * The option name offsets and the new title text size form their own consecutive run, separate
     * from both blocks above.
     */
    public static final int appwidget_option_name1_offset=2131296564;
    public static final int appwidget_option_name2_offset=2131296565;
    public static final int appwidget_setting_title_new_text_size=2131296566;

    /**
     * Stands alone, with a value a few past the run above and no named entry in between.
     */
    public static final int default_margin_size=2131296570;

    /**
     * Stock list and detail sizes run consecutively through viewpager_height and fall numerically
     * between the base and suffixed blocks, though declared after both, so source order says
     * nothing about value order.
     */
    public static final int f_stk_list_name_font_size=2131296347;
    public static final int f_stk_list_name_width=2131296348;
    public static final int f_stk_list_padding_left=2131296349;
    public static final int f_stk_list_price_font_size=2131296350;
    public static final int f_stk_list_price_min_width=2131296351;
    public static final int f_stk_list_rate_font_size=2131296352;
    public static final int f_stk_list_rate_width=2131296353;
    public static final int stk_detail_min_width=2131296354;
    public static final int stk_list_height=2131296355;
    public static final int stk_list_id_font_size=2131296356;
    /**
     * Several names here also appear with an f_ prefix above (the name, price and rate sizes and
     * widths); f_stk_list_padding_left has no unprefixed twin, and stk_list_id_font_size and
     * stk_list_rate_width2 have no prefixed one.
     */
    public static final int stk_list_name_font_size=2131296357;
    public static final int stk_list_name_width=2131296358;
    public static final int stk_list_price_font_size=2131296359;
    public static final int stk_list_price_min_width=2131296360;
    public static final int stk_list_rate_font_size=2131296361;
    public static final int stk_list_rate_width=2131296362;
    public static final int stk_list_rate_width2=2131296363;
    public static final int stock_detail_five=2131296364;
    public static final int stock_detail_small=2131296365;
    public static final int viewpager_height=2131296366;
    /**
     * The edge text sizes and the two bar heights close the class as two small consecutive pairs,
     * each far from the other entries' values.
     */
    public static final int edge_text_size=2131296613;
    public static final int edge_time_text_size=2131296614;
    public static final int top_bar_height=2131296646;
    public static final int top_new_bar_height=2131296647;
}
