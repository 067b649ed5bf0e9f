package com.drateto.securities;

/**
 * Animation IDs. Each field copies the R.anim entry of the same name from R in this package.
 */
public final class AnimIds {
    public static final int slide_in_right = R.anim.slide_in_right;
    public static final int slide_out_left = R.anim.slide_out_left;
}
