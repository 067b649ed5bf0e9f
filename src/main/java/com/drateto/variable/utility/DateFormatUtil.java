package com.drateto.variable.utility;

/** DateUtil under the name some screens use. */
public class DateFormatUtil extends DateUtil {
}
