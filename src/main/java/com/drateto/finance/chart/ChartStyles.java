/*
 * Holds fixed style tables for chart lines: line colors as Android color ints, and drawable
 * resource ids for line icons and for up and down value icons.
 */
package com.drateto.finance.chart;

public class ChartStyles
{
  /**
   * Each of the four tables has six entries, matching the numbers 1 to 6 in the icon names.
   */
  public static final int[] LINE_COLORS = { -2816, -16718593, -4652801, -14745651, -65386, -37888 };

  public static final int[] LINE_ICONS = { DrawableResourceIds.img_ico_line1, DrawableResourceIds.img_ico_line2, DrawableResourceIds.img_ico_line3, DrawableResourceIds.img_ico_line4, DrawableResourceIds.img_ico_line5, DrawableResourceIds.img_ico_line6 };

  public static final int[] DOWN_VALUE_ICONS = { DrawableResourceIds.img_ico_value_dn1, DrawableResourceIds.img_ico_value_dn2, DrawableResourceIds.img_ico_value_dn3, DrawableResourceIds.img_ico_value_dn4, DrawableResourceIds.img_ico_value_dn5, DrawableResourceIds.img_ico_value_dn6 };

  public static final int[] UP_VALUE_ICONS = { DrawableResourceIds.img_ico_value_up1, DrawableResourceIds.img_ico_value_up2, DrawableResourceIds.img_ico_value_up3, DrawableResourceIds.img_ico_value_up4, DrawableResourceIds.img_ico_value_up5, DrawableResourceIds.img_ico_value_up6 };
}
