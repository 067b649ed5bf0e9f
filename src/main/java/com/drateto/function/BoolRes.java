/*
 * Names fixed int keys as compile-time literals that javac inlines into each caller, so a change
 * here reaches users only when they are rebuilt too.
 */
package com.drateto.function;

/**
 * Fields are ordered by name with capitals first, not by value: CustomNews is 2131558403, while
 * abc_action_bar_embed_tabs further down is 2131558400 and is_pad at the end is 2131558401, so
 * neighbouring fields need not hold neighbouring values.
 */
public final class BoolRes {
    public static final int CustomNews = 2131558403;
    public static final int IsAddShortCut = 2131558404;
    public static final int IsAlertEnableCN = 2131558405;
    public static final int IsAlertEnableHK = 2131558406;
    public static final int IsAlertEnableOversea = 2131558407;
    public static final int IsAlertEnableUS = 2131558408;
    public static final int IsIPSetting = 2131558409;
    public static final int IsIntoMenuDirect = 2131558410;
    public static final int IsMTKWidget = 2131558411;
    public static final int IsNewSystemSetting = 2131558412;
    public static final int IsOpenEditGroupName = 2131558413;
    public static final int IsShowCharge = 2131558414;
    public static final int IsShowLayoutResponseDebug = 2131558416;
    public static final int IsShowRange = 2131558417;
    public static final int IsShowTradeRiskAgreement = 2131558418;
    public static final int IsUseCheckServerStatusMechanism = 2131558419;
    public static final int IsWSIPSetting = 2131558420;
    public static final int SmartChooseStockShowImage = 2131558421;
    public static final int abc_action_bar_embed_tabs = 2131558400;
    public static final int abc_allow_stacked_button_bar = 2131558402;
    public static final int abc_config_actionMenuItemAllCaps = 2131558422;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131558423;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131558424;
    public static final int encrypt = 2131558425;
    public static final int is_pad = 2131558401;
}
