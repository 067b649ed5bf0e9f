/*
 * A count and a list of IntPoint; nothing here keeps them equal.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class PointGroup
{
	public int count;
	
	public ArrayList<IntPoint> points;
}
