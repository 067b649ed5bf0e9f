/*
 * Text with spacing, size, margin and index values and a list of CharSpan pieces.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class TextBlock
{
	public String text;
	
	public int lineSpacing;
	
	public int maxWidth;
	
	public int width;

	public int height;

	public int margin;
	
	public int index;
	
	public ArrayList<CharSpan> spans;
}
