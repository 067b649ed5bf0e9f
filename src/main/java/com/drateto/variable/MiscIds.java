/*
 * Holds five resource ids as compile-time int constants, which readers inline, so a changed value
 * needs its readers rebuilt.
 */
package com.drateto.variable;

public final class MiscIds {
    public static final int CustomNews = 2131558403;
    public static final int IsNewSystemSetting = 2131558412;
    public static final int IsShowLayoutResponseDebug = 2131558416;
    public static final int abc_action_bar_embed_tabs = 2131558400;
    public static final int encrypt = 2131558425;
}
