package com.drateto.variable.skin.theme;

import com.drateto.variable.theme.ThemeKeys;

/** The skin keys of ThemeKeys, as the screens that import this package name them. */
public class ModeThemes extends ThemeKeys {
}
