package com.drateto.trade;

/**
 * Trade drawable resource ids, read from the generated R (pinned numbers where the resource has one).
 */
public final class DrawableIds {
	public static final int bg_edittext_cursor_black = R.drawable.bg_edittext_cursor_black;
	public static final int bg_sepa_hori = R.drawable.bg_sepa_hori;
	public static final int btn_tactic_p = R.drawable.btn_tactic_p;
	public static final int drateto_edit_text = R.drawable.drateto_edit_text;
	public static final int icon_option_break = R.drawable.icon_option_break;
	public static final int icon_option_bull = R.drawable.icon_option_bull;
	public static final int icon_option_conso = R.drawable.icon_option_conso;
	public static final int icon_option_short = R.drawable.icon_option_short;
	public static final int option_selector = R.drawable.option_selector;
	public static final int segment_button = R.drawable.segment_button;
	public static final int segment_radio_left = R.drawable.segment_radio_left;
	public static final int segment_radio_middle = R.drawable.segment_radio_middle;
	public static final int segment_radio_right = R.drawable.segment_radio_right;
	public static final int strad_m_b_1 = R.drawable.strad_m_b_1;
	public static final int strad_m_b_2 = R.drawable.strad_m_b_2;
	public static final int strad_m_b_3 = R.drawable.strad_m_b_3;
	public static final int strad_m_c_1 = R.drawable.strad_m_c_1;
	public static final int strad_m_c_2 = R.drawable.strad_m_c_2;
	public static final int strad_m_c_3 = R.drawable.strad_m_c_3;
	public static final int strad_m_c_4 = R.drawable.strad_m_c_4;
	public static final int strad_m_custom = R.drawable.strad_m_custom;
	public static final int strad_m_k_1 = R.drawable.strad_m_k_1;
	public static final int strad_m_k_2 = R.drawable.strad_m_k_2;
	public static final int strad_m_s_1 = R.drawable.strad_m_s_1;
	public static final int strad_m_s_2 = R.drawable.strad_m_s_2;
	public static final int strad_m_s_3 = R.drawable.strad_m_s_3;
	public static final int strad_s_b_1 = R.drawable.strad_s_b_1;
	public static final int strad_s_b_2 = R.drawable.strad_s_b_2;
	public static final int strad_s_s_1 = R.drawable.strad_s_s_1;
	public static final int strad_s_s_2 = R.drawable.strad_s_s_2;
	public static final int t_sep = R.drawable.t_sep;
}
