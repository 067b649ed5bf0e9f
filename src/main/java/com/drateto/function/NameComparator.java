/*
 * Orders exchange rows by name with String.compareTo, swapping the operands for descending order.
 * A failure such as a null name is printed and the pair is treated as equal.
 */
package com.drateto.function;

import java.util.Comparator;

class NameComparator implements Comparator<Object> {
  final IndexFundsFlowFragment owner;
  final boolean ascending;

  NameComparator(IndexFundsFlowFragment fragment, boolean ascending) {
    this.owner = fragment;
    this.ascending = ascending;
  }

  public int compare(Object o1, Object o2) {
    return compareRows((ExchangeItem)o1, (ExchangeItem)o2);
  }

  public int compareRows(ExchangeItem item1, ExchangeItem item2) {
    int result = 0;
    if (this.ascending)
      try {
        // The comparison is lexicographic by UTF-16 code units, not by locale collation.
        result = item1.name.compareTo(item2.name);
      } catch (Exception e) {
        e.printStackTrace();
      }
    else {
      try {
        result = item2.name.compareTo(item1.name);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }
}
