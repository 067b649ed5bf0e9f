/*
 * Final class with an empty body; it declares no constants.
 */
package com.drateto.finance.sqlite;

public final class SqliteConstants {
}
