/*
 * Supplies account balances and details as string-keyed maps that reload refreshes.
 */
package com.drateto.securities.model;

import java.math.BigDecimal;
import java.util.Map;

public interface AccountDataProvider {
    void reload();
    Map<String, BigDecimal[]> getBalances();
    Map<String, String[]> getDetails();
}
