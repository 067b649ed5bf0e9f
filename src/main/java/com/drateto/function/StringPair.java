/*
 * Mutable holder for two strings, first and second, with no behaviour.
 */
package com.drateto.function;

class StringPair {
    String first;
    String second;
}
