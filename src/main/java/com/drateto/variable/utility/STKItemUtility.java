package com.drateto.variable.utility;

/** StockItemUtils under the name some screens use. */
public class STKItemUtility extends StockItemUtils {
}
