/*
 * One-method callback interface; each implementer decides what a refresh does.
 */
package com.drateto.trade.account;

public abstract interface Refreshable {
    public abstract void refresh();
}
