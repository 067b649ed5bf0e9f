/*
 * Declares an empty final class with no members.
 */
package com.drateto.appwidget;

public final class WidgetPlaceholder {
}
