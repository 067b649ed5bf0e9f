/*
 * Member-free type that BaseDatabase implements and returns from ensureTable; upgrade listeners
 * receive databases through it.
 */
package com.drateto.finance.sqlite.contract;

public interface DatabaseHandle {
}
