package com.drateto.widget;

/**
 * Styles of the widget dialogs and the animations of their popups, as aapt numbers them.
 */
public final class DialogStyles {
	public static final int DratetoDialogStyle = R.style.DratetoDialogStyle;
	public static final int Drateto_Animation_PopDown_Center = R.style.Drateto_Animation_PopDown_Center;
	public static final int Drateto_Animation_PopDown_Left = R.style.Drateto_Animation_PopDown_Left;
	public static final int Drateto_Animation_PopDown_Right = R.style.Drateto_Animation_PopDown_Right;
	public static final int Drateto_Animation_PopUp_Center = R.style.Drateto_Animation_PopUp_Center;
	public static final int Drateto_Animation_PopUp_Left = R.style.Drateto_Animation_PopUp_Left;
	public static final int Drateto_Animation_PopUp_Right = R.style.Drateto_Animation_PopUp_Right;
	public static final int phone_Animation_Dialog_BottomIn300 = R.style.phone_Animation_Dialog_BottomIn300;
}
