/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no state
 * that changes, and no field that is computed from another. Callers read the fields statically.
 * Each is a static final int set from a literal, so the Java compiler copies the value into every
 * class that uses it, and a changed number here takes effect only after those classes are
 * recompiled too. Names form families, some with numbered suffixes, but suffix order and numeric
 * order often disagree, so code has to pick fields by name rather than derive one value from
 * another.
 */
package com.drateto.appwidget;

/**
 * Marked final so no subclass can extend or shadow the table; every member is static, so no
 * instance is needed to read it.
 */
public final class WidgetIds{
	/**
	 * The five color_ fields from color_rect to color_alpha take consecutive values; color_text
	 * sits past okButton and cancelButton, so the color group is not one contiguous range.
	 */
	public static final int color_rect=0x7f0f026e;
	public static final int color_theme=0x7f0f026f;
	public static final int color_theme_white=0x7f0f0270;
	public static final int color_theme_black=0x7f0f0271;
	public static final int color_alpha=0x7f0f0272;

	public static final int color_text=0x7f0f0275;

	/**
	 * name10, name11 and name12 step by two rather than one, and they are unrelated in value to
	 * the per-row name fields further down.
	 */
	public static final int name10=0x7f0f021c;
	public static final int name11=0x7f0f021e;
	public static final int name12=0x7f0f0220;

	public static final int okButton=0x7f0f0273;
	public static final int cancelButton=0x7f0f0274;

	/**
	 * contentLayout takes the value right after color_text, while title comes from a far lower
	 * value, so neighbors in the source are not neighbors in value.
	 */
	public static final int contentLayout=0x7f0f0276;
	public static final int title=0x7f0f0081;

	/**
	 * From chagre_data the values climb by one through setting_click_function; progressBarLayout
	 * and progressDialog fill the next two, and setting_title_text is one below
	 * setting_data_expandlist even though it is declared after it.
	 */
	public static final int chagre_data=0x7f0f0277;
	public static final int charge_data_list=0x7f0f0278;
	public static final int setting_data=0x7f0f0279;
	public static final int setting_data_list=0x7f0f027a;
	public static final int setting_color=0x7f0f027b;
	public static final int setting_color_list=0x7f0f027c;
	public static final int setting_click_function=0x7f0f027d;
	public static final int setting_data_expandlist=0x7f0f0281;
	public static final int setting_title_text=0x7f0f0280;

	/**
	 * message and item continue the same run, one and two above setting_data_expandlist.
	 */
	public static final int message=0x7f0f0282;

	/**
	 * progressTitle is declared first in this group, but its value lies inside the run of the
	 * three dialog fields below it, one above the _body field and one below the _progress field.
	 */
	public static final int progressBarLayout=0x7f0f027e;
	public static final int progressDialog=0x7f0f027f;
	public static final int progressTitle=0x7f0f031d;
	public static final int bkfubon_custom_progress_dialog=0x7f0f031b;
	public static final int bktcb_custom_progress_dialog_body=0x7f0f031c;
	public static final int bktcb_custom_progress_dialog_progress=0x7f0f031e;

	/**
	 * edge_root and edge_index_root take consecutive values, and edge_index_panel_normal_1 follows
	 * them directly.
	 */
	public static final int edge_root=0x7f0f03f0;
	public static final int edge_index_root=0x7f0f03f1;
	public static final int item=0x7f0f0283;

