/*
 * Callback receiving one string, such as ApplyLayoutClickListener's template command.
 */
package com.drateto.securities.accounts;

public interface SelectionCallback {
    void onSelected(String s);
}
