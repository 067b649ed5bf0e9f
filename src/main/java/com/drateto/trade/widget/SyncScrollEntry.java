/*
 * Record of one peer list's tag and whether that peer is being dragged.
 */
package com.drateto.trade.widget;

class SyncScrollEntry {
    final SyncScrollListView owner;

    int triggerId;
    boolean scrolling;

    SyncScrollEntry(SyncScrollListView sc) {
        this.owner = sc;
        this.scrolling = false;
    }
}
