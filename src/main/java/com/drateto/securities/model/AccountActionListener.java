package com.drateto.securities.model;

/**
 * Action listener for dispatching account related actions
 *
 */
public interface AccountActionListener {
    /**
     * Handles current account changed action
     * @param account current account No.
     */
    void onAccountChanged(String account);

    /**
     * Handles account error action
     * @param error error message
     */
    void onAccountError(String error);

    /**
     * Carries no account or message, so any state it needs must come from elsewhere.
     */
    void onAccountRefresh();
}
