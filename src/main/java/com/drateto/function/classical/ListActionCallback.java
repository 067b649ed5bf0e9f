package com.drateto.function.classical;

/**
 * Lets a caller ask for list data to be loaded or cleared.
 */
public interface ListActionCallback {
    void load();

    void clearData();
}