	/**
	 * Each numbered suffix marks one panel whose fields fill one unbroken run of values, but the
	 * runs come in the order 1, 3, 2, 4: normal_1 starts the first run, normal_3 the second,
	 * normal_2 the third and normal_4 the last. Adding a fixed offset to a _1 field therefore does
	 * not give the matching _2 field.
	 */
	public static final int edge_index_panel_normal_1=0x7f0f03f2;
	public static final int edge_index_panel_normal_2=0x7f0f0409;
	public static final int edge_index_panel_normal_3=0x7f0f03fe;
	public static final int edge_index_panel_normal_4=0x7f0f0415;
	public static final int edge_index_panel_name_zone_1=0x7f0f03f3;
	public static final int edge_index_panel_name_zone_2=0x7f0f040a;
	public static final int edge_index_panel_name_zone_3=0x7f0f03ff;
	public static final int edge_index_panel_name_zone_4=0x7f0f0416;
	/**
	 * Only panels 1 and 2 have a volume field, so their runs hold twelve values each while panels
	 * 3 and 4 hold eleven; code that loops over all four panels has no volume field to use for 3
	 * or 4.
	 */
	public static final int edge_index_panel_volume_1=0x7f0f03f9;
	public static final int edge_index_panel_volume_2=0x7f0f0410;
	public static final int edge_index_panel_refresh_zone_1=0x7f0f03fa;
	public static final int edge_index_panel_refresh_zone_2=0x7f0f0411;
	public static final int edge_index_panel_refresh_zone_3=0x7f0f0405;
	public static final int edge_index_panel_refresh_zone_4=0x7f0f041c;

	/**
	 * Within each panel run the value order is normal, name_zone, name, pin, deal, price_status,
	 * range, volume where present, refresh_zone, time, item_status, progressbar, which differs
	 * from the order the groups are declared in here.
	 */
	public static final int edge_index_panel_time_1=0x7f0f03fb;
	public static final int edge_index_panel_time_2=0x7f0f0412;
	public static final int edge_index_panel_time_3=0x7f0f0406;
	public static final int edge_index_panel_time_4=0x7f0f041d;

	public static final int edge_index_panel_item_status_1=0x7f0f03fc;
	public static final int edge_index_panel_item_status_2=0x7f0f0413;
	public static final int edge_index_panel_item_status_3=0x7f0f0407;
	public static final int edge_index_panel_item_status_4=0x7f0f041e;

	public static final int edge_index_panel_progressbar_1=0x7f0f03fd;
	public static final int edge_index_panel_progressbar_2=0x7f0f0414;
	public static final int edge_index_panel_progressbar_3=0x7f0f0408;
	public static final int edge_index_panel_progressbar_4=0x7f0f041f;

	public static final int edge_index_panel_range_1=0x7f0f03f8;
	public static final int edge_index_panel_range_2=0x7f0f040f;
	public static final int edge_index_panel_range_3=0x7f0f0404;
	public static final int edge_index_panel_range_4=0x7f0f041b;

	public static final int edge_index_panel_name_1=0x7f0f03f4;
	public static final int edge_index_panel_name_2=0x7f0f040b;
	public static final int edge_index_panel_name_3=0x7f0f0400;
	public static final int edge_index_panel_name_4=0x7f0f0417;

	public static final int edge_index_panel_pin_1=0x7f0f03f5;
	public static final int edge_index_panel_pin_2=0x7f0f040c;
	public static final int edge_index_panel_pin_3=0x7f0f0401;
	public static final int edge_index_panel_pin_4=0x7f0f0418;

	public static final int edge_index_panel_deal_1=0x7f0f03f6;
	public static final int edge_index_panel_deal_2=0x7f0f040d;
	public static final int edge_index_panel_deal_3=0x7f0f0402;
	public static final int edge_index_panel_deal_4=0x7f0f0419;

	public static final int edge_index_panel_price_status_1=0x7f0f03f7;
	public static final int edge_index_panel_price_status_2=0x7f0f040e;
	public static final int edge_index_panel_price_status_3=0x7f0f0403;
	public static final int edge_index_panel_price_status_4=0x7f0f041a;

