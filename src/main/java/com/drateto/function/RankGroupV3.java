/*
 * Group holder for WarrantPopularRankV3Fragment: a title plus name, item and id arrays read by row
 * position.
 */
package com.drateto.function;

class RankGroupV3{
    String title;
    String[] names;
    String[] items;
    String[] ids;

    final WarrantPopularRankV3Fragment owner;

    RankGroupV3(WarrantPopularRankV3Fragment owner){
        this.owner = owner;
    }
}
