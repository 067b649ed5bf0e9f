package com.drateto.variable.utility;

/** DimensionTextUtility under the name some screens use. */
public class DisplayUtility extends DimensionTextUtility {
}
