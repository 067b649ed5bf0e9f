/*
 * Holds a view type, an extras Bundle, an ItemDetail list, a field count and a checked-state
 * Bundle.
 */
package com.drateto.variable.object;

import android.os.Bundle;

import java.util.ArrayList;

public class FunctionGroup
{
	/**
	 * Eleven slots: indexes 2 to 7 hold ids 35 to 40, and all others hold FUNCTION_ID_EMPTY; the
	 * values are copied when this class initializes.
	 */
	public static final String[] FUNCTION_ID_LIST = {FunctionInfo.FUNCTION_ID_EMPTY, FunctionInfo.FUNCTION_ID_EMPTY,
			FunctionInfo.FUNCTION_ID_35, FunctionInfo.FUNCTION_ID_36, FunctionInfo.FUNCTION_ID_37, FunctionInfo.FUNCTION_ID_38, FunctionInfo.FUNCTION_ID_39, FunctionInfo.FUNCTION_ID_40,
			FunctionInfo.FUNCTION_ID_EMPTY, FunctionInfo.FUNCTION_ID_EMPTY, FunctionInfo.FUNCTION_ID_EMPTY};
	public int viewType;

	public Bundle extras;
	public ArrayList<ItemDetail> items;

	/** Filled by the telegram parsers. */
	public int fieldCount;
	public Bundle checkedStates;
}
