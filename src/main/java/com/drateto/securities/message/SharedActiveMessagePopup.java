/*
 * A single lazily created popup shared by callers. setFlipInterval changes the delay for advances
 * scheduled afterwards, while the flipper's own interval is copied only when show runs.
 */
package com.drateto.securities.message;

public class SharedActiveMessagePopup extends ActiveMessagePopup {
    private static SharedActiveMessagePopup instance;


    public static synchronized SharedActiveMessagePopup getInstance() {
        if (instance == null)
            instance = new SharedActiveMessagePopup();

        return instance;
    }

    public void setFlipInterval(long interval) {
        flipInterval = interval;
    }
}
