/*
 * Holds 0 and 1 as non-final static ints, so any caller can reassign them.
 */
package com.drateto.variable.theme;

public class Flags {
	public static int zeroValue 		= 0;
	public static int oneValue 			= 1;
}
