package com.drateto.trade.account;

/**
 * One row of the account editor: the account's name and number, whether the user ticked it for
 * removal, and whether the account is logged in.
 */
class AccountEntry {
    final AccountEditor owner;
    private final String label;
    private final String value;
    private boolean selected;
    private final boolean login;

    AccountEntry(AccountEditor owner, String label, String value, boolean selected, boolean login) {
        this.owner = owner;
        this.label = label;
        this.value = value;
        this.selected = selected;
        this.login = login;
    }

    String getLabel() {
        return label;
    }

    String getValue() {
        return value;
    }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
}
