/*
 * Maps readable names to integer view ids, so other code can refer to views as ViewIds fields
 * instead of raw numbers. Every field is a public static final int. Some hold a hexadecimal
 * literal written here, and the rest copy the field of the same name from R.id. With no imports,
 * that unqualified R resolves to a class in package com.drateto.widget. There are no methods and
 * no state besides these constants, so no call order applies. A lookup with one of these values
 * finds a view only when the layout gave that view the same id.
 */
package com.drateto.widget;

/**
 * final stops subclassing and every member is static, so callers read the ids as ViewIds.name;
 * reordering fields changes no value, because no initializer here reads another field of this
 * class.
 */
public final class ViewIds{
	
	/**
	 * Fields set from a literal are compile-time constants: Java copies the number into each class
	 * that reads it, so a new value here reaches callers only after they are recompiled, and these
	 * names are valid switch case labels. Nothing in this file ties a literal to R.id, so it
	 * matches a view only while the resource table still assigns that exact number.
	 */
	public static final int action0 = 0x7f0f0e4c;
	public static final int action_bar = 0x7f0f009b;
	public static final int action_bar_activity_content = 0x7f0f0003;
	public static final int action_bar_container = 0x7f0f009a;
	/**
	 * action_bar_root through action_context_bar fill 0x7f0f0096 to 0x7f0f009c without a gap, with
	 * action_mode_bar_stub at 0x7f0f0097 and decor_content_parent at 0x7f0f0099; the list is
	 * largely ordered by name, so numerically adjacent ids are scattered.
	 */
	public static final int action_bar_root = 0x7f0f0096;
	public static final int action_bar_spinner = 0x7f0f0004;
	/**
	 * action_bar_subtitle is 0x7f0f0079, one above action_bar_title at 0x7f0f0078 even though it
	 * is declared first; declaration order never implies value order.
	 */
	public static final int action_bar_subtitle = 0x7f0f0079;
	public static final int action_bar_title = 0x7f0f0078;
	public static final int action_container = 0x7f0f0e46;
	public static final int action_context_bar = 0x7f0f009c;
	public static final int action_divider = 0x7f0f0e50;
	public static final int action_image = 0x7f0f0e47;
	public static final int action_menu_divider = 0x7f0f0005;
	public static final int action_menu_presenter = 0x7f0f0006;
	public static final int action_mode_bar = 0x7f0f0098;
	public static final int action_mode_bar_stub = 0x7f0f0097;
	public static final int action_mode_close_button = 0x7f0f007a;
	public static final int action_text = 0x7f0f0e48;
	public static final int actions = 0x7f0f0e58;
	public static final int activity_chooser_view_content = 0x7f0f007b;
	public static final int add = 0x7f0f003c;
	public static final int alertTitle = 0x7f0f008f;
	/**
	 * These take their value from R.id at class initialization and follow whatever number that
	 * field holds; they count as compile-time constants only when the matching R.id field is one
	 * itself.
	 */
	public static final int arrow_down = R.id.arrow_down;
	public static final int arrow_up = R.id.arrow_up;
	public static final int auto = 0x7f0f004f;
	/**
	 * base_ll is 0x7f0f10fd, between tips_right (0x7f0f10fc) and upper_ll (0x7f0f10fe), with
	 * btn_close at 0x7f0f10ff right after; the run continues at 0x7f0f1102 with head_back_button.
	 */
	public static final int base_ll = 0x7f0f10fd;
	public static final int body = R.id.body;
	public static final int bottom = 0x7f0f0052;
	public static final int bottomLayout = R.id.bottomLayout;
	/**
	 * Close-related names resolve to different ids: bottom_close_button_layout 0x7f0f1105, its
	 * underline 0x7f0f1106, bottom_close_button 0x7f0f1107 declared near the end, buttom_close_btn
	 * 0x7f0f111b, btn_close 0x7f0f10ff, and close_btn from R.id. Using one in place of another
	 * points a lookup at a different view or at none.
	 */
	public static final int bottom_close_button_layout = 0x7f0f1105;
	public static final int bottom_close_button_layout_underline = 0x7f0f1106;
	public static final int bottom_linearlayout = 0x7f0f111a;
	public static final int btn_add = 0x7f0f1065;
	public static final int btn_close = 0x7f0f10ff;
	public static final int btn_layout_left = 0x7f0f01d0;
	public static final int btn_layout_right = 0x7f0f01d3;
	public static final int buttom_close_btn = 0x7f0f111b;
	/**
	 * button01 to button05 have consecutive names, but their values come from R.id. This file
	 * guarantees no ordering or spacing between them, so code must not derive one from another by
	 * adding an offset.
	 */
	public static final int button01 = R.id.button01;
	public static final int button02 = R.id.button02;
	public static final int button03 = R.id.button03;
	public static final int button04 = R.id.button04;
	public static final int button05 = R.id.button05;
	/**
	 * buttonPanel at 0x7f0f0082 starts a run that reaches titleDividerNoCustom at 0x7f0f0090,
	 * passing spacer, parentPanel, contentPanel, scrollView, customPanel, custom, topPanel and
	 * alertTitle on the way.
	 */
	public static final int buttonPanel = 0x7f0f0082;
	public static final int button_layout = 0x7f0f0d4e;
	/**
	 * cancel_action (0x7f0f0e4d) is one above action0 (0x7f0f0e4c); ids from 0x7f0f0e46
	 * (action_container) to 0x7f0f0e5a (end_padder) are spread through this list under unrelated
	 * names.
	 */
	public static final int cancel_action = 0x7f0f0e4d;
	public static final int category_func_btn = 0x7f0f06a4;
	public static final int center = 0x7f0f0053;
	public static final int checkbox = 0x7f0f0092;
	public static final int chronometer = 0x7f0f0e55;
	public static final int close_btn = R.id.close_btn;
	public static final int contentPanel = 0x7f0f0085;
	public static final int content_center = R.id.content_center;
	public static final int content_layout = R.id.content_layout;
	public static final int content_left = R.id.content_left;
	public static final int content_left_layout = R.id.content_left_layout;
	public static final int content_right = R.id.content_right;
	public static final int content_right_layout = R.id.content_right_layout;
	public static final int coverflow = 0x7f0f02dd;
	public static final int custom = 0x7f0f008c;
	public static final int customPanel = 0x7f0f008b;
	/**
	 * search_function, custom_function, type_function and record_function hold 0x7f0f1146 to
	 * 0x7f0f1149 in that order. Their _content partners hold 0x7f0f114a, 0x7f0f114c, 0x7f0f114d
	 * and 0x7f0f114e, and search_edit_text takes 0x7f0f114b between them. Each pair is linked by
	 * name only, not by value.
	 */
	public static final int custom_function = 0x7f0f1147;
	public static final int custom_function_content = 0x7f0f114c;
	public static final int custom_list_func_btn = 0x7f0f06a3;
	public static final int decor_content_parent = 0x7f0f0099;
	public static final int default_activity_button = 0x7f0f007e;
	public static final int description = R.id.description;
	public static final int design_bottom_sheet = 0x7f0f0301;
	public static final int design_menu_item_action_area = 0x7f0f0308;
	public static final int design_menu_item_action_area_stub = 0x7f0f0307;
	public static final int design_menu_item_text = 0x7f0f0306;
	public static final int design_navigation_view = 0x7f0f0305;
	/**
	 * dialog_button_cancel and dialog_button_confirm come from R.id, while negativeButton
	 * (0x7f0f0d50) and positiveButton (0x7f0f0d4f) are literals, so the two sets are separate ids
	 * even though both name dialog buttons.
	 */
	public static final int dialog_button_cancel = R.id.dialog_button_cancel;
	public static final int dialog_button_center = R.id.dialog_button_center;
	public static final int dialog_button_confirm = R.id.dialog_button_confirm;
	public static final int dialog_button_divider = R.id.dialog_button_divider;
	public static final int dialog_button_divider2 = R.id.dialog_button_divider2;
	public static final int edit_query = 0x7f0f009d;
	public static final int end = 0x7f0f0056;
	public static final int end_padder = 0x7f0f0e5a;
	public static final int expand_activities_button = 0x7f0f007c;
	public static final int expanded_menu = 0x7f0f0091;
	public static final int fill = 0x7f0f005e;
	public static final int fixed = 0x7f0f0075;
	/**
	 * The three values run 0x7f0f0d66 for left, 0x7f0f0d67 for center and 0x7f0f0d68 for right,
	 * which differs from the center, left, right order of the declarations.
	 */
	public static final int fo_item_title_text_center_3 = 0x7f0f0d67;
	public static final int fo_item_title_text_left_3 = 0x7f0f0d66;
	public static final int fo_item_title_text_right_3 = 0x7f0f0d68;
	/**
	 * func_bar is 0x7f0f06a1, and the next five values, 0x7f0f06a2 to 0x7f0f06a6, belong to
	 * search_func_btn, custom_list_func_btn, category_func_btn, history_func_btn and
	 * search_result_linearlayout, declared elsewhere in this list.
	 */
	public static final int func_bar = 0x7f0f06a1;
	public static final int function_layout = 0x7f0f0b32;
	public static final int head = R.id.head;
	/**
	 * head_back_button, head_close_button and head_text hold 0x7f0f1102 to 0x7f0f1104, but
	 * head_title near the end is 0x7f0f1119, head_layout is 0x7f0f0780, and head comes from R.id,
	 * so head_text and head_title are not interchangeable.
	 */
	public static final int head_back_button = 0x7f0f1102;
	public static final int head_close_button = 0x7f0f1103;
	public static final int head_layout = 0x7f0f0780;
	public static final int head_text = 0x7f0f1104;
	public static final int history_func_btn = 0x7f0f06a5;
	public static final int home = 0x7f0f000c;
	public static final int horn_img = 0x7f0f10f9;
	public static final int icon = 0x7f0f0080;
	public static final int icon_group = 0x7f0f0e59;
	/**
	 * image comes from R.id while img is the literal 0x7f0f1359; the similar names share no value.
	 */
	public static final int image = R.id.image;
	public static final int img = 0x7f0f1359;
	public static final int info = 0x7f0f0803;
	public static final int item_touch_helper_previous_elevation = 0x7f0f000e;
	public static final int iv_order_back = 0x7f0f01d1;
	public static final int iv_order_menu = 0x7f0f01d4;
	public static final int largeLabel = 0x7f0f02ff;
	public static final int layout_dialog_title_one = R.id.layout_dialog_title_one;
	public static final int layout_dialog_title_three = R.id.layout_dialog_title_three;
	public static final int layout_dialog_title_two = R.id.layout_dialog_title_two;
	public static final int left = 0x7f0f0050;
	/**
	 * line1 (0x7f0f06b8) and line3 (0x7f0f06c1) are literals, while line_one to line_four come
	 * from R.id; the spelled and numbered forms are separate ids.
	 */
	public static final int line1 = 0x7f0f06b8;
	public static final int line3 = 0x7f0f06c1;
	public static final int line_four = R.id.line_four;
	public static final int line_one = R.id.line_one;
	public static final int line_three = R.id.line_three;
	public static final int line_two = R.id.line_two;
	public static final int listMode = 0x7f0f002e;
	public static final int list_item = 0x7f0f007f;
	public static final int listview = R.id.listview;
	public static final int lock_off_bg = R.id.lock_off_bg;
	public static final int lock_on_bg = R.id.lock_on_bg;
	public static final int main = R.id.main;
	public static final int masked = 0x7f0f1477;
	public static final int media_actions = 0x7f0f0e4f;
	public static final int message = 0x7f0f0282;
	public static final int message_layout = 0x7f0f0d4d;
	public static final int mini = 0x7f0f0060;
	/**
	 * All eleven drateto_dialog fields come from R.id under identical names, so renaming any of
	 * them requires renaming the resource id too, or the initializer no longer compiles.
	 */
	public static final int drateto_dialog_context = R.id.drateto_dialog_context;
	public static final int drateto_dialog_context_divider = R.id.drateto_dialog_context_divider;
	public static final int drateto_dialog_context_message = R.id.drateto_dialog_context_message;
	public static final int drateto_dialog_layout_button = R.id.drateto_dialog_layout_button;
	public static final int drateto_dialog_layout_title = R.id.drateto_dialog_layout_title;
	public static final int drateto_dialog_title = R.id.drateto_dialog_title;
	public static final int drateto_dialog_title2_left = R.id.drateto_dialog_title2_left;
	public static final int drateto_dialog_title2_right = R.id.drateto_dialog_title2_right;
	public static final int drateto_dialog_title3_center = R.id.drateto_dialog_title3_center;
	public static final int drateto_dialog_title3_left = R.id.drateto_dialog_title3_left;
	public static final int drateto_dialog_title3_right = R.id.drateto_dialog_title3_right;
	public static final int multiply = 0x7f0f003d;
	public static final int navigation_header_container = 0x7f0f0304;
	public static final int negativeButton = 0x7f0f0d50;
	public static final int none = 0x7f0f002d;
	public static final int normal = 0x7f0f002f;
	public static final int notification_background = 0x7f0f0e56;
	public static final int notification_main_column = 0x7f0f0e52;
	public static final int notification_main_column_container = 0x7f0f0e51;
	/**
	 * The off_ and on_ groups mirror each other name for name (ball, bg, layout, text), yet each
	 * reads its own R.id field, giving eight separate ids.
	 */
	public static final int off_ball = R.id.off_ball;
	public static final int off_bg = R.id.off_bg;
	public static final int off_layout = R.id.off_layout;
	public static final int off_text = R.id.off_text;
	public static final int on_ball = R.id.on_ball;
	public static final int on_bg = R.id.on_bg;
	public static final int on_layout = R.id.on_layout;
	public static final int on_text = R.id.on_text;
	public static final int order_layout_title = 0x7f0f01d2;
	public static final int page_indicators = 0x7f0f0b7f;
	public static final int parallax = 0x7f0f005a;
	public static final int parentPanel = 0x7f0f0084;
	public static final int pin = 0x7f0f005b;
	public static final int positiveButton = 0x7f0f0d4f;
	public static final int progress_bar = R.id.progress_bar;
	public static final int progress_circular = 0x7f0f0016;
	public static final int progress_horizontal = 0x7f0f0017;
	public static final int pull_to_refresh_head = 0x7f0f11d3;
	public static final int radio = 0x7f0f0094;
	public static final int record_function = 0x7f0f1149;
	public static final int record_function_content = 0x7f0f114e;
	public static final int right = 0x7f0f0051;
	public static final int right_icon = 0x7f0f0e57;
	public static final int right_side = 0x7f0f0e53;
	public static final int rl_subscribe = 0x7f0f1331;
	public static final int screen = 0x7f0f003e;
	public static final int scrollIndicatorDown = 0x7f0f008a;
	public static final int scrollIndicatorUp = 0x7f0f0086;
	public static final int scrollView = 0x7f0f0087;
	/**
	 * scroll_view and scroller come from R.id while scrollView is the literal 0x7f0f0087; names
	 * that differ only in spelling are still different fields.
	 */
	public static final int scroll_view = R.id.scroll_view;
	public static final int scrollable = 0x7f0f0076;
	public static final int scroller = R.id.scroller;
	/**
	 * search_bar through search_voice_btn fill 0x7f0f009e to 0x7f0f00a8 without a gap, with
	 * submit_area at 0x7f0f00a6. search_button at 0x7f0f00a0 is a different id from search_btn,
	 * the literal 0x7f0f06fe declared near the end.
	 */
	public static final int search_badge = 0x7f0f009f;
	public static final int search_bar = 0x7f0f009e;
	public static final int search_button = 0x7f0f00a0;
	public static final int search_close_btn = 0x7f0f00a5;
	public static final int search_edit_frame = 0x7f0f00a1;
	public static final int search_edit_text = 0x7f0f114b;
	public static final int search_func_btn = 0x7f0f06a2;
	public static final int search_function = 0x7f0f1146;
	public static final int search_function_content = 0x7f0f114a;
	public static final int search_go_btn = 0x7f0f00a7;
	public static final int search_listview = 0x7f0f112d;
	public static final int search_mag_icon = 0x7f0f00a2;
	public static final int search_plate = 0x7f0f00a3;
	public static final int search_result_linearlayout = 0x7f0f06a6;
	public static final int search_src_text = 0x7f0f00a4;
	public static final int search_voice_btn = 0x7f0f00a8;
	public static final int select_dialog_listview = 0x7f0f00a9;
	public static final int share_view_icon = 0x7f0f0d45;
	public static final int short_cut_line = R.id.short_cut_line;
	public static final int shortcut = 0x7f0f0093;
	public static final int smallLabel = 0x7f0f02fe;
	public static final int snackbar_action = 0x7f0f0303;
	public static final int snackbar_text = 0x7f0f0302;
	public static final int spacer = 0x7f0f0083;
	public static final int split_action_bar = 0x7f0f001a;
	public static final int src_atop = 0x7f0f003f;
	public static final int src_in = 0x7f0f0040;
	public static final int src_over = 0x7f0f0041;
	public static final int start = 0x7f0f0058;
	public static final int status_bar_latest_event_content = 0x7f0f0e4e;
	public static final int submenuarrow = 0x7f0f0095;
	public static final int submit_area = 0x7f0f00a6;
	public static final int tabMode = 0x7f0f0030;
	/**
	 * text comes from R.id but text2 is the literal 0x7f0f0c58, so the two are not a numbered pair
	 * with related values.
	 */
	public static final int text = R.id.text;
	public static final int text2 = 0x7f0f0c58;
	public static final int textSpacerNoButtons = 0x7f0f0089;
	public static final int textSpacerNoTitle = 0x7f0f0088;
	public static final int text_input_password_toggle = 0x7f0f0309;
	public static final int text_warrant_name = R.id.text_warrant_name;
	public static final int textinput_counter = 0x7f0f001d;
	public static final int textinput_error = 0x7f0f001e;
	public static final int time = 0x7f0f0e54;
	/**
	 * tips_text, tips_left and tips_right hold 0x7f0f10fa to 0x7f0f10fc, preceded by horn_img at
	 * 0x7f0f10f9 and button_title_tv at 0x7f0f10f8.
	 */
	public static final int tips_left = 0x7f0f10fb;
	public static final int tips_right = 0x7f0f10fc;
	public static final int tips_text = 0x7f0f10fa;
	/**
	 * title is 0x7f0f0081 and differs from action_bar_title (0x7f0f0078), actionbar_title
	 * (0x7f0f0196), order_layout_title (0x7f0f01d2) and head_title (0x7f0f1119), as well as from
	 * the R.id-based title_text and tv_title.
	 */
	public static final int title = 0x7f0f0081;
	public static final int titleDividerNoCustom = 0x7f0f0090;
	public static final int title_template = 0x7f0f008e;
	public static final int top = 0x7f0f0059;
	public static final int topPanel = 0x7f0f008d;
	public static final int touch_outside = 0x7f0f0300;
	public static final int transition_current_scene = 0x7f0f001f;
	public static final int transition_scene_layoutid_cache = 0x7f0f0020;
	public static final int type_function = 0x7f0f1148;
	public static final int type_function_content = 0x7f0f114d;
	public static final int up = 0x7f0f0023;
	public static final int upper_ll = 0x7f0f10fe;
	public static final int view_offset_helper = 0x7f0f0024;
	/**
	 * visible (0x7f0f1476) and masked (0x7f0f1477) are adjacent values declared apart, and
	 * xlistview_header_text at 0x7f0f1470 sits just below them.
	 */
	public static final int visible = 0x7f0f1476;
	public static final int wrap_content = 0x7f0f0042;
	
