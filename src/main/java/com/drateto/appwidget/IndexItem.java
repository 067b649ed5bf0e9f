package com.drateto.appwidget;

/**
 * One quote shown on an edge panel, filled from a quote reply by EdgeIndexUpdater.parseIndex or
 * EdgeGroupUpdater.parseStock.
 */
class IndexItem {
    String stockId;
    String name;
    String deal;
    String date;
    String time;
    String change;
    String changePercent;
    String close;
    String volume;
    String marketId;
    String tradeDate;
    String tradeHour;
    String sector;

    boolean loading;
    boolean loaded;
    boolean dataStale;
    boolean needsUpdate;
    boolean requesting;
    boolean failed;
}
