/*
 * Package-private class that declares no members.
 */
package com.drateto.widget;

class WidgetStub {
}
