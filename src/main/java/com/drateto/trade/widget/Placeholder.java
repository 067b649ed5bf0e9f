/*
 * Declares an empty class with no fields or methods.
 */
package com.drateto.trade.widget;

class Placeholder {
}
