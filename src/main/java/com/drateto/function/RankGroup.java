/*
 * Holds one warrant rank group: a title plus name, item and id arrays read by row position.
 */
package com.drateto.function;

class RankGroup{
    String title;
    String[] names;
    String[] items;
    String[] ids;

    final WarrantPopularRankFragment owner;

    RankGroup(WarrantPopularRankFragment owner){
        this.owner = owner;
    }
}
