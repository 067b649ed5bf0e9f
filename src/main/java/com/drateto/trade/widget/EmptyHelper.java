/*
 * An empty package-private class with no fields or methods.
 */
package com.drateto.trade.widget;

class EmptyHelper {}
