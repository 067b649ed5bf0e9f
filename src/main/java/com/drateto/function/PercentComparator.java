/*
 * Orders exchange rows by the change value before % in each percent text, so a ranked label such
 * as "+1.25%(03)" is compared as "+1.25" through compareValues.
 */
package com.drateto.function;

import java.util.Comparator;

class PercentComparator implements Comparator<Object> {
  final IndexFundsFlowFragment owner;
  final boolean ascending;

  PercentComparator(IndexFundsFlowFragment fragment, boolean ascending) {
    this.owner = fragment;
    this.ascending = ascending;
  }

  public int compare(Object o1, Object o2) {
    return compareRows((ExchangeItem)o1, (ExchangeItem)o2);
  }

  public int compareRows(ExchangeItem item1, ExchangeItem item2) {
    int result = 0;
    try {
      // A percent without % makes substring(0, -1) throw, and the pair is then left equal.
      String str1 = item1.percent.substring(0, item1.percent.indexOf("%"));
      String str2 = item2.percent.substring(0, item2.percent.indexOf("%"));
      result = this.owner.compareValues(str1, str2, this.ascending);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
