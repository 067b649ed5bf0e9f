package com.drateto.securities.widget;

/**
 * For a given integer value, specify how it is displayed.
 */
public interface ValueFormatter {

    /**
     * Format the given value.
     */
    String format(int value);
}
