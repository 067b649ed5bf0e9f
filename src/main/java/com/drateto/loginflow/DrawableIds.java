/*
 * Drawable resource ids as int constants; MessageHandler uses alert_icon as its dialog icon.
 */
package com.drateto.loginflow;

public final class DrawableIds {
	public static final int alert_icon=2130837633;
	public static final int ic_launcher=2130838546;
	public static final int drateto_edit_text_box=2130838878;
}
