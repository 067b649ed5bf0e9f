/*
 * An empty package-private class; it declares no members or state.
 */
package com.drateto.trade.widget;

class EmptyMarker {}
