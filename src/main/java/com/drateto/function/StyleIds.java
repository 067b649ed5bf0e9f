package com.drateto.function;

/**
 * Style resource ids of the function screens.
 * The first commit holds no numbers for these names, so each one reads the number aapt gave
 * the resource in R.
 */
public final class StyleIds {
    public static final int phone_Animation_Dialog_BottomIn300 = R.style.phone_Animation_Dialog_BottomIn300;
    public static final int theme_chart = R.style.theme_chart;
    public static final int theme_chart_small = R.style.theme_chart_small;
}
