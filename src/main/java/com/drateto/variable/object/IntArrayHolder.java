/*
 * Wraps one int array so holders can share and replace it.
 */
package com.drateto.variable.object;

public class IntArrayHolder
{
	public int[] values;
}
