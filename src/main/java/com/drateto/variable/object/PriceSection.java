/*
 * Indexed section holding a list of PricePoint entries.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class PriceSection
{
	public int index;
	
	public ArrayList<PricePoint> points;
}
