/*
 * Holds an account number, an ordered key list and two insertion-ordered maps keyed by string:
 * balances as BigDecimal arrays and details as string arrays. Subclasses fill these in reload. The
 * getters hand out the live collections rather than copies.
 */
package com.drateto.securities.model;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AbstractAccountDataProvider implements
        AccountDataProvider {
    private Context context;
    private String accountNo;
    protected List<String> itemKeys;
    protected LinkedHashMap<String, BigDecimal[]> balances;
    protected LinkedHashMap<String, String[]> details;

    public AbstractAccountDataProvider(Context context, String accountNo) {
        this.context = context;
        this.accountNo = accountNo == null ? "" : accountNo;
        itemKeys = new LinkedList<String>();
        balances = new LinkedHashMap<String, BigDecimal[]>();
        details = new LinkedHashMap<>();
        // This runs last so the collections exist before reload fills them. It tests the argument,
        // not the field, so a null or empty number skips the load.
        if (!TextUtils.isEmpty(accountNo)) reload();
    }

    public List<String> getKeyList() {
        return itemKeys;
    }

    @Override
    public Map<String, BigDecimal[]> getBalances() {
        return balances;
    }

    @Override
    public Map<String, String[]> getDetails() {
        return details;
    }

    protected String getAccountNo() {
        return accountNo;
    }

    public String[] getKeyArray() {
        List<String> keyList = getKeyList();
        // Both branches return a new array, which is empty when the list has no keys.
        return keyList.isEmpty() ? new String[0]
                : keyList.toArray(new String[0]);
    }

}
