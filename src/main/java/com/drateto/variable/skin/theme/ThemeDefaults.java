package com.drateto.variable.skin.theme;

import com.drateto.variable.theme.Flags;

public class ThemeDefaults {
	/** The skin mode used while "SystemSettingTheme" is unset: 0, as the theme listeners read it. */
	public static int DEFAULT_SKIN = Flags.zeroValue;
}
