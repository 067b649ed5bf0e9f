/*
 * Static image arrays shared by login classes. LoginPagerAdapter reads pageDrawables for its
 * pages.
 */
package com.drateto.securities.phone.login;

import android.graphics.drawable.Drawable;

public class LoginPageDrawables {
    public static Drawable[] pageDrawables;
    public static Drawable[] indicatorDrawables;
}
