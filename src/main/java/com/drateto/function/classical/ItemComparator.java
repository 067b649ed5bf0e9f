/*
 * Orders STKItem rows by one column for the finance list's sort. The constructor fixes a sort key
 * and a direction. compare casts both arguments and calls compareItems, which turns the chosen
 * fields into strings, normalising signs, percent suffixes and missing values. It then hands those
 * strings to the host's compareNumeric with the direction and a market flag. Most branches catch
 * runtime exceptions from null items or fields, print the stack trace and fall back to "--" or
 * "0", so sorting partly loaded data keeps going instead of aborting.
 */
package com.drateto.function.classical;

import com.drateto.variable.object.STKItem;

import java.util.Comparator;

/**
 * This is a raw Comparator, so compare accepts any objects. A non-STKItem argument fails in the
 * cast in compare, which sits outside every try block.
 */
class ItemComparator implements Comparator {
    ItemComparator(ClassicalFinanceListFragment host, String sortKey, boolean isAsc) {
        this.host = host;
        this.sortKey = sortKey;
        this.isAsc = isAsc;
    }

    final ClassicalFinanceListFragment host;
    /**
     * The column identifier is matched with equals against a fixed chain, for example "DEAL",
     * "RANGE" or "DATE". It must therefore be non-null.
     */
    final String sortKey;
    /**
     * Passed through to compareNumeric. In the DATE branch it instead decides which item's
     * compareTo is called.
     */
    final boolean isAsc;

    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((STKItem) object1, (STKItem) object2);
    }

    /**
     * Most keys delegate to host.compareNumeric with flag 0. Start day and the three volume keys
     * instead pass a flag derived from the two items' market types.
     */
    public int compareItems(STKItem item1, STKItem item2) {
        int result;
        if (sortKey.equals("DEAL")) {
            try {
                result = host.compareNumeric(item1.deal, item2.deal, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result = item1 != null && item2 != null ? host.compareNumeric("0", "0", isAsc, 0)
                        : host.compareNumeric(item1.deal, item2.deal, isAsc, 0);
            }
        } else if (sortKey.equals("UPDN_PRICE")) {
            // Falling prices get a minus sign so they sort below rising ones
            String updn1 = "--";
            // The sign comes from extraA. A "*" or "+" keeps extraB as it is, and a "/" or "-"
            // prefixes a minus, so extraA "-" with extraB "0.45" gives "-0.45". Any other marker
            // leaves "--", and a null extraA throws here and is also caught as "--".
            try {
                if (item1.extraB != null && !item1.extraB.equals("--")) {
                    if (!item1.extraA.equals("*") && !item1.extraA.equals("+")) {
                        if (item1.extraA.equals("/") || item1.extraA.equals("-")) {
                            updn1 = "-" + item1.extraB;
                        }
                    } else {
                        updn1 = item1.extraB;
                    }
                } else {
                    updn1 = item1.extraB == null ? "--" : item1.extraB;
                }
            } catch (Exception e) {
                updn1 = "--";
                e.printStackTrace();
            }
            // Same normalisation for the second item. The two blocks must stay in step so that
            // both sides are signed the same way.
            String updn2 = "--";
            try {
                if (item2.extraB != null && !item2.extraB.equals("--")) {
                    if (!item2.extraA.equals("*") && !item2.extraA.equals("+")) {
                        if (item2.extraA.equals("/") || item2.extraA.equals("-")) {
                            updn2 = "-" + item2.extraB;
                        }
                    } else {
                        updn2 = item2.extraB;
                    }
                } else {
                    updn2 = item2.extraB == null ? "--" : item2.extraB;
                }
            } catch (Exception e) {
                updn2 = "--";
                e.printStackTrace();
            }
            result = host.compareNumeric(updn1, updn2, isAsc, 0);
        } else if (sortKey.equals("RANGE")) {
            String range1;
            try {
                // The change text is cut at the first "%", so "3.25%" becomes "3.25". A null
                // extraC throws and becomes "--".
                if (item1.extraC.indexOf("%") > -1) {
                    range1 = item1.extraC.substring(0, item1.extraC.indexOf("%"));
                } else {
                    range1 = item1.extraC;
                }
            } catch (Exception e) {
                e.printStackTrace();
                range1 = "--";
            }
            try {
                // The stripped value is signed as in the price-change branch, so extraA "/" with
                // "3.25" gives "-3.25". A "--" value stays unsigned.
                if (range1 != null && !range1.equals("--")) {
                    // The first two tests follow from the third, so only a "/" or "-" marker adds
                    // the minus.
                    if (!item1.extraA.equals("*") && !item1.extraA.equals("+") && (item1.extraA.equals("/") || item1.extraA.equals("-"))) {
                        range1 = "-" + range1;
                    }
                } else if (range1 == null) {
                    range1 = "--";
                }
            } catch (Exception e) {
                range1 = "--";
                e.printStackTrace();
            }
            String range2;
            try {
                if (item2.extraC.indexOf("%") > -1) {
                    range2 = item2.extraC.substring(0, item2.extraC.indexOf("%"));
                } else {
                    range2 = item2.extraC;
                }
            } catch (Exception e) {
                e.printStackTrace();
                range2 = "--";
            }
            try {
                if (range2 != null && !range2.equals("--")) {
                    if (!item2.extraA.equals("*") && !item2.extraA.equals("+") && (item2.extraA.equals("/") || item2.extraA.equals("-"))) {
                        range2 = "-" + range2;
                    }
                } else if (range2 == null) {
                    range2 = "--";
                }
            } catch (Exception e) {
                range2 = "--";
                e.printStackTrace();
            }
            result = host.compareNumeric(range1, range2, isAsc, 0);
        } else if (sortKey.equals("BUY")) {
            try {
                result = host.compareNumeric(item1.buy, item2.buy, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure both sides are compared as "0", so the pair gets whatever
                // compareNumeric returns for equal inputs.
                result = host.compareNumeric("0", "0", isAsc, 0);
            }
        } else if (sortKey.equals("SELL")) {
            try {
                result = host.compareNumeric(item1.sell, item2.sell, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result = host.compareNumeric("0", "0", isAsc, 0);
            }
        } else if (sortKey.equals("STARTDAY")) {
            // Flag trace: if item2's market type is not "06" or is null, the flag is 1. If item2
            // is "06" and item1 is not, it is 2, and if both are "06" it is 3. When item1's market
            // type is null and item2's is "06", the last test throws and the flag stays 2.
            int startDayFlag = 2;
            // Only logs a missing market type of the first item
            try {
                item1.marketType.equals("06");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (!item2.marketType.equals("06")) {
                    startDayFlag = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                startDayFlag = 1;
            }
            try {
                if (item1.marketType.equals("06") && item2.marketType.equals("06")) {
                    startDayFlag = 3;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = host.compareNumeric(item1.startDay, item2.startDay, isAsc, startDayFlag);
        } else if (sortKey.equals("VOLUME")) {
            String volume1 = "--";
            try {
                // A "ZZ" item sorts by its buy field in place of volume, so a "ZZ" row with buy
                // "1200" compares as 1200. A null item keeps "--".
                volume1 = item1.type != null && item1.type.equals("ZZ") ? item1.buy : item1.volume;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String volume2 = "--";
            try {
                volume2 = item2.type != null && item2.type.equals("ZZ") ? item2.buy : item2.volume;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 1: only the first, 2: only the second, 3: both items have market type "06"
            int firstFlag = 0;
            int marketFlag;
            // Example: with item1 "06" and item2 not, firstFlag is 1, secondFlag is 1 and
            // marketFlag is 1. With both "06", marketFlag is 3. If either market type is null, the
            // exception leaves marketFlag at whatever firstFlag had reached.
            try {
                if (item1.marketType.equals("06")) {
                    firstFlag = 1;
                }
                int secondFlag = item2.marketType.equals("06") ? 2 : firstFlag;
                marketFlag = item1.marketType.equals("06") && item2.marketType.equals("06") ? 3 : secondFlag;
            } catch (Exception e) {
                marketFlag = firstFlag;
                e.printStackTrace();
            }
            result = host.compareNumeric(volume1, volume2, isAsc, marketFlag);
        } else if (sortKey.equals("CB_VOLUME")) {
            // Same market-flag derivation as the volume branch, applied to bid volume. The next
            // branch repeats it for ask volume.
            int firstFlag = 0;
            int marketFlag;
            try {
                if (item1.marketType.equals("06")) {
                    firstFlag = 1;
                }
                int secondFlag = item2.marketType.equals("06") ? 2 : firstFlag;
                marketFlag = item1.marketType.equals("06") && item2.marketType.equals("06") ? 3 : secondFlag;
            } catch (Exception e) {
                marketFlag = firstFlag;
                e.printStackTrace();
            }
            result = host.compareNumeric(item1.bidVolume, item2.bidVolume, isAsc, marketFlag);
        } else if (sortKey.equals("CS_VOLUME")) {
            int firstFlag = 0;
            int marketFlag;
            try {
                if (item1.marketType.equals("06")) {
                    firstFlag = 1;
                }
                int secondFlag = item2.marketType.equals("06") ? 2 : firstFlag;
                marketFlag = item1.marketType.equals("06") && item2.marketType.equals("06") ? 3 : secondFlag;
            } catch (Exception e) {
                marketFlag = firstFlag;
                e.printStackTrace();
            }
            result = host.compareNumeric(item1.askVolume, item2.askVolume, isAsc, marketFlag);
        } else if (sortKey.equals("HI")) {
            try {
                result = host.compareNumeric(item1.hi, item2.hi, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result = host.compareNumeric("0", "0", isAsc, 0);
            }
        } else if (sortKey.equals("LOW")) {
            try {
                result = host.compareNumeric(item1.low, item2.low, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result = host.compareNumeric("0", "0", isAsc, 0);
            }
        } else if (sortKey.equals("OPEN")) {
            try {
                result = host.compareNumeric(item1.open, item2.open, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result = host.compareNumeric("0", "0", isAsc, 0);
            }
        } else if (sortKey.equals("FLAP")) {
            String flap1 = "--";
            try {
                // extraD is cut at "%" like the range column but is never signed. A null extraD
                // leaves "--".
                flap1 = item1.extraD.indexOf("%") > -1 ? item1.extraD.substring(0, item1.extraD.indexOf("%")) : item1.extraD;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String flap2 = "--";
            try {
                flap2 = item2.extraD.indexOf("%") > -1 ? item2.extraD.substring(0, item2.extraD.indexOf("%")) : item2.extraD;
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = host.compareNumeric(flap1, flap2, isAsc, 0);
        } else if (sortKey.equals("YCLOSE")) {
            try {
                result = host.compareNumeric(item1.yClose, item2.yClose, isAsc, 0);
            } catch (Exception e) {
                e.printStackTrace();
                result = host.compareNumeric("0", "0", isAsc, 0);
            }
        } else if (sortKey.equals("DATE")) {
            // Dates use the field's own compareTo rather than compareNumeric. Descending order
            // swaps the operands instead of negating the result, and any failure reports the pair
            // as equal (0).
            if (isAsc) {
                try {
                    result = item1.date.compareTo(item2.date);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = 0;
                }
            } else {
                try {
                    result = item2.date.compareTo(item1.date);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = 0;
                }
            }
        } else {
            // An unrecognised key returns the same fixed non-zero constant for every pair.
            result = -79979;
        }
        return result;
    }
}
