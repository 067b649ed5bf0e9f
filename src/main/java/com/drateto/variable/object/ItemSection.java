/*
 * Section of rowCount rows starting at startRow, with header and detail entries and a title.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class ItemSection {
	public int startRow;
	public int rowCount;
	public ArrayList<SectionEntry> headerItems;
	public ArrayList<SectionEntry> detailItems;
    
    public String title;
}
