/*
 * Holds two named int constants, IsMTKWidget and encrypt.
 */
package com.drateto.appwidget;

public final class WidgetFlagRes {
    public static final int IsMTKWidget=2131558411;
    public static final int encrypt=2131558425;

}
