/*
 * Receives the string key of whatever the user has selected.
 */
package com.drateto.trade.account;

public interface SelectionCallback {
    void onSelected(String key);

}