	// ======================================================================
	
    public static final int action_menu_linearlayout = R.id.action_menu_linearlayout;
    public static final int action_menu_listview1 = R.id.action_menu_listview1;

	// ======================================================================
	
    public static final int androidcht_ui_calculating_tabcontent2_listitem_result = R.id.androidcht_ui_calculating_tabcontent2_listitem_result;
    /**
     * Every field from here through btn_note_finish reads R.id under the same name, so each
     * resource id must keep its exact name for this class to compile.
     */
    public static final int androidcht_ui_calculating_tabcontent2_listitem_title = R.id.androidcht_ui_calculating_tabcontent2_listitem_title;
    
	public static final int androidcht_ui_invest_calculating_adjust_stocks_amount = R.id.androidcht_ui_invest_calculating_adjust_stocks_amount;
	public static final int androidcht_ui_invest_calculating_adjust_stocks_btn_cancel = R.id.androidcht_ui_invest_calculating_adjust_stocks_btn_cancel;
	public static final int androidcht_ui_invest_calculating_adjust_stocks_btn_confirm = R.id.androidcht_ui_invest_calculating_adjust_stocks_btn_confirm;
	public static final int androidcht_ui_invest_calculating_adjust_stocks_net_price = R.id.androidcht_ui_invest_calculating_adjust_stocks_net_price;
	public static final int androidcht_ui_invest_calculating_adjust_stocks_productname = R.id.androidcht_ui_invest_calculating_adjust_stocks_productname;
	public static final int androidcht_ui_invest_calculating_adjust_stocks_title = R.id.androidcht_ui_invest_calculating_adjust_stocks_title;
	public static final int androidcht_ui_invest_calculating_adjust_stocks_type = R.id.androidcht_ui_invest_calculating_adjust_stocks_type;
	public static final int androidcht_ui_invest_calculating_fee_setting_btn_cancel = R.id.androidcht_ui_invest_calculating_fee_setting_btn_cancel;
	public static final int androidcht_ui_invest_calculating_fee_setting_btn_confirm = R.id.androidcht_ui_invest_calculating_fee_setting_btn_confirm;
	public static final int androidcht_ui_invest_calculating_fee_setting_btn_resetdefault = R.id.androidcht_ui_invest_calculating_fee_setting_btn_resetdefault;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_discount = R.id.androidcht_ui_invest_calculating_fee_setting_edit_discount;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_discount_rail = R.id.androidcht_ui_invest_calculating_fee_setting_edit_discount_rail;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_discount_title = R.id.androidcht_ui_invest_calculating_fee_setting_edit_discount_title;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_fee = R.id.androidcht_ui_invest_calculating_fee_setting_edit_fee;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_fee_title = R.id.androidcht_ui_invest_calculating_fee_setting_edit_fee_title;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax = R.id.androidcht_ui_invest_calculating_fee_setting_edit_tax;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax_loan = R.id.androidcht_ui_invest_calculating_fee_setting_edit_tax_loan;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax_loan_title = R.id.androidcht_ui_invest_calculating_fee_setting_edit_tax_loan_title;
	public static final int androidcht_ui_invest_calculating_fee_setting_edit_tax_title = R.id.androidcht_ui_invest_calculating_fee_setting_edit_tax_title;
	public static final int androidcht_ui_invest_calculating_fee_setting_title = R.id.androidcht_ui_invest_calculating_fee_setting_title;
	public static final int androidcht_ui_listitem1_image = R.id.androidcht_ui_listitem1_image;
	public static final int androidcht_ui_listitem1_text = R.id.androidcht_ui_listitem1_text;
	public static final int arrow = R.id.arrow;
	public static final int btn_note_cancel = R.id.btn_note_cancel;
	public static final int btn_note_finish = R.id.btn_note_finish;