	/**
	 * edge_news_panel_root is one below edge_news_root, the reverse of declaration order, and the
	 * three refresh fields take the values just after edge_news_title_2.
	 */
	public static final int edge_news_root=0x7f0f0421;
	public static final int edge_news_panel_root=0x7f0f0420;
	public static final int edge_news_panel_refresh_zone=0x7f0f0428;
	public static final int edge_news_panel_refresh=0x7f0f0429;
	public static final int edge_news_panel_progressbar=0x7f0f042a;

	/**
	 * News items take three values apiece in no, date, title order, so every _2 field is exactly
	 * three above its _1 counterpart, for example edge_news_no_2 versus edge_news_no_1.
	 */
	public static final int edge_news_no_1=0x7f0f0422;
	public static final int edge_news_no_2=0x7f0f0425;
	public static final int edge_news_date_1=0x7f0f0423;
	public static final int edge_news_date_2=0x7f0f0426;
	public static final int edge_news_title_1=0x7f0f0424;
	public static final int edge_news_title_2=0x7f0f0427;

	/**
	 * edge_no_group_view_text directly follows edge_news_panel_progressbar in value.
	 */
	public static final int edge_no_group_view_text=0x7f0f042b;


	/**
	 * refresh_title belongs in value with the more_ fields further down; the rest of this group,
	 * from all_layout to toprefreshLayout, forms a separate consecutive run starting at
	 * all_layout.
	 */
	public static final int refresh_title=0x7f0f0d0c;
	public static final int all_layout=0x7f0f0e28;
	public static final int background_image_top=0x7f0f0e29;
	public static final int background_image_middle=0x7f0f0e2a;
	public static final int refresh=0x7f0f0e32;
	public static final int progressBar1=0x7f0f0e33;
	public static final int top_title=0x7f0f0e2b;
	public static final int stkgroup_info=0x7f0f0e30;
	public static final int stkgroup_updatetime=0x7f0f0e2f;
	public static final int body_top_layout=0x7f0f0e2d;
	public static final int topLefttouchLayout=0x7f0f0e34;
	public static final int topaddgroupLayout=0x7f0f0e35;
	public static final int toprefreshLayout=0x7f0f0e36;


	/**
	 * stkgroup_row starts eight consecutive values that alternate price fields with
	 * price_change_line_ fields: stkgroup_row, price_arrow, price, line_01, price_change, line_02,
	 * price_change_percent, line_03.
	 */
	public static final int stkgroup_row=0x7f0f1286;
	public static final int add_to_selfchoose=0x7f0f0e31;
	public static final int app_icon=0x7f0f12a0;
	public static final int app_micro=0x7f0f132e;
	public static final int time=0x7f0f0e54;


	/**
	 * imageViewicon and product_name fall inside the all_layout run, on either side of
	 * body_top_layout, while imageView1 and name come from unrelated values.
	 */
	public static final int imageView1=0x7f0f01af;
	public static final int imageViewicon=0x7f0f0e2c;
	public static final int name=0x7f0f0baf;
	public static final int product_name=0x7f0f0e2e;

	/**
	 * optionName, optionName1 and optionName2 are consecutive and are followed directly by the
	 * three index_ fields, then app_icon, then stkgroup_row01.
	 */
	public static final int optionName=0x7f0f129a;
	public static final int optionName1=0x7f0f129b;
	public static final int optionName2=0x7f0f129c;


	public static final int background_image_bottom=0x7f0f128e;

	/**
	 * Rows 01 to 09 each own a block of twelve values starting at their stkgroup_row field, while
	 * rows 10 to 12 own eleven. A formula of row01 plus twelve times the row offset gives row10
	 * correctly but is one too high for row11 and two too high for row12.
	 */
	public static final int stkgroup_row01=0x7f0f12a1;
	public static final int stkgroup_row02=0x7f0f12ad;
	public static final int stkgroup_row03=0x7f0f12b9;
	public static final int stkgroup_row04=0x7f0f12c5;
	public static final int stkgroup_row05=0x7f0f12d1;
	public static final int stkgroup_row06=0x7f0f12dd;
	public static final int stkgroup_row07=0x7f0f12e9;
	public static final int stkgroup_row08=0x7f0f12f5;
	public static final int stkgroup_row09=0x7f0f1301;
	public static final int stkgroup_row10=0x7f0f130d;
	public static final int stkgroup_row11=0x7f0f1318;
	public static final int stkgroup_row12=0x7f0f1323;
	public static final int index_name=0x7f0f129d;
	public static final int index_price=0x7f0f129e;
	public static final int index_price_change=0x7f0f129f;

