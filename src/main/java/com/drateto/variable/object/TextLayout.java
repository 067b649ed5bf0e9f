/*
 * Text with its split lines, line height, size, line limit, padding and CharLabel blocks.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class TextLayout
{
	public String text;
	
	public String[] lines;
	
	public int lineHeight;
	
	public int width, height;
	
	public int maxLines;
	
	public int padding;
	
	public ArrayList<CharLabel> blocks;
}