	/**
	 * These three return to literals in the middle of R.id-based groups; a change to the resource
	 * table reaches them only by editing these values.
	 */
	public static final int button_title_tv = 0x7f0f10f8;
	public static final int head_title = 0x7f0f1119;
	public static final int bottom_close_button = 0x7f0f1107;
	// ======================================================================
	
    public static final int item_imageview = 0x7f0f0b7e;
    /**
     * item_imageview (0x7f0f0b7e) is one below page_indicators (0x7f0f0b7f); count is 0x7f0f0bad
     * and has no relation to the R.id-based tab_item_count.
     */
    public static final int count = 0x7f0f0bad;
    
	// ======================================================================
	public static final int actionbar_left = 0x7f0f0194;
	/**
	 * actionbar_zoom_right holds the lower value, 0x7f0f01b5, and actionbar_zoom_left the higher,
	 * 0x7f0f01b6, so their numeric order runs opposite to the left and right naming.
	 */
	public static final int actionbar_zoom_left = 0x7f0f01b6;
	public static final int actionbar_zoom_right = 0x7f0f01b5;
	public static final int actionbar_title = 0x7f0f0196;
	public static final int actionbar_link = 0x7f0f01a3;
	public static final int actionbar_right = 0x7f0f01ae;
	
	// ======================================================================

