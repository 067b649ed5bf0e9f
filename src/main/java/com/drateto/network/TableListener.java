/*
 * Delivers a string-keyed Hashtable of values to a single listener callback.
 */
package com.drateto.network;

import java.util.Hashtable;

public abstract interface TableListener {
	public abstract void onTable(Hashtable<String, String> table);
}
