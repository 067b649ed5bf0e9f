/*
 * Orders exchange rows for Arrays.sort by the number in front of 億 in each amount, compared
 * through the fragment's compareValues in the direction given at construction.
 */
package com.drateto.function;

import java.util.Comparator;

class AmountComparator implements Comparator<Object> {
  final IndexFundsFlowFragment owner;
  final boolean ascending;

  AmountComparator(IndexFundsFlowFragment fragment, boolean ascending) {
    this.owner = fragment;
    this.ascending = ascending;
  }

  public int compare(Object o1, Object o2) {
    return compareRows((ExchangeItem)o1, (ExchangeItem)o2);
  }

  public int compareRows(ExchangeItem item1, ExchangeItem item2) {
    int result = 0;
    try {
      // An amount without 億 makes substring(0, -1) throw, and the catch then leaves the pair
      // equal.
      String str1 = item1.amount.substring(0, item1.amount.indexOf("億"));
      String str2 = item2.amount.substring(0, item2.amount.indexOf("億"));
      result = this.owner.compareValues(str1, str2, this.ascending);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
