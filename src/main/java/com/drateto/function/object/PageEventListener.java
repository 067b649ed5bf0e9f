package com.drateto.function.object;

/**
 * A page's handler for the direction keys of a remote or keypad, called by FrameMenuFragment for
 * the page or side that holds the focus.
 */
public interface PageEventListener {

    void moveUp();

    void moveDown();

    void moveLeft();

    void moveRight();

    /** Takes the focus off this page's views. */
    void clearFocus();

    /** Leaves the page's edit mode. */
    void exitEdit();
}
