/*
 * One tactic entry: the name, icon resource and info text for its row.
 */
package com.drateto.trade.widget;

class TacticItem {
    final PopOption option;

    String name;
    int iconRes;
    String info;

    TacticItem(PopOption option) {
        this.option = option;
    }
}
