/*
 * Callback contract through which the account dialogs hand trade requests, account choices, record
 * results and account refreshes back to their host, alongside the two forward-dispatch hooks it
 * re-declares.
 */
package com.drateto.securities.accounts;

import com.drateto.securities.model.ForwardDispatcher;

public interface AccountOperationListener extends ForwardDispatcher {
    @Override
    void onForwardStart();

    void submitTradeRequest(String first, String second, String third, String fourth);

    void showAccountChoices(String[] params);

    boolean handleResult(AccountRecord item);

    boolean applyAccountValue(String code, String value);

    void refreshAccounts(String[] params);

    @Override
    void onForwardResult(String[] rawResponse);
}