	public static final int price_arrow=0x7f0f1287;
	public static final int price=0x7f0f1288;
	public static final int price_change=0x7f0f128a;
	public static final int price_change_percent=0x7f0f128c;
	public static final int price_change_line_01=0x7f0f1289;
	public static final int price_change_line_02=0x7f0f128b;
	public static final int price_change_line_03=0x7f0f128d;
	/**
	 * price_change_line01 to 03, with no underscore before the digits, are distinct from
	 * price_change_line_01 to _03 above and from the per-row price_change_lineNN_MM fields; the
	 * three families look alike but no two share a value.
	 */
	public static final int price_change_line01=0x7f0f1291;
	public static final int price_change_line02=0x7f0f1292;
	public static final int price_change_line03=0x7f0f1293;
	public static final int updatetime=0x7f0f1294;


	/**
	 * Rows 01 to 09 put nameNN before optionNameNN and nameNN1, nameNN2 after it; rows 10 to 12
	 * have no such single name field and put optionName right after price_arrow.
	 */
	public static final int optionName01=0x7f0f12a4;
	public static final int optionName02=0x7f0f12b0;
	public static final int optionName03=0x7f0f12bc;
	public static final int optionName04=0x7f0f12c8;
	public static final int optionName05=0x7f0f12d4;
	public static final int optionName06=0x7f0f12e0;
	public static final int optionName07=0x7f0f12ec;
	public static final int optionName08=0x7f0f12f8;
	public static final int optionName09=0x7f0f1304;
	public static final int optionName10=0x7f0f130f;
	public static final int optionName11=0x7f0f131a;
	public static final int optionName12=0x7f0f1325;

	/**
	 * price_arrowNN is one above stkgroup_rowNN for all twelve rows, so this family does keep a
	 * fixed offset from its row field.
	 */
	public static final int price_arrow01=0x7f0f12a2;
	public static final int price_arrow02=0x7f0f12ae;
	public static final int price_arrow03=0x7f0f12ba;
	public static final int price_arrow04=0x7f0f12c6;
	public static final int price_arrow05=0x7f0f12d2;
	public static final int price_arrow06=0x7f0f12de;
	public static final int price_arrow07=0x7f0f12ea;
	public static final int price_arrow08=0x7f0f12f6;
	public static final int price_arrow09=0x7f0f1302;
	public static final int price_arrow10=0x7f0f130e;
	public static final int price_arrow11=0x7f0f1319;
	public static final int price_arrow12=0x7f0f1324;

	/**
	 * priceNN is six above its row field for rows 01 to 09 but five above for rows 10 to 12,
	 * because those rows have one fewer name field in their block.
	 */
	public static final int price01=0x7f0f12a7;
	public static final int price02=0x7f0f12b3;
	public static final int price03=0x7f0f12bf;
	public static final int price04=0x7f0f12cb;
	public static final int price05=0x7f0f12d7;
	public static final int price06=0x7f0f12e3;
	public static final int price07=0x7f0f12ef;
	public static final int price08=0x7f0f12fb;
	public static final int price09=0x7f0f1307;
	public static final int price10=0x7f0f1312;
	public static final int price11=0x7f0f131d;
	public static final int price12=0x7f0f1328;

