/*
 * Holds one shared, lazily created set of trade-type flags; setType records a type string and
 * applyType turns on the matching flag.
 */
package com.drateto.trade.setup;

/**
 * Singleton holder for trade type configuration (SLS, CAP flags).
 */
public class TradeSettings {
    private static TradeSettings instance = null;
    private String type;
    private boolean capEnabled = false;
    private boolean ready = false;
    private boolean unusedFlag = false;
    private boolean unusedFlag2 = false;
    public static boolean defaultEnabled = false;
    public boolean slsEnabled = false;

    private TradeSettings() {
        this.type = "";
    }

    public static synchronized TradeSettings getInstance() {
        if (instance == null) {
            instance = new TradeSettings();
        }
        return instance;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * applyType only turns flags on, never off, so setting "SLS", applying, then setting "CAP" and
     * applying again leaves both flags true. type must be non-null when this runs.
     */
    public void applyType() {
        if (this.type.equals("SLS")) {
            this.slsEnabled = true;
        }
        if (this.type.equals("CAP")) {
            this.capEnabled = true;
        }
    }

    public boolean isCapEnabled() {
        return capEnabled;
    }

    public boolean isReady() {
        return ready;
    }
}
