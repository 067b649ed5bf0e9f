package com.drateto.widget;

/**
 * 空類別
 */
public final class WidgetPlaceholder {
}
