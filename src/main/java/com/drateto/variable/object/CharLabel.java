/*
 * Mutable pair of one char symbol and its text label.
 */
package com.drateto.variable.object;

public class CharLabel
{
	public char symbol;
	
	public String label;
}