	public static final int smart_stock_countshow_layout = R.id.smart_stock_countshow_layout;
	public static final int tab_item_count = R.id.tab_item_count;

    // ======================================================================

	public static final int view_name = 0x7f0f0580;
	/**
	 * textview_item is the literal 0x7f0f0cfb, whereas text_item and text_item_name further down
	 * come from R.id; swapping these similar names yields a different id.
	 */
	public static final int textview_item = 0x7f0f0cfb;
	
    // ======================================================================
    
	public static final int sync_button = R.id.sync_button;
	public static final int sync_button_layout = R.id.sync_button_layout;
	
	// ======================================================================

	public static final int view_column = R.id.view_column;
	public static final int text_item_name = R.id.text_item_name;
	public static final int list_left = R.id.list_left;
	public static final int list_right = R.id.list_right;
	
	// ======================================================================

	public static final int switch_layout = R.id.switch_layout;
	
	// ======================================================================
	
	public static final int search_btn = 0x7f0f06fe;
	// ======================================================================

	public static final int main_layout = 0x7f0f0159;
	
	// ======================================================================
	public static final int listitem4_textv01 = R.id.listitem4_textv01;
	public static final int listitem4_textv02 = R.id.listitem4_textv02;
	public static final int listitem4_image = R.id.listitem4_image;
	
