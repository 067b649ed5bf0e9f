package com.drateto.widget;

/**
 * Popup and dialog animation styles of DescriptionPopup and WarrantInfoDialog, as aapt numbers them.
 */
public final class ResourceStyles {
	public static final int Animations_PopDownMenu_Center = R.style.Animations_PopDownMenu_Center;
	public static final int Animations_PopDownMenu_Left = R.style.Animations_PopDownMenu_Left;
	public static final int Animations_PopDownMenu_Reflect = R.style.Animations_PopDownMenu_Reflect;
	public static final int Animations_PopDownMenu_Right = R.style.Animations_PopDownMenu_Right;
	public static final int Animations_PopUpMenu_Center = R.style.Animations_PopUpMenu_Center;
	public static final int Animations_PopUpMenu_Left = R.style.Animations_PopUpMenu_Left;
	public static final int Animations_PopUpMenu_Reflect = R.style.Animations_PopUpMenu_Reflect;
	public static final int Animations_PopUpMenu_Right = R.style.Animations_PopUpMenu_Right;
	public static final int phone_Animation_Dialog_BottomIn300 = R.style.phone_Animation_Dialog_BottomIn300;
}
