/*
 * A count and a list of PriceSection levels, fields only.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class PriceLevelGroup
{
	public int count;
	
	public ArrayList<PriceSection> levels;
}
