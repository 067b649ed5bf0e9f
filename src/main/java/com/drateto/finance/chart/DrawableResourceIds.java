package com.drateto.finance.chart;

import com.syterio.R;

/**
 * Drawables of the chart package, read from the generated R: the first commit holds no numbers
 * for them.
 */
public final class DrawableResourceIds {
	public static final int slt_seg_standard_btn = R.drawable.slt_seg_standard_btn;
	public static final int slt_seg_standard_left = R.drawable.slt_seg_standard_left;
	public static final int slt_seg_standard_middle = R.drawable.slt_seg_standard_middle;
	public static final int slt_seg_standard_right = R.drawable.slt_seg_standard_right;

	public static final int img_ico_line1 = R.drawable.img_ico_line1;
	public static final int img_ico_line2 = R.drawable.img_ico_line2;
	public static final int img_ico_line3 = R.drawable.img_ico_line3;
	public static final int img_ico_line4 = R.drawable.img_ico_line4;
	public static final int img_ico_line5 = R.drawable.img_ico_line5;
	public static final int img_ico_line6 = R.drawable.img_ico_line6;

	public static final int img_ico_value_dn1 = R.drawable.img_ico_value_dn1;
	public static final int img_ico_value_dn2 = R.drawable.img_ico_value_dn2;
	public static final int img_ico_value_dn3 = R.drawable.img_ico_value_dn3;
	public static final int img_ico_value_dn4 = R.drawable.img_ico_value_dn4;
	public static final int img_ico_value_dn5 = R.drawable.img_ico_value_dn5;
	public static final int img_ico_value_dn6 = R.drawable.img_ico_value_dn6;

	public static final int img_ico_value_up1 = R.drawable.img_ico_value_up1;
	public static final int img_ico_value_up2 = R.drawable.img_ico_value_up2;
	public static final int img_ico_value_up3 = R.drawable.img_ico_value_up3;
	public static final int img_ico_value_up4 = R.drawable.img_ico_value_up4;
	public static final int img_ico_value_up5 = R.drawable.img_ico_value_up5;
	public static final int img_ico_value_up6 = R.drawable.img_ico_value_up6;
}
