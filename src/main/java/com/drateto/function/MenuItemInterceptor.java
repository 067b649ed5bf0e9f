/*
 * Lets a holder consume a menu tap by returning true.
 */
package com.drateto.function;

public interface MenuItemInterceptor {
    boolean interceptItemClick(String stockCode, String stockName);
}
