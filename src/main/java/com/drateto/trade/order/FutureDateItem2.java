package com.drateto.trade.order;

/**
 * One contract month row of a stop order's month list: the contract code, its month label (and
 * the second leg's for a spread), the deal and reference prices shown with their difference, and
 * the side flag picked on the row.
 */
class FutureDateItem2 {
    String code;
    String month;
    String month2;
    String dealPrice;
    String refPrice;
    String flag = "";
}
