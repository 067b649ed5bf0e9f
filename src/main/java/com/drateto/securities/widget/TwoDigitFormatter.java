/*
 * Formats an int zero-padded to at least two digits, so 7 gives "07" and 123 gives "123".
 */
package com.drateto.securities.widget;

import java.util.Formatter;

final class TwoDigitFormatter implements ValueFormatter {

    final StringBuilder builder = new StringBuilder();

    final Formatter formatter = new Formatter(builder);

    final Object[] args = new Object[1];

    @Override
    public String format(int value) {
        args[0] = value;
        // The builder and formatter are reused across calls, so the builder is cleared first to
        // keep earlier output from piling up.
        builder.delete(0, builder.length());
        formatter.format("%02d", args);
        return formatter.toString();
    }
}
