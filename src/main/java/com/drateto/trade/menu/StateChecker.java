/*
 * A single yes-or-no test with no arguments; each implementation decides what is checked.
 */
package com.drateto.trade.menu;

public abstract interface StateChecker
{
	public abstract boolean check();
}
