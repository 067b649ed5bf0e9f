/*
 * Comparator that orders STKItem rows by the column named in sortKey and direction flag. Most keys
 * pass field strings to the host's compareValues. Price change and range first get a sign from the
 * extraA marker, volume-like keys go through compareValuesByScale with a market flag, and DATE
 * uses the date's own compareTo.
 */
package com.drateto.function;

import com.drateto.variable.object.STKItem;

import java.util.Comparator;

/**
 * This is a raw Comparator: both arguments are cast to STKItem, so the sorted list must hold only
 * STKItem objects.
 */
class StockComparator implements Comparator {
    final FinanceListFragment2 host;
    final String sortKey;
    final boolean ascending;

    StockComparator(FinanceListFragment2 host, String sortKey, boolean ascending) {
        this.host = host;
        this.sortKey = sortKey;
        this.ascending = ascending;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((STKItem) lhs, (STKItem) rhs);
    }

    public int compareItems(STKItem item1, STKItem item2) {
        // This value is returned unchanged when sortKey matches no branch.
        int result = -79979;

        if (sortKey.equals("DEAL")) {
            result = host.compareValues(item1.deal, item2.deal, ascending);
        } else if (sortKey.equals("UPDN_PRICE")) {
            // The extraA marker signs extraB: "*" or "+" keep it, and "/" or "-" prefix a minus,
            // so "-" with "1.5" gives "-1.5". Any other marker leaves "--", and a null or "--"
            // extraB stays "--".
            String val1Raw = "--";
            if (item1.extraB != null && !item1.extraB.equals("--")) {
                if (item1.extraA.equals("*") || item1.extraA.equals("+")) {
                    val1Raw = item1.extraB;
                } else if (item1.extraA.equals("/") || item1.extraA.equals("-")) {
                    val1Raw = "-" + item1.extraB;
                }
            } else {
                val1Raw = item1.extraB == null ? "--" : item1.extraB;
            }

            String val2Raw = "--";
            if (item2.extraB != null && !item2.extraB.equals("--")) {
                if (item2.extraA.equals("*") || item2.extraA.equals("+")) {
                    val2Raw = item2.extraB;
                } else if (item2.extraA.equals("/") || item2.extraA.equals("-")) {
                    val2Raw = "-" + item2.extraB;
                }
            } else {
                val2Raw = item2.extraB == null ? "--" : item2.extraB;
            }
            result = host.compareValues(val1Raw, val2Raw, ascending);
        } else if (sortKey.equals("RANGE")) {
            // The text is cut at the first "%", so "2.3%" becomes "2.3". It is then negated for a
            // "/" or "-" marker, giving "-2.3"; a null value becomes "--".
            String val1Str = item1.extraC != null && item1.extraC.indexOf("%") > -1
                    ? item1.extraC.substring(0, item1.extraC.indexOf("%")) : item1.extraC;
            if (val1Str != null && !val1Str.equals("--")) {
                if (!item1.extraA.equals("*") && !item1.extraA.equals("+")
                        && (item1.extraA.equals("/") || item1.extraA.equals("-"))) {
                    val1Str = "-" + val1Str;
                }
            } else if (val1Str == null) {
                val1Str = "--";
            }

            String val2Str = item2.extraC != null && item2.extraC.indexOf("%") > -1
                    ? item2.extraC.substring(0, item2.extraC.indexOf("%")) : item2.extraC;
            if (val2Str != null && !val2Str.equals("--")) {
                if (!item2.extraA.equals("*") && !item2.extraA.equals("+")
                        && (item2.extraA.equals("/") || item2.extraA.equals("-"))) {
                    val2Str = "-" + val2Str;
                }
            } else if (val2Str == null) {
                val2Str = "--";
            }
            result = host.compareValues(val1Str, val2Str, ascending);
        } else if (sortKey.equals("BUY")) {
            result = host.compareValues(item1.buy, item2.buy, ascending);
        } else if (sortKey.equals("SELL")) {
            result = host.compareValues(item1.sell, item2.sell, ascending);
        } else if (sortKey.equals("STARTDAY")) {
            // flag is 0 when neither item is market "06", 1 when only item1 is, 2 when only item2
            // is, and 3 when both are. The later checks overwrite the earlier ones to reach that.
            int flag = 0;
            if (item1.marketType.equals("06")) {
                flag = 1;
            }
            if (item2.marketType.equals("06")) {
                flag = 2;
            }
            if (item1.marketType.equals("06") && item2.marketType.equals("06")) {
                flag = 3;
            }
            result = host.compareValuesByScale(item1.startDay, item2.startDay, ascending, flag);
        } else if (sortKey.equals("VOLUME")) {
            // For type "ZZ", the buy field stands in for volume.
            String vol1 = item1.type != null && item1.type.equals("ZZ") ? item1.buy : item1.volume;
            String vol2 = item2.type != null && item2.type.equals("ZZ") ? item2.buy : item2.volume;
            int flag = 0;
            if (item1.marketType.equals("06")) {
                flag = 1;
            }
            if (item2.marketType.equals("06")) {
                flag = 2;
            }
            if (item1.marketType.equals("06") && item2.marketType.equals("06")) {
                flag = 3;
            }
            result = host.compareValuesByScale(vol1, vol2, ascending, flag);
        } else if (sortKey.equals("CB_VOLUME")) {
            int flag = 0;
            if (item1.marketType.equals("06")) {
                flag = 1;
            }
            if (item2.marketType.equals("06")) {
                flag = 2;
            }
            if (item1.marketType.equals("06") && item2.marketType.equals("06")) {
                flag = 3;
            }
            result = host.compareValuesByScale(item1.bidVolume, item2.bidVolume, ascending, flag);
        } else if (sortKey.equals("CS_VOLUME")) {
            int flag = 0;
            if (item1.marketType.equals("06")) {
                flag = 1;
            }
            if (item2.marketType.equals("06")) {
                flag = 2;
            }
            if (item1.marketType.equals("06") && item2.marketType.equals("06")) {
                flag = 3;
            }
            result = host.compareValuesByScale(item1.askVolume, item2.askVolume, ascending, flag);
        } else if (sortKey.equals("HI")) {
            result = host.compareValues(item1.hi, item2.hi, ascending);
        } else if (sortKey.equals("LOW")) {
            result = host.compareValues(item1.low, item2.low, ascending);
        } else if (sortKey.equals("OPEN")) {
            result = host.compareValues(item1.open, item2.open, ascending);
        } else if (sortKey.equals("FLAP")) {
            // FLAP strips everything from the first "%" on, like RANGE, but applies no sign.
            String flap1 = item1.extraD.indexOf("%") > -1
                    ? item1.extraD.substring(0, item1.extraD.indexOf("%")) : item1.extraD;
            String flap2 = item2.extraD.indexOf("%") > -1
                    ? item2.extraD.substring(0, item2.extraD.indexOf("%")) : item2.extraD;
            result = host.compareValues(flap1, flap2, ascending);
        } else if (sortKey.equals("YCLOSE")) {
            result = host.compareValues(item1.yClose, item2.yClose, ascending);
        } else if (sortKey.equals("DATE")) {
            // DATE uses the date's own compareTo and swaps the operands for descending order.
            result = ascending
                    ? item1.date.compareTo(item2.date)
                    : item2.date.compareTo(item1.date);
        }

        return result;
    }
}