	public static final int price_change01=0x7f0f12a9;
	public static final int price_change02=0x7f0f12b5;
	public static final int price_change03=0x7f0f12c1;
	public static final int price_change04=0x7f0f12cd;
	public static final int price_change05=0x7f0f12d9;
	public static final int price_change06=0x7f0f12e5;
	public static final int price_change07=0x7f0f12f1;
	public static final int price_change08=0x7f0f12fd;
	public static final int price_change09=0x7f0f1309;
	public static final int price_change10=0x7f0f1314;
	public static final int price_change11=0x7f0f131f;
	public static final int price_change12=0x7f0f132a;

	public static final int price_change_percent01=0x7f0f12ab;
	public static final int price_change_percent02=0x7f0f12b7;
	public static final int price_change_percent03=0x7f0f12c3;
	public static final int price_change_percent04=0x7f0f12cf;
	public static final int price_change_percent05=0x7f0f12db;
	public static final int price_change_percent06=0x7f0f12e7;
	public static final int price_change_percent07=0x7f0f12f3;
	public static final int price_change_percent08=0x7f0f12ff;
	public static final int price_change_percent09=0x7f0f130b;
	public static final int price_change_percent10=0x7f0f1316;
	public static final int price_change_percent11=0x7f0f1321;
	public static final int price_change_percent12=0x7f0f132c;

	/**
	 * In every row the _01, _02 and _03 line fields bracket price_change and price_change_percent,
	 * so within a row the values run price, line_01, change, line_02, percent, line_03 one apart.
	 */
	public static final int price_change_line01_01=0x7f0f12a8;
	public static final int price_change_line02_01=0x7f0f12b4;
	public static final int price_change_line03_01=0x7f0f12c0;
	public static final int price_change_line04_01=0x7f0f12cc;
	public static final int price_change_line05_01=0x7f0f12d8;
	public static final int price_change_line06_01=0x7f0f12e4;
	public static final int price_change_line07_01=0x7f0f12f0;
	public static final int price_change_line08_01=0x7f0f12fc;
	public static final int price_change_line09_01=0x7f0f1308;
	public static final int price_change_line10_01=0x7f0f1313;
	public static final int price_change_line11_01=0x7f0f131e;
	public static final int price_change_line12_01=0x7f0f1329;

	public static final int price_change_line01_02=0x7f0f12aa;
	public static final int price_change_line02_02=0x7f0f12b6;
	public static final int price_change_line03_02=0x7f0f12c2;
	public static final int price_change_line04_02=0x7f0f12ce;
	public static final int price_change_line05_02=0x7f0f12da;
	public static final int price_change_line06_02=0x7f0f12e6;
	public static final int price_change_line07_02=0x7f0f12f2;
	public static final int price_change_line08_02=0x7f0f12fe;
	public static final int price_change_line09_02=0x7f0f130a;
	public static final int price_change_line10_02=0x7f0f1315;
	public static final int price_change_line11_02=0x7f0f1320;
	public static final int price_change_line12_02=0x7f0f132b;

	public static final int price_change_line01_03=0x7f0f12ac;
	public static final int price_change_line02_03=0x7f0f12b8;
	public static final int price_change_line03_03=0x7f0f12c4;
	public static final int price_change_line04_03=0x7f0f12d0;
	public static final int price_change_line05_03=0x7f0f12dc;
	public static final int price_change_line06_03=0x7f0f12e8;
	public static final int price_change_line07_03=0x7f0f12f4;
	public static final int price_change_line08_03=0x7f0f1300;
	public static final int price_change_line09_03=0x7f0f130c;
	public static final int price_change_line10_03=0x7f0f1317;
	public static final int price_change_line11_03=0x7f0f1322;
	public static final int price_change_line12_03=0x7f0f132d;

