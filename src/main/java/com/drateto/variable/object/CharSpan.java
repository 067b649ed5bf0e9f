/*
 * Holds a char symbol, its text and an array of float widths.
 */
package com.drateto.variable.object;

public class CharSpan
{
	public char symbol;
	
	public String text;
	
	public float[] widths;
}
