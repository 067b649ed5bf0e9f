/*
 * Public-field holder pairing a name and code with LegalPersonItem2 children.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class CategoryGroup
{
	public String name;
	
	public String code;
	
	public ArrayList<LegalPersonItem2> children;
}