	/**
	 * name01, name011 and name012 serve row01; rows 10, 11 and 12 use the pairs name0101/name0102,
	 * name0111/name0112 and name0121/name0122, which are declared here in the order 11, 12, 10
	 * though their values follow row order.
	 */
	public static final int name01=0x7f0f12a3;
	public static final int name011=0x7f0f12a5;
	public static final int name012=0x7f0f12a6;
	public static final int name0111=0x7f0f131b;
	public static final int name0112=0x7f0f131c;
	public static final int name0121=0x7f0f1326;
	public static final int name0122=0x7f0f1327;
	public static final int name0101=0x7f0f1310;
	public static final int name0102=0x7f0f1311;

	public static final int name02=0x7f0f12af;
	public static final int name021=0x7f0f12b1;
	public static final int name022=0x7f0f12b2;
	public static final int name03=0x7f0f12bb;
	public static final int name031=0x7f0f12bd;
	public static final int name032=0x7f0f12be;
	public static final int name04=0x7f0f12c7;
	public static final int name041=0x7f0f12c9;
	public static final int name042=0x7f0f12ca;

	public static final int name05=0x7f0f12d3;
	public static final int name051=0x7f0f12d5;
	public static final int name052=0x7f0f12d6;
	public static final int name06=0x7f0f12df;
	public static final int name061=0x7f0f12e1;
	public static final int name062=0x7f0f12e2;

	public static final int name07=0x7f0f12eb;
	public static final int name071=0x7f0f12ed;
	public static final int name072=0x7f0f12ee;
	public static final int name08=0x7f0f12f7;
	public static final int name081=0x7f0f12f9;
	public static final int name082=0x7f0f12fa;

	/**
	 * name091 and name092 are two and three above name09, because optionName09 takes the value
	 * between them.
	 */
	public static final int name09=0x7f0f1303;
	public static final int name091=0x7f0f1305;
	public static final int name092=0x7f0f1306;


	/**
	 * voice_open and voice_off follow background_image_bottom directly, and the_soundplay_layout
	 * through body_right_layout continue that run after updatetime and chart_image.
	 */
	public static final int the_soundplay_layout=0x7f0f1296;
	public static final int voice_open=0x7f0f128f;
	public static final int voice_off=0x7f0f1290;
	public static final int body_left_layout=0x7f0f1297;
	public static final int body_left_progressbar_layout=0x7f0f1298;
	public static final int chart_image=0x7f0f1295;
	public static final int body_right_layout=0x7f0f1299;
	/**
	 * The more_ fields form their own run in this value order: more_up, more_down, then after a
	 * gap more_row_layout, refresh_title, more_updatetime, more_refresh, more_progressBar1,
	 * moreaddgroupLayout, morerefreshLayout.
	 */
	public static final int more_row_layout=0x7f0f0d0b;
	public static final int moreaddgroupLayout=0x7f0f0d10;
	public static final int morerefreshLayout=0x7f0f0d11;
	public static final int more_up=0x7f0f0d00;
	public static final int more_down=0x7f0f0d01;
	public static final int more_refresh=0x7f0f0d0e;
	public static final int more_progressBar1=0x7f0f0d0f;
	public static final int more_updatetime=0x7f0f0d0d;
	/**
	 * The outside_more_ fields and down_refresh_layout continue right after toprefreshLayout, with
	 * down_refresh_layout placed between outside_more_updatetime and outside_more_refresh.
	 */
	public static final int down_refresh_layout=0x7f0f0e39;
	public static final int outside_more_row=0x7f0f0e37;
	public static final int outside_more_refresh=0x7f0f0e3a;
	public static final int outside_more_progressBar1=0x7f0f0e3b;
	public static final int outside_more_updatetime=0x7f0f0e38;


	/**
	 * stkgrouplistviewlayout and stkgrouplistview take the next two values after
	 * outside_more_progressBar1.
	 */
	public static final int stkgrouplistviewlayout=0x7f0f0e3c;
	public static final int stkgrouplistview=0x7f0f0e3d;

	/**
	 * scs_tv_header is not adjacent in value to any other field in this table.
	 */
	public static final int scs_tv_header=0x7f0f1239;

}
