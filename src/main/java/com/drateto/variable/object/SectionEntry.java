/*
 * String fields for one section entry, each null until assigned.
 */
package com.drateto.variable.object;

public class SectionEntry {
	public String key;
	public String label;
	public String value;
	public String unit;

	/** Filled by the telegram parsers. */
	public String code;
	public String name;
	public String flag;
	public String kind;
}
