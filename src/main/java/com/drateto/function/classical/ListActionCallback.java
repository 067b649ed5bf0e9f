package com.drateto.function.classical;

/**
 * Lets the quote page's previous and next buttons page to the previous or next item.
 */
public interface ListActionCallback {
    void goToPreviousItem();

    void goToNextItem();
}
