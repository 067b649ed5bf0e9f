/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drateto.widget;

class EmptyMarker {

}
