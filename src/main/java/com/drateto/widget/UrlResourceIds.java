/*
 * Holds one constant resource id, url_linkout.
 */
package com.drateto.widget;

public final class UrlResourceIds {
    public static final int url_linkout = 2131427342;
}
