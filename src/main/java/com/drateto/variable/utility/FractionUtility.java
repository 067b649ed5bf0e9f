package com.drateto.variable.utility;

public class FractionUtility {
	/** True when the denominator shows a price as a fraction, that is when it is not a power of ten. */
	public static boolean isFraction(String denominator) { return PriceFormatter.isNotPowerOfTen(denominator); }
}
