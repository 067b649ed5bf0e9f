package com.drateto.widget;

/**
 * Drawables of the widget views. icon_function_next keeps the number the core table gives it;
 * the others take the numbers aapt assigns.
 */
public final class DrawableIds {
	public static final int background_checkbox = R.drawable.background_checkbox;
	public static final int background_checkbox_black = R.drawable.background_checkbox_black;
	public static final int background_checkbox_white = R.drawable.background_checkbox_white;
	public static final int bg_edittext_cursor_black = R.drawable.bg_edittext_cursor_black;
	public static final int bg_edittext_cursor_white = R.drawable.bg_edittext_cursor_white;
	public static final int btn_switch_ball3 = R.drawable.btn_switch_ball3;
	public static final int btn_switch_lock_ball3 = R.drawable.btn_switch_lock_ball3;
	public static final int btn_sync_border = R.drawable.btn_sync_border;
	public static final int btn_tab_add = R.drawable.btn_tab_add;
	public static final int drateto_dialog_button_bg = R.drawable.drateto_dialog_button_bg;
	public static final int drateto_dialog_title_bg = R.drawable.drateto_dialog_title_bg;
	public static final int drateto_edit_text = R.drawable.drateto_edit_text;
	public static final int end = R.drawable.end;
	public static final int forward = R.drawable.forward;
	public static final int ic_tabbar_empty = R.drawable.ic_tabbar_empty;
	public static final int icon_function_next = com.drateto.variable.DrawableIds.icon_function_next;
	public static final int icon_list_v_normal = R.drawable.icon_list_v_normal;
	public static final int icon_list_v_selected = R.drawable.icon_list_v_selected;
	public static final int img_bg_title = R.drawable.img_bg_title;
	public static final int img_btn_title_normal = R.drawable.img_btn_title_normal;
	public static final int img_btn_title_selected = R.drawable.img_btn_title_selected;
	public static final int list_divider = R.drawable.list_divider;
	public static final int phn_btn_selector_transparent = R.drawable.phn_btn_selector_transparent;
	public static final int puchase = R.drawable.puchase;
	public static final int smart_tab_txt_background_focus = R.drawable.smart_tab_txt_background_focus;
	public static final int smart_tab_txt_background_unfocus = R.drawable.smart_tab_txt_background_unfocus;
	public static final int start = R.drawable.start;
}
