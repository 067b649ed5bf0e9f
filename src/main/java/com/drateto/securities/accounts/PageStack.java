/*
 * Keeps an ordered list of AccountPage objects used as a stack whose last entry is the top. When
 * the list is empty, the access methods return null or do nothing instead of throwing.
 */
package com.drateto.securities.accounts;

import java.util.ArrayList;
import java.util.List;

public class PageStack {

    private List<AccountPage> items = new ArrayList<>();

    public void add(AccountPage accountPage) {
        items.add(accountPage);
    }

    public AccountPage pop() {
        // On an empty stack the index is -1, but removeAt returns null before using it.
        return this.removeAt(items.size() - 1);
    }

    public AccountPage removeAt(int index) {
        return items.isEmpty() ? null : items.remove(index);
    }

    /**
     * On an empty stack set ignores the -1 index, so nothing is replaced.
     */
    public void replaceLast(AccountPage accountInfo) {
        set(items.size() - 1, accountInfo);
    }

    /**
     * Only emptiness is checked, so an index past the end of a non-empty list still throws
     * IndexOutOfBoundsException.
     */
    public void set(int i, AccountPage accountInfo) {
        if (!items.isEmpty()) {
            items.set(i, accountInfo);
        }
    }

    public void clear() {
        items.clear();
    }

    public AccountPage peekLast() {
        return get(items.size() - 1);
    }

    public AccountPage get(int index) {
        return items.isEmpty() ? null : items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * True when the top page's account says the agreement is signed (AGREESIGN "Y", any case).
     */
    public boolean isAgreed() {
        AccountPage top = isEmpty() ? null : peekLast();
        return top != null && top.account != null && "Y".equalsIgnoreCase(top.account.getAGREESIGN());
    }

    public boolean isSingle() {
        return items.size() == 1;
    }
}