	// ======================================================================
	public static final int text_item = R.id.text_item;

	// ======================================================================

	// 主標題
	public static final int title_text       = R.id.title_text;
	public static final int title_button_sell= R.id.title_button_sell;
	public static final int title_button_buy = R.id.title_button_buy;
	public static final int trade_function   = R.id.trade_function;
	/**
	 * main_table comes from R.id like main, while main_layout is the literal 0x7f0f0159, so the
	 * three are separate ids.
	 */
	public static final int main_table       = R.id.main_table;

	// 三切左, 三切中, 三切右 標題
	public static final int title_left       = R.id.title_left;
	/**
	 * title_left, title_center and title_right are distinct from fo_item_title_text_left_3,
	 * fo_item_title_text_center_3 and fo_item_title_text_right_3, and from the
	 * drateto_dialog_title3 ids. All three sets name left, center and right titles but hold
	 * different values.
	 */
	public static final int title_center     = R.id.title_center;
	public static final int title_right      = R.id.title_right;
	public static final int title_layout     = R.id.title_layout;

	// 單切 標題
	public static final int tv_title         = R.id.tv_title;

    // ======================================================================

	public static final int xlistview_footer_content		= R.id.xlistview_footer_content;
	/**
	 * Header and footer fields pair up by name, such as xlistview_header_progressbar and
	 * xlistview_footer_progressbar, but each reads its own R.id field, so no value is shared.
	 */
	public static final int xlistview_footer_hint_textview  = R.id.xlistview_footer_hint_textview;
	public static final int xlistview_footer_progressbar  	= R.id.xlistview_footer_progressbar;
	public static final int xlistview_header_arrow  		= R.id.xlistview_header_arrow;
	public static final int xlistview_header_content 		= R.id.xlistview_header_content;
	public static final int xlistview_header_hint_textview 	= R.id.xlistview_header_hint_textview;
	public static final int xlistview_header_progressbar   	= R.id.xlistview_header_progressbar;
	/**
	 * Alone in this group, xlistview_header_text is a literal, 0x7f0f1470, and is not read from
	 * R.id. Its value changes only when this line is edited.
	 */
	public static final int xlistview_header_text   		= 0x7f0f1470;
	public static final int xlistview_header_time   		= R.id.xlistview_header_time;
}
