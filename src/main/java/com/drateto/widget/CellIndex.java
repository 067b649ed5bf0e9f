/*
 * Holds a row and column position, both starting at -1.
 */
package com.drateto.widget;

public class CellIndex {
	public int row = -1;
	public int column = -1;
}
