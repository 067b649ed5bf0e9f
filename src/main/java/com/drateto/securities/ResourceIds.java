/*
 * Re-exports the app's view IDs: each public static final int field copies the R.id entry with
 * exactly the same name, so ResourceIds.btn_ok and R.id.btn_ok give the same int. R resolves to
 * the class of that name in this package, because the file has no imports. There are no methods,
 * no mutable state and no required call order. Any work at run time is class initialization, which
 * runs the field initializers in declaration order. Removing or renaming an ID in the resource XML
 * makes the matching line here fail to compile, so every ID change has to be mirrored in this
 * table.
 */
package com.drateto.securities;

/**
 * 畫面元件資源 ID 對照表
 */
public final class ResourceIds {
	/**
	 * If the R.id fields are compile-time constants, javac inlines this field and its siblings
	 * into every caller, so callers must be recompiled after the resources change, and the fields
	 * can then serve as switch case labels. If they are not constants, the value is read from R.id
	 * when this class is initialized, and case labels cannot use it. Either way the number is
	 * whatever the resource tool assigned to the name. It can differ between builds, so don't
	 * write it anywhere that outlives the installed build, and don't compare it with a hard-coded
	 * literal.
	 */
	public static final int search_mag_icon = R.id.search_mag_icon;
	public static final int search_plate = R.id.search_plate;
	public static final int submit_area = R.id.submit_area;
	public static final int search_button = R.id.search_button;
	public static final int search_bar = R.id.search_bar;
	public static final int search_badge = R.id.search_badge;
	public static final int edit_query = R.id.edit_query;
	/**
	 * scrollView, scrollView2 and scrollView3 copy three distinct R.id entries. The digit is part
	 * of the resource name and says nothing about the value, so never derive one ID from another
	 * by adding an offset.
	 */
	public static final int scrollView = R.id.scrollView;
	public static final int filter_content = R.id.filter_content;
	/**
	 * btnleft, btnright, btnsearch and btnnext are independent constants. Code that dispatches
	 * clicks by ID has to compare against each field on its own, because nothing here makes them a
	 * contiguous range.
	 */
	public static final int btnleft = R.id.btnleft;
	public static final int btnright = R.id.btnright;
	public static final int btnsearch = R.id.btnsearch;
	public static final int btnnext = R.id.btnnext;
	public static final int list_item = R.id.list_item;
	public static final int search_go_btn = R.id.search_go_btn;
	public static final int search_src_text = R.id.search_src_text;
	/**
	 * The R.id reference on the right must match the resource name exactly, including case and the
	 * Id suffix, or the line fails to compile. The field name on the left only follows the same
	 * convention.
	 */
	public static final int scEditId = R.id.scEditId;
	public static final int spinnerDateId = R.id.spinnerDateId;
	public static final int linearLayout1 = R.id.linearLayout1;
	/**
	 * This is the app's own R.id.content, a different constant from the framework's
	 * android.R.id.content. Code that needs the window's content frame has to use the framework
	 * constant, not this field.
	 */
	public static final int content = R.id.content;
	public static final int surfaceView1 = R.id.surfaceView1;
	public static final int imageView = R.id.imageView;
	public static final int txt = R.id.txt;
	public static final int viewpager = R.id.viewpager;
	public static final int tabs = R.id.tabs;
	public static final int tv_msg = R.id.tv_msg;
	public static final int coverflow = R.id.coverflow;
	/**
	 * Declaration order (day, year, month) only fixes the order in which the initializers run.
	 * Each value comes from its own R.id entry, so reordering these lines changes no value.
	 */
	public static final int day = R.id.day;
	public static final int year = R.id.year;
	public static final int month = R.id.month;
	/**
	 * Generic names such as decrement and increment can be reused by several layouts. findViewById
	 * returns the first matching view under the view it is called on, so call it on the picker's
	 * own root to get the intended widget.
	 */
	public static final int timepicker_input = R.id.timepicker_input;
	public static final int decrement = R.id.decrement;
	public static final int increment = R.id.increment;
	public static final int date_time_cancel = R.id.date_time_cancel;
	public static final int date_time_set = R.id.date_time_set;
	/**
	 * date_picker here and datePicker further down are two different R.id entries. Swapping one
	 * for the other still compiles, but the lookup then finds a different view, or none and
	 * returns null.
	 */
	public static final int date_picker = R.id.date_picker;
	public static final int time_picker = R.id.time_picker;
	/**
	 * root_view and rootView further down differ only by an underscore and are separate IDs, so
	 * check which one the inflated layout actually declares.
	 */
	public static final int root_view = R.id.root_view;
	/**
	 * Layout_Top_mpmsg and TV_Top_mpmsg are distinct from Layout_mpmsg and TV_mpmsg further down.
	 * Changing visibility through one pair does not affect views found through the other.
	 */
	public static final int Layout_Top_mpmsg = R.id.Layout_Top_mpmsg;
	public static final int TV_Top_mpmsg = R.id.TV_Top_mpmsg;
	public static final int TV_warningText = R.id.TV_warningText;
	public static final int warningText_layout = R.id.warningText_layout;
	/**
	 * LinearLayout01 to LinearLayout05 start with a capital L and are separate from linearLayout1
	 * and linearLayout2. Both Java names and R.id names are case-sensitive, which is why both
	 * spellings sit in one class without a clash.
	 */
	public static final int LinearLayout02 = R.id.LinearLayout02;
	public static final int webview_progressbar = R.id.webview_progressbar;
	public static final int layout_et_tpwd_eye = R.id.layout_et_tpwd_eye;
	public static final int et = R.id.et;
	public static final int tv = R.id.tv;
	public static final int sp = R.id.sp;
	public static final int tv_title = R.id.tv_title;
	/**
	 * upload_layout, probar_upload, imageView1 and upload_text are declared next to each other,
	 * but grouping lines here creates no link between the views. Each lookup still needs a
	 * hierarchy that contains that ID.
	 */
	public static final int upload_layout = R.id.upload_layout;
	public static final int probar_upload = R.id.probar_upload;
	public static final int imageView1 = R.id.imageView1;
	public static final int upload_text = R.id.upload_text;
	public static final int BTN_DETAIL = R.id.BTN_DETAIL;
	public static final int TV_TITLE_NAME = R.id.TV_TITLE_NAME;
	public static final int LinearLayout01 = R.id.LinearLayout01;
	public static final int LinearLayout_WebButton = R.id.LinearLayout_WebButton;
	/**
	 * WV_Accounts, wv_issue_data and wv_vote are three separate IDs. A lookup with one of them
	 * does not reach a view declared under another, even if the layouts look alike.
	 */
	public static final int WV_Accounts = R.id.WV_Accounts;
	public static final int CB_TPWD = R.id.CB_TPWD;
	public static final int LinearLayout03 = R.id.LinearLayout03;
	public static final int TV_Data2 = R.id.TV_Data2;
	public static final int COST_PRICE = R.id.COST_PRICE;
	public static final int TV_Data3 = R.id.TV_Data3;
	public static final int TV_Data4 = R.id.TV_Data4;
	/**
	 * CB_TPWD, TV_TPWD and ET_TPWD share a suffix but are three unrelated ints. Nothing in this
	 * class ties them together, so code that shows or hides them as a set has to handle each one.
	 */
	public static final int TV_TPWD = R.id.TV_TPWD;
	public static final int ET_TPWD = R.id.ET_TPWD;
	public static final int LinearLayout04 = R.id.LinearLayout04;
	public static final int LinearLayout05 = R.id.LinearLayout05;
	public static final int RG_Change = R.id.RG_Change;
	public static final int TV_Data = R.id.TV_Data;
	public static final int ET_Alter = R.id.ET_Alter;
	public static final int TV_AlterTitle = R.id.TV_AlterTitle;
	public static final int TV_Unit = R.id.TV_Unit;
	public static final int imv_show_mp = R.id.imv_show_mp;
	public static final int ET_AlterPrice = R.id.ET_AlterPrice;
	public static final int SP_MPrice = R.id.SP_MPrice;
	/**
	 * RB_ROD, RB_IOC and RB_FOK are separate IDs. Code that reads a chosen option by ID must
	 * compare with these fields. When nothing is chosen, it receives an int that none of them
	 * equals.
	 */
	public static final int RB_ROD = R.id.RB_ROD;
	public static final int RB_IOC = R.id.RB_IOC;
	public static final int RB_FOK = R.id.RB_FOK;
	public static final int TV_DO_TIMEMSG = R.id.TV_DO_TIMEMSG;
	public static final int button_alldo = R.id.button_alldo;
	/**
	 * ListView1 here and listView1 further down differ only in the first letter's case and are
	 * distinct entries. A lookup with the wrong one returns null or another list.
	 */
	public static final int ListView1 = R.id.ListView1;
	public static final int img_search = R.id.img_search;
	public static final int et_vote_search = R.id.et_vote_search;
	public static final int accounts_detail_header = R.id.accounts_detail_header;
	public static final int ListView2 = R.id.ListView2;
	public static final int ListView3 = R.id.ListView3;
	public static final int btnUp = R.id.btnUp;
	public static final int upTxt = R.id.upTxt;
	public static final int btnDown = R.id.btnDown;
	public static final int downTxt = R.id.downTxt;
	public static final int et_vote_main_query = R.id.et_vote_main_query;
	/**
	 * The textViewN fields are scattered through the table out of numeric order. The number comes
	 * from the resource name only, so the ints need not follow the numbers and no loop over a
	 * numbered range can reach them.
	 */
	public static final int textView18 = R.id.textView18;
	public static final int lineTxt = R.id.lineTxt;
	public static final int accordion = R.id.accordion;
	public static final int scrollView2 = R.id.scrollView2;
	public static final int btn_ok = R.id.btn_ok;
	public static final int layout_vote_first_confirm = R.id.layout_vote_first_confirm;
	public static final int imageView2 = R.id.imageView2;
	public static final int img_vote_first = R.id.img_vote_first;
	public static final int imageView3 = R.id.imageView3;
	public static final int tv_vote_first_version = R.id.tv_vote_first_version;
	public static final int linearLayout_cust_time = R.id.linearLayout_cust_time;
	public static final int textView33 = R.id.textView33;
	public static final int textView32 = R.id.textView32;
	public static final int linearLayout_version = R.id.linearLayout_version;
	public static final int img_vote_menu = R.id.img_vote_menu;
	public static final int main_sliding_layout = R.id.main_sliding_layout;
	public static final int vote_account_data_view = R.id.vote_account_data_view;
	public static final int layout_vote_select = R.id.layout_vote_select;
	public static final int layout_vote_matter_describe = R.id.layout_vote_matter_describe;
	public static final int tv_vote_matter_describe = R.id.tv_vote_matter_describe;
	public static final int layout_vote_time_limit = R.id.layout_vote_time_limit;
	public static final int layout_vote_version = R.id.layout_vote_version;
	public static final int tv_vote_version = R.id.tv_vote_version;
	public static final int imageView4 = R.id.imageView4;
	public static final int tv_vote_menu = R.id.tv_vote_menu;
	public static final int tv_date_open = R.id.tv_date_open;
	public static final int tv_itemid = R.id.tv_itemid;
	public static final int tv_itemname = R.id.tv_itemname;
	public static final int tv_date_start = R.id.tv_date_start;
	public static final int tv_date_end = R.id.tv_date_end;
	public static final int layout_time_end = R.id.layout_time_end;
	public static final int textView29 = R.id.textView29;
	public static final int vote_main_title_item1 = R.id.vote_main_title_item1;
	public static final int layout_vote_main_option = R.id.layout_vote_main_option;
	public static final int textView28 = R.id.textView28;
	public static final int lv_vote_select = R.id.lv_vote_select;
	public static final int layout_vote_no_function = R.id.layout_vote_no_function;
	public static final int textView22 = R.id.textView22;
	public static final int tv_vote_no_query = R.id.tv_vote_no_query;
	public static final int tv_vote_no = R.id.tv_vote_no;
	public static final int tv_vote_done_query = R.id.tv_vote_done_query;
	public static final int tv_vote_done_tmp = R.id.tv_vote_done_tmp;
	public static final int layout_vote_limit_function = R.id.layout_vote_limit_function;
	public static final int textView25 = R.id.textView25;
	public static final int tv_vote_limit_query = R.id.tv_vote_limit_query;
	public static final int imageView5 = R.id.imageView5;
	public static final int layout_vote_done_context = R.id.layout_vote_done_context;
	public static final int layout_vote_query_load_info = R.id.layout_vote_query_load_info;
	public static final int layout_vote_query_title_name = R.id.layout_vote_query_title_name;
	public static final int tv_load_info_query = R.id.tv_load_info_query;
	public static final int lv_vote_query = R.id.lv_vote_query;
	public static final int btn_vote_query = R.id.btn_vote_query;
	public static final int btn_vote_cancel = R.id.btn_vote_cancel;
	public static final int tv_query_state = R.id.tv_query_state;
	public static final int tv_query_time = R.id.tv_query_time;
	public static final int tv_query_itemid = R.id.tv_query_itemid;
	public static final int tv_query_itemname = R.id.tv_query_itemname;
	public static final int scrollView3 = R.id.scrollView3;
	public static final int layout_rule_option = R.id.layout_rule_option;
	public static final int tv_vote_rule_context = R.id.tv_vote_rule_context;
	public static final int tv_vote_rule_version = R.id.tv_vote_rule_version;
	public static final int layout_detail_account_no = R.id.layout_detail_account_no;
	public static final int layout_vote_account_weight_votes = R.id.layout_vote_account_weight_votes;
	public static final int layout_vote_rule_agree = R.id.layout_vote_rule_agree;
	public static final int layout_vote_rule_agree_no = R.id.layout_vote_rule_agree_no;
	public static final int tv_detail_state = R.id.tv_detail_state;
	public static final int layout_detail_title = R.id.layout_detail_title;
	public static final int layout_load_info = R.id.layout_load_info;
	/**
	 * The report, admit, discuss, vote and other matters each have a tv_vote_detail_*_matters text
	 * ID and a layout_detail_*_matters_title ID here. Their *_context layouts and the special
	 * matters pair are declared further down, so a change to one section has to touch both places.
	 */
	public static final int tv_vote_detail_report_matters = R.id.tv_vote_detail_report_matters;
	public static final int layout_detail_report_matters_title = R.id.layout_detail_report_matters_title;
	public static final int tv_vote_detail_admit_matters = R.id.tv_vote_detail_admit_matters;
	public static final int layout_detail_admit_matters_title = R.id.layout_detail_admit_matters_title;
	public static final int tv_vote_detail_discuss_matters = R.id.tv_vote_detail_discuss_matters;
	public static final int layout_detail_discuss_matters_title = R.id.layout_detail_discuss_matters_title;
	public static final int tv_vote_detail_vote_matters = R.id.tv_vote_detail_vote_matters;
	public static final int layout_detail_title_vote = R.id.layout_detail_title_vote;
	public static final int layout_detail_other_matters_title = R.id.layout_detail_other_matters_title;
	public static final int tv_vote_detail_other_matters = R.id.tv_vote_detail_other_matters;
	/**
	 * The last-vote-time and last-revocation-time groups each pair a layout ID with a tv_ ID, and
	 * a numbered textView sits between them. Their order in this list carries no meaning for the
	 * values.
	 */
	public static final int layout_last_vote_time = R.id.layout_last_vote_time;
	public static final int textView30 = R.id.textView30;
	public static final int tv_last_vote_time = R.id.tv_last_vote_time;
	public static final int tv_last_revocation_time = R.id.tv_last_revocation_time;
	public static final int layout_last_revocation_time = R.id.layout_last_revocation_time;
	public static final int textView31 = R.id.textView31;
	public static final int tv_duplicate = R.id.tv_duplicate;
	public static final int layout_vote_confirm_view = R.id.layout_vote_confirm_view;
	public static final int layout_vote_confirm_fix_view = R.id.layout_vote_confirm_fix_view;
	public static final int linearLayout2 = R.id.linearLayout2;
	public static final int tv_vote_confirm_text = R.id.tv_vote_confirm_text;
	public static final int listView1 = R.id.listView1;
	public static final int sp_drop_text = R.id.sp_drop_text;
	public static final int textview = R.id.textview;
	/**
	 * progress, progress_percent and progress_number are three IDs, and progress_circular,
	 * progress_horizontal and progress_download_file further down are three more. No value is
	 * shared among them.
	 */
	public static final int progress = R.id.progress;
	public static final int progress_percent = R.id.progress_percent;
	public static final int progress_number = R.id.progress_number;
	public static final int active_pop_msg_item = R.id.active_pop_msg_item;
	public static final int active_pop_msg_order_type = R.id.active_pop_msg_order_type;
	public static final int bg_view = R.id.bg_view;
	public static final int ring = R.id.ring;
	public static final int order_text = R.id.order_text;
	public static final int order_count = R.id.order_count;
	public static final int deal_ll = R.id.deal_ll;
	public static final int deal_text = R.id.deal_text;
	public static final int deal_count = R.id.deal_count;
	public static final int center_line = R.id.center_line;
	public static final int active_pop_msg_layout = R.id.active_pop_msg_layout;
	public static final int view1 = R.id.view1;
	public static final int active_pop_msg1 = R.id.active_pop_msg1;
	public static final int active_pop_msg2 = R.id.active_pop_msg2;
	public static final int active_pop_msg_flipper = R.id.active_pop_msg_flipper;
	public static final int wv_issue_data = R.id.wv_issue_data;
	public static final int vote_main_content_layout = R.id.vote_main_content_layout;
	public static final int tv_vote_statu_context = R.id.tv_vote_statu_context;
	public static final int tv_vote_statu_msg = R.id.tv_vote_statu_msg;
	public static final int layout_vote_main_context = R.id.layout_vote_main_context;
	public static final int layout_title_text = R.id.layout_title_text;
	public static final int layout_describe = R.id.layout_describe;
	public static final int tv_vote_title_text = R.id.tv_vote_title_text;
	public static final int layout_vote_done_function = R.id.layout_vote_done_function;
	/**
	 * tv_weights_vote and layout_weights_vote differ from layout_weight_votes_infomation and
	 * tv_weight_votes_done or tv_weight_votes_not further down. Singular and plural forms are
	 * separate names, so copy them exactly.
	 */
	public static final int tv_weights_vote = R.id.tv_weights_vote;
	public static final int layout_weights_vote = R.id.layout_weights_vote;
	public static final int tv_director_describe = R.id.tv_director_describe;
	public static final int layout_fn_desc = R.id.layout_fn_desc;
	public static final int layout_lottery = R.id.layout_lottery;
	public static final int layout_weight_votes_infomation = R.id.layout_weight_votes_infomation;
	public static final int layout_experience = R.id.layout_experience;
	public static final int layout_detail_admit_matters_context = R.id.layout_detail_admit_matters_context;
	public static final int vote_context_describe_view = R.id.vote_context_describe_view;
	/**
	 * The tv_candidate_* display IDs here and the et_candidate_* input IDs further down share
	 * their suffixes, but every field is its own constant. Code that copies candidate text between
	 * the two sets has to map each pair by hand.
	 */
	public static final int vote_candidate_style = R.id.vote_candidate_style;
	public static final int tv_candidate_account_no = R.id.tv_candidate_account_no;
	public static final int tv_candidate_id = R.id.tv_candidate_id;
	public static final int tv_candidate_name = R.id.tv_candidate_name;
	public static final int tv_candidate_agency_name = R.id.tv_candidate_agency_name;
	public static final int tv_candidate_weight_votes = R.id.tv_candidate_weight_votes;
	public static final int tv_candidate_state = R.id.tv_candidate_state;
	public static final int imageView6 = R.id.imageView6;
	public static final int radio = R.id.radio;
	public static final int image = R.id.image;
	/**
	 * textSpacerNoButtons, scrollIndicatorUp, topPanel, alertTitle and scrollIndicatorDown belong
	 * to the app's R.id, and so do textSpacerNoTitle, titleDividerNoCustom, title_template and the
	 * *Panel IDs further down. They are not android.R.id constants, even where a framework
	 * resource has a similar name.
	 */
	public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
	public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
	public static final int topPanel = R.id.topPanel;
	public static final int alertTitle = R.id.alertTitle;
	public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
	/**
	 * rootView is declared far from root_view. Both copy their own entry, so a search by one
	 * spelling will not find uses of the other.
	 */
	public static final int rootView = R.id.rootView;
	public static final int shadow_layout = R.id.shadow_layout;
	public static final int imageView7 = R.id.imageView7;
	public static final int order_ll = R.id.order_ll;
	/**
	 * This is the app's R.id.homeAsUp. It is not android.R.id.home, the ID an options-menu
	 * callback receives when the action bar's up button is pressed, so a check against this field
	 * or against home further down will not catch that press.
	 */
	public static final int homeAsUp = R.id.homeAsUp;
	public static final int BTN_explain = R.id.BTN_explain;
	public static final int CancelBtn = R.id.CancelBtn;
	public static final int ConfirmBtn = R.id.ConfirmBtn;
	public static final int Dialog_Title = R.id.Dialog_Title;
	public static final int ET_Birthday = R.id.ET_Birthday;
	/**
	 * ET_CAComfirmpw, ET_CApw, ET_Comfirmpw, ET_Newpw and ET_Oldpw identify entry fields by number
	 * only. Masking or showing typed text depends on the widget found with the ID, not on these
	 * ints.
	 */
	public static final int ET_CAComfirmpw = R.id.ET_CAComfirmpw;
	public static final int ET_CApw = R.id.ET_CApw;
	public static final int ET_CApw_text_title = R.id.ET_CApw_text_title;
	public static final int ET_Comfirmpw = R.id.ET_Comfirmpw;
	public static final int ET_Custom = R.id.ET_Custom;
	public static final int ET_EMAIL = R.id.ET_EMAIL;
	public static final int ET_Newpw = R.id.ET_Newpw;
	public static final int ET_Oldpw = R.id.ET_Oldpw;
	public static final int ET_PHONE = R.id.ET_PHONE;
	public static final int ET_checkid = R.id.ET_checkid;
	public static final int EndDateViewId = R.id.EndDateViewId;
	public static final int Layout_ChangePW = R.id.Layout_ChangePW;
	public static final int Layout_CheckEMAIL = R.id.Layout_CheckEMAIL;
	public static final int Layout_CheckID = R.id.Layout_CheckID;
	public static final int Layout_CheckPHONE = R.id.Layout_CheckPHONE;
	public static final int Layout_Custom = R.id.Layout_Custom;
	public static final int Layout_Hint = R.id.Layout_Hint;
	public static final int Layout_SynPWD = R.id.Layout_SynPWD;
	public static final int Layout_mpmsg = R.id.Layout_mpmsg;
	public static final int SynPWD = R.id.SynPWD;
	public static final int TV_mainmsg = R.id.TV_mainmsg;
	public static final int TV_mpmsg = R.id.TV_mpmsg;
	public static final int TX_CHANGEPW_ACCOUNT = R.id.TX_CHANGEPW_ACCOUNT;
	public static final int TX_CHANGEPW_ID = R.id.TX_CHANGEPW_ID;
	public static final int TX_Custom = R.id.TX_Custom;
	public static final int TX_Custom_Explain = R.id.TX_Custom_Explain;
	public static final int TX_EMAIL = R.id.TX_EMAIL;
	public static final int TX_NEW_PW = R.id.TX_NEW_PW;
	public static final int TX_NEW_PW2 = R.id.TX_NEW_PW2;
	public static final int TX_PHONE = R.id.TX_PHONE;
	public static final int TX_SOURCE_PW = R.id.TX_SOURCE_PW;
	/**
	 * The action_* and action_bar_* IDs are the app's own constants like every other field here.
	 * Using one in place of a framework ID of a similar name compiles but matches nothing the
	 * framework inflated.
	 */
	public static final int action0 = R.id.action0;
	public static final int action_bar = R.id.action_bar;
	public static final int action_bar_activity_content = R.id.action_bar_activity_content;
	public static final int action_bar_container = R.id.action_bar_container;
	public static final int action_bar_root = R.id.action_bar_root;
	public static final int action_bar_spinner = R.id.action_bar_spinner;
	public static final int action_bar_subtitle = R.id.action_bar_subtitle;
	public static final int action_bar_title = R.id.action_bar_title;
	public static final int action_container = R.id.action_container;
	public static final int action_context_bar = R.id.action_context_bar;
	public static final int action_divider = R.id.action_divider;
	public static final int action_image = R.id.action_image;
	public static final int action_menu_divider = R.id.action_menu_divider;
	public static final int action_menu_presenter = R.id.action_menu_presenter;
	public static final int action_mode_bar = R.id.action_mode_bar;
	public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
	public static final int action_mode_close_button = R.id.action_mode_close_button;
	public static final int action_text = R.id.action_text;
	/**
	 * actionbar_title and action_bar_title further up differ only by an underscore and are
	 * distinct IDs. Code completion offers both, and the wrong choice compiles but returns null or
	 * an unrelated view.
	 */
	public static final int actionbar_main_layout = R.id.actionbar_main_layout;
	public static final int actionbar_title = R.id.actionbar_title;
	public static final int actionbar_title_left_icon = R.id.actionbar_title_left_icon;
	public static final int actionbar_title_left_icon_x = R.id.actionbar_title_left_icon_x;
	public static final int actionbar_title_right_icon = R.id.actionbar_title_right_icon;
	public static final int actionbar_title_right_tv = R.id.actionbar_title_right_tv;
	public static final int actions = R.id.actions;
	public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
	/**
	 * add, always and, further down, ifRoom, never, withText, collapseActionView, useLogo,
	 * showHome, showTitle, showCustom, disableHome, listMode, tabMode and standard hold resource
	 * IDs only. They are not the MenuItem or ActionBar flag constants with similar names, so
	 * OR-ing them or passing them as display options gives meaningless bits.
	 */
	public static final int add = R.id.add;
	public static final int always = R.id.always;
	public static final int ampm = R.id.ampm;
	public static final int beginning = R.id.beginning;
	/**
	 * bottom here, top and middle further down, and beginning and end are IDs, not Gravity values.
	 * Passing one as a gravity or alignment argument does not give that placement.
	 */
	public static final int bottom = R.id.bottom;
	public static final int btnPageLayout = R.id.btnPageLayout;
	public static final int btn_Birthday = R.id.btn_Birthday;
	public static final int btn_approve = R.id.btn_approve;
	public static final int btn_browse_data = R.id.btn_browse_data;
	public static final int btn_choice = R.id.btn_choice;
	public static final int btn_choice_avg = R.id.btn_choice_avg;
	public static final int btn_complete_continue = R.id.btn_complete_continue;
	public static final int btn_date_select = R.id.btn_date_select;
	public static final int btn_detail_item_vote = R.id.btn_detail_item_vote;
	public static final int btn_edate = R.id.btn_edate;
	public static final int btn_forfeit = R.id.btn_forfeit;
	public static final int btn_opposition = R.id.btn_opposition;
	public static final int btn_sdate = R.id.btn_sdate;
	public static final int btn_send = R.id.btn_send;
	public static final int buttonPanel = R.id.buttonPanel;
	public static final int calendarView1 = R.id.calendarView1;
	public static final int cancel_action = R.id.cancel_action;
	public static final int cb_candidate = R.id.cb_candidate;
	public static final int cb_vote = R.id.cb_vote;
	public static final int cgca_layout_birthday = R.id.cgca_layout_birthday;
	public static final int cgca_layout_capw = R.id.cgca_layout_capw;
	public static final int checkbox = R.id.checkbox;
	public static final int chronometer = R.id.chronometer;
	public static final int close_img = R.id.close_img;
	public static final int collapseActionView = R.id.collapseActionView;
	public static final int contentPanel = R.id.contentPanel;
	/**
	 * cubein and cubeout, and fliphorizontal, flipvertical, rotatedown, rotateup, stack, zoomin
	 * and zoomout further down, read like effect names. Each field is still just the R.id entry of
	 * that name, and no effect or animation is chosen through these ints in this class.
	 */
	public static final int cubein = R.id.cubein;
	public static final int cubeout = R.id.cubeout;
	public static final int custom = R.id.custom;
	public static final int customPanel = R.id.customPanel;
	public static final int datePicker = R.id.datePicker;
	public static final int decor_content_parent = R.id.decor_content_parent;
	public static final int default_activity_button = R.id.default_activity_button;
	/**
	 * dialog_button_cancel, dialog_button_center and dialog_button_confirm identify three buttons,
	 * and the two divider IDs are separate from them. A click handler keyed on these needs one
	 * branch per button ID.
	 */
	public static final int dialog_button_cancel = R.id.dialog_button_cancel;
	public static final int dialog_button_center = R.id.dialog_button_center;
	public static final int dialog_button_confirm = R.id.dialog_button_confirm;
	public static final int dialog_button_divider = R.id.dialog_button_divider;
	public static final int dialog_button_divider2 = R.id.dialog_button_divider2;
	public static final int disableHome = R.id.disableHome;
	public static final int end = R.id.end;
	public static final int end_padder = R.id.end_padder;
	public static final int et_candidate_account_no = R.id.et_candidate_account_no;
	public static final int et_candidate_agency_name = R.id.et_candidate_agency_name;
	public static final int et_candidate_id = R.id.et_candidate_id;
	public static final int et_candidate_name = R.id.et_candidate_name;
	public static final int et_candidate_votes = R.id.et_candidate_votes;
	public static final int et_show_mp = R.id.et_show_mp;
	public static final int et_show_mp_eye = R.id.et_show_mp_eye;
	/**
	 * Several birthday-named IDs exist: ET_Birthday, btn_Birthday, cgca_layout_birthday, this one
	 * and layout_twca_order_birthday. Each is its own constant, so reading a date from the wrong
	 * field compiles and fails only at run time.
	 */
	public static final int et_twca_order_birthday = R.id.et_twca_order_birthday;
	public static final int et_vote_account_input = R.id.et_vote_account_input;
	public static final int expand_activities_button = R.id.expand_activities_button;
	public static final int expandableListView = R.id.expandableListView;
	public static final int expanded_menu = R.id.expanded_menu;
	/**
	 * fL_accounts mixes case inside its prefix, and the R.id reference has to repeat that casing
	 * exactly to resolve.
	 */
	public static final int fL_accounts = R.id.fL_accounts;
	public static final int fliphorizontal = R.id.fliphorizontal;
	public static final int flipvertical = R.id.flipvertical;
	public static final int fo_item_title_text_center_3 = R.id.fo_item_title_text_center_3;
	public static final int fo_item_title_text_left_3 = R.id.fo_item_title_text_left_3;
	public static final int fo_item_title_text_right_3 = R.id.fo_item_title_text_right_3;
	public static final int header = R.id.header;
	/**
	 * This home is the app's R.id.home, not android.R.id.home. Comparing a menu item's ID with
	 * this field will not detect the action bar's home or up button.
	 */
	public static final int home = R.id.home;
	public static final int hour = R.id.hour;
	public static final int icon = R.id.icon;
	public static final int icon_group = R.id.icon_group;
	public static final int ifRoom = R.id.ifRoom;
	public static final int imageButton_info_acc = R.id.imageButton_info_acc;
	public static final int imageView8 = R.id.imageView8;
	public static final int info = R.id.info;
	public static final int item_imageview = R.id.item_imageview;
	public static final int layout_account_web_check = R.id.layout_account_web_check;
	public static final int layout_add_account_message = R.id.layout_add_account_message;
	public static final int layout_chairman_desc = R.id.layout_chairman_desc;
	public static final int layout_detail_account_name = R.id.layout_detail_account_name;
	public static final int layout_detail_amount = R.id.layout_detail_amount;
	public static final int layout_detail_discuss_matters_context = R.id.layout_detail_discuss_matters_context;
	public static final int layout_detail_item_vote = R.id.layout_detail_item_vote;
	public static final int layout_detail_option_text = R.id.layout_detail_option_text;
	public static final int layout_detail_other_matters_context = R.id.layout_detail_other_matters_context;
	public static final int layout_detail_report_matters_context = R.id.layout_detail_report_matters_context;
	public static final int layout_detail_special_matters_context = R.id.layout_detail_special_matters_context;
	public static final int layout_detail_special_matters_title = R.id.layout_detail_special_matters_title;
	public static final int layout_detail_state = R.id.layout_detail_state;
	public static final int layout_detail_vote_matters_context = R.id.layout_detail_vote_matters_context;
	public static final int layout_detail_vote_matters_title = R.id.layout_detail_vote_matters_title;
	public static final int layout_dialog_title_one = R.id.layout_dialog_title_one;
	public static final int layout_dialog_title_three = R.id.layout_dialog_title_three;
	public static final int layout_dialog_title_two = R.id.layout_dialog_title_two;
	public static final int layout_edate = R.id.layout_edate;
	public static final int layout_fn_name = R.id.layout_fn_name;
	public static final int layout_identity_type = R.id.layout_identity_type;
	public static final int layout_image1 = R.id.layout_image1;
	public static final int layout_new_pw = R.id.layout_new_pw;
	public static final int layout_new_pw2 = R.id.layout_new_pw2;
	public static final int layout_option_text = R.id.layout_option_text;
	public static final int layout_orginalpw = R.id.layout_orginalpw;
	public static final int layout_sdate = R.id.layout_sdate;
	public static final int layout_showPWCB = R.id.layout_showPWCB;
	public static final int layout_time_start = R.id.layout_time_start;
	public static final int layout_twca_order_birthday = R.id.layout_twca_order_birthday;
	public static final int layout_twca_order_pw1 = R.id.layout_twca_order_pw1;
	public static final int layout_twca_order_pw2 = R.id.layout_twca_order_pw2;
	public static final int layout_vote_account_name = R.id.layout_vote_account_name;
	public static final int layout_vote_account_no = R.id.layout_vote_account_no;
	public static final int layout_vote_confirm_cancel = R.id.layout_vote_confirm_cancel;
	public static final int layout_vote_confirm_fix = R.id.layout_vote_confirm_fix;
	public static final int layout_vote_confirm_ok = R.id.layout_vote_confirm_ok;
	public static final int layout_vote_delete = R.id.layout_vote_delete;
	public static final int layout_vote_search = R.id.layout_vote_search;
	public static final int line1 = R.id.line1;
	public static final int line3 = R.id.line3;
	public static final int listMode = R.id.listMode;
	/**
	 * The login_* IDs are plain ints like the rest. A checked or unchecked state for keep-ID or
	 * keep-password options is held by the widgets, not by these constants.
	 */
	public static final int login_check_overseas_account = R.id.login_check_overseas_account;
	public static final int login_custom_function = R.id.login_custom_function;
	public static final int login_keep_id = R.id.login_keep_id;
	public static final int login_keep_password = R.id.login_keep_password;
	public static final int login_show_password = R.id.login_show_password;
	/**
	 * main_check_block and main_check_box sit apart from the sub_check_* and sub_checkid_* IDs
	 * further down. A caller that toggles a parent and its children has to look each one up
	 * separately.
	 */
	public static final int main_check_block = R.id.main_check_block;
	public static final int main_check_box = R.id.main_check_box;
	public static final int media_actions = R.id.media_actions;
	public static final int middle = R.id.middle;
	public static final int mins = R.id.mins;
	/**
	 * The eleven drateto_dialog_* IDs run from here to title3_right. The 2 and 3 in the title
	 * names are part of the resource names and index nothing in code.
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
	/**
	 * multiply, screen, src_atop, src_in and src_over share names with PorterDuff blend modes yet
	 * hold view IDs. They cannot stand in for PorterDuff.Mode, which is an enum, not an int.
	 */
	public static final int multiply = R.id.multiply;
	public static final int never = R.id.never;
	/**
	 * none and normal are resource IDs, not visibility, style or mode constants. Passing them to a
	 * setter that expects such a flag does not select the named behaviour.
	 */
	public static final int none = R.id.none;
	public static final int normal = R.id.normal;
	public static final int notification_background = R.id.notification_background;
	public static final int notification_main_column = R.id.notification_main_column;
	public static final int notification_main_column_container = R.id.notification_main_column_container;
	public static final int order_tppwd = R.id.order_tppwd;
	/**
	 * parent and wrap_content further down are IDs, not layout parameters. Using wrap_content as a
	 * width or height passes a resource ID instead of ViewGroup.LayoutParams.WRAP_CONTENT.
	 */
	public static final int parent = R.id.parent;
	public static final int parentPanel = R.id.parentPanel;
	public static final int progress_circular = R.id.progress_circular;
	public static final int progress_download_file = R.id.progress_download_file;
	public static final int progress_horizontal = R.id.progress_horizontal;
	/**
	 * rb_choise1 and rb_choise2 keep the spelling of their resource names, as does
	 * rg_questionaries. The R.id side must match the XML character for character, so correcting a
	 * spelling here alone breaks the build.
	 */
	public static final int rb_choise1 = R.id.rb_choise1;
	public static final int rb_choise2 = R.id.rb_choise2;
	public static final int rg_questionaries = R.id.rg_questionaries;
	public static final int right_icon = R.id.right_icon;
	public static final int right_side = R.id.right_side;
	public static final int rotatedown = R.id.rotatedown;
	public static final int rotateup = R.id.rotateup;
	public static final int screen = R.id.screen;
	public static final int search_close_btn = R.id.search_close_btn;
	public static final int search_edit_frame = R.id.search_edit_frame;
	public static final int search_voice_btn = R.id.search_voice_btn;
	public static final int select_dialog_listview = R.id.select_dialog_listview;
	public static final int shape = R.id.shape;
	public static final int shortcut = R.id.shortcut;
	public static final int showCustom = R.id.showCustom;
	public static final int showHome = R.id.showHome;
	/**
	 * showPWCB and showPWTX differ from layout_showPWCB declared further up. The first two and the
	 * layout ID can be looked up independently, and hiding the layout is separate from hiding its
	 * children by their own IDs.
	 */
	public static final int showPWCB = R.id.showPWCB;
	public static final int showPWTX = R.id.showPWTX;
	public static final int showTitle = R.id.showTitle;
	public static final int sp_changepw = R.id.sp_changepw;
	public static final int sp_text = R.id.sp_text;
	public static final int spacer = R.id.spacer;
	public static final int split_action_bar = R.id.split_action_bar;
	public static final int src_atop = R.id.src_atop;
	public static final int src_in = R.id.src_in;
	public static final int src_over = R.id.src_over;
	public static final int stack = R.id.stack;
	public static final int standard = R.id.standard;
	/**
	 * startDateViewId begins lower-case while EndDateViewId further up begins upper-case. Both
	 * match their R.id names as written, so keep the casing when referring to either.
	 */
	public static final int startDateViewId = R.id.startDateViewId;
	public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
	public static final int sub_check_block = R.id.sub_check_block;
	public static final int sub_check_box = R.id.sub_check_box;
	public static final int sub_check_id = R.id.sub_check_id;
	public static final int sub_checkid_box = R.id.sub_checkid_box;
	public static final int sub_checkid_title = R.id.sub_checkid_title;
	public static final int submenuarrow = R.id.submenuarrow;
	public static final int sync_button = R.id.sync_button;
	public static final int sync_button_layout = R.id.sync_button_layout;
	public static final int tabMode = R.id.tabMode;
	public static final int tablet = R.id.tablet;
	/**
	 * text and text2 are the app's own IDs. A framework list-row layout uses android.R.id.text1
	 * and android.R.id.text2, so these fields will not find views inside such a row.
	 */
	public static final int text = R.id.text;
	public static final int text2 = R.id.text2;
	public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
	public static final int textView10 = R.id.textView10;
	public static final int textView11 = R.id.textView11;
	public static final int textView12 = R.id.textView12;
	public static final int textView13 = R.id.textView13;
	public static final int textView14 = R.id.textView14;
	public static final int textView15 = R.id.textView15;
	public static final int textView16 = R.id.textView16;
	public static final int textView17 = R.id.textView17;
	public static final int textView19 = R.id.textView19;
	public static final int textView20 = R.id.textView20;
	public static final int textView21 = R.id.textView21;
	public static final int textView23 = R.id.textView23;
	public static final int textView24 = R.id.textView24;
	public static final int textView26 = R.id.textView26;
	public static final int textView27 = R.id.textView27;
	public static final int textView4 = R.id.textView4;
	public static final int textView5 = R.id.textView5;
	public static final int textView6 = R.id.textView6;
	public static final int textView7 = R.id.textView7;
	public static final int textView8 = R.id.textView8;
	/**
	 * textview_item and textview further up are separate from the textViewN series. Lower-case and
	 * camel-case spellings name different R.id entries.
	 */
	public static final int textview_item = R.id.textview_item;
	public static final int time = R.id.time;
	public static final int time2_monthday = R.id.time2_monthday;
	/**
	 * title here and tv_title, TV_TITLE_NAME, actionbar_title and alertTitle elsewhere are all
	 * distinct constants. A lookup with the plain title ID only finds a view the layout declared
	 * with exactly that name.
	 */
	public static final int title = R.id.title;
	public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
	public static final int title_template = R.id.title_template;
	public static final int top = R.id.top;
	public static final int tppwd_layout = R.id.tppwd_layout;
	public static final int tv_add_account_message = R.id.tv_add_account_message;
	public static final int tv_add_account_message2 = R.id.tv_add_account_message2;
	public static final int tv_candidate_type = R.id.tv_candidate_type;
	public static final int tv_candidate_type_desc = R.id.tv_candidate_type_desc;
	public static final int tv_chairman_desc = R.id.tv_chairman_desc;
	public static final int tv_detail_item_text = R.id.tv_detail_item_text;
	public static final int tv_edate_data = R.id.tv_edate_data;
	public static final int tv_edate_title = R.id.tv_edate_title;
	public static final int tv_experience_cht = R.id.tv_experience_cht;
	public static final int tv_experience_eng = R.id.tv_experience_eng;
	public static final int tv_fn_desc = R.id.tv_fn_desc;
	public static final int tv_fn_name = R.id.tv_fn_name;
	public static final int tv_identity_type = R.id.tv_identity_type;
	public static final int tv_load_info = R.id.tv_load_info;
	public static final int tv_msg2 = R.id.tv_msg2;
	public static final int tv_option_text = R.id.tv_option_text;
	public static final int tv_sdate_data = R.id.tv_sdate_data;
	public static final int tv_sdate_title = R.id.tv_sdate_title;
	public static final int tv_state = R.id.tv_state;
	public static final int tv_time_end = R.id.tv_time_end;
	public static final int tv_time_start = R.id.tv_time_start;
	public static final int tv_twca_order = R.id.tv_twca_order;
	/**
	 * tv_vote_account_input_text and et_vote_account_input further up form a display and input
	 * pair by name only. Each has its own value, and nothing here keeps them in step.
	 */
	public static final int tv_vote_account_input_text = R.id.tv_vote_account_input_text;
	public static final int tv_vote_account_name = R.id.tv_vote_account_name;
	public static final int tv_vote_account_no = R.id.tv_vote_account_no;
	public static final int tv_vote_account_weight_votes = R.id.tv_vote_account_weight_votes;
	public static final int tv_vote_detail_account_id = R.id.tv_vote_detail_account_id;
	public static final int tv_vote_detail_account_name = R.id.tv_vote_detail_account_name;
	public static final int tv_vote_detail_special_matters = R.id.tv_vote_detail_special_matters;
	public static final int tv_vote_detail_title = R.id.tv_vote_detail_title;
	public static final int tv_vote_detail_voteweight = R.id.tv_vote_detail_voteweight;
	public static final int tv_vote_done_del = R.id.tv_vote_done_del;
	public static final int tv_vote_done_fix = R.id.tv_vote_done_fix;
	public static final int tv_vote_first = R.id.tv_vote_first;
	public static final int tv_vote_lottery_msg = R.id.tv_vote_lottery_msg;
	public static final int tv_vote_state = R.id.tv_vote_state;
	public static final int tv_vote_title_meeting_date_text = R.id.tv_vote_title_meeting_date_text;
	public static final int tv_weight_votes_done = R.id.tv_weight_votes_done;
	public static final int tv_weight_votes_not = R.id.tv_weight_votes_not;
	/**
	 * up is an app resource ID. Like home and homeAsUp, it does not match the ID the framework
	 * reports for the action bar's navigation button.
	 */
	public static final int up = R.id.up;
	public static final int useLogo = R.id.useLogo;
	public static final int vote_table_list = R.id.vote_table_list;
	public static final int web_setting_spinner = R.id.web_setting_spinner;
	public static final int withText = R.id.withText;
	public static final int wrap_content = R.id.wrap_content;
	public static final int wv_vote = R.id.wv_vote;
	/**
	 * zoomin and zoomout close the table. New IDs can go anywhere in the list because order never
	 * affects a value, but a duplicate field name fails compilation even when the R.id entries
	 * differ in case only in the field.
	 */
	public static final int zoomin = R.id.zoomin;
	public static final int zoomout = R.id.zoomout;
}
