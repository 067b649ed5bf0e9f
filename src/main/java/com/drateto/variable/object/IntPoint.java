/*
 * Mutable integer x and y pair, both zero until assigned.
 */
package com.drateto.variable.object;

public class IntPoint
{
	public int x, y;
}
