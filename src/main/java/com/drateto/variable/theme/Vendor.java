/*
 * Keeps one vendor code string in a non-final static field that any caller can reassign.
 */
package com.drateto.variable.theme;

public class Vendor {
	public static String vendorCode 					= "MTK";
}
