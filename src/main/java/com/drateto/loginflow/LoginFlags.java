/*
 * Holds a single process-wide static switch named enabled.
 */
package com.drateto.loginflow;

public class LoginFlags {

	public static boolean enabled;
}
