/*
 * Package-private class with no members and no behavior.
 */
package com.drateto.function.financelist;

class MenuPlaceholder {}
