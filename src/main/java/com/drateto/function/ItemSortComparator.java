package com.drateto.function;

import com.drateto.variable.object.STKItem;

import java.util.Comparator;

class ItemSortComparator implements Comparator {

    final FinanceListManagerFragment2 fragment;
    final String field;
    /**
     * The flag arrives as ascending. For DATE, true puts the smaller date string first; for other
     * fields its meaning depends on the fragment helpers.
     */
    final boolean isTradeSequence;

    ItemSortComparator(FinanceListManagerFragment2 fragment, String sortField, boolean ascending) {
        this.fragment = fragment;
        this.field = sortField;
        this.isTradeSequence = ascending;
    }

    @Override
    public int compare(Object item1, Object item2) {
        // This is a raw Comparator that casts both arguments, so any element that is not an
        // STKItem throws ClassCastException.
        return compareBy((STKItem) item1, (STKItem) item2);
    }

    public int compareBy(STKItem item1, STKItem item2) {
        int ret = 0;
        // Field names are matched exactly and case-sensitively with equals, in this order.
        if (this.field.equals("DEAL")) {
            ret = this.fragment.compareValues(item1.deal, item2.deal, this.isTradeSequence);
        } else if (this.field.equals("UPDN_PRICE")) {
            // Signed change value: a null extraB becomes "--" and "--" stays as it is. Marker * or
            // + keeps extraB, / or - adds a minus sign, and any other marker gives "--". Example:
            // extraA "-" with extraB "1.5" gives "-1.5".
            String aValue = (item1.extraB == null || item1.extraB.equals("--")) ? item1.extraB == null ? "--" : item1.extraB : item1.extraA.equals("*") ? item1.extraB : item1.extraA.equals("+") ? item1.extraB : (item1.extraA.equals("/") || item1.extraA.equals("-")) ? "-" + item1.extraB : "--";
            String bValue = (item2.extraB == null || item2.extraB.equals("--")) ? item2.extraB == null ? "--" : item2.extraB : item2.extraA.equals("*") ? item2.extraB : item2.extraA.equals("+") ? item2.extraB : (item2.extraA.equals("/") || item2.extraA.equals("-")) ? "-" + item2.extraB : "--";
            ret = this.fragment.compareValues(aValue, bValue, this.isTradeSequence);
        } else if (this.field.equals("RANGE")) {
            String aValue = item1.extraC;
            // Only the text before the first % is kept, so "2.3%" becomes "2.3".
            if (item1.extraC != null && item1.extraC.indexOf("%") > -1) {
                aValue = item1.extraC.substring(0, item1.extraC.indexOf("%"));
            }
            // Uses the same sign rule as UPDN_PRICE, except that an unknown marker keeps the value
            // instead of turning it into "--".
            aValue = (aValue == null || aValue.equals("--")) ? aValue == null ? "--" : aValue : item1.extraA.equals("*") ? aValue : item1.extraA.equals("+") ? aValue : (item1.extraA.equals("/") || item1.extraA.equals("-")) ? "-" + aValue : aValue;
            String bValue = item2.extraC;
            if (item2.extraC != null && item2.extraC.indexOf("%") > -1) {
                bValue = item2.extraC.substring(0, item2.extraC.indexOf("%"));
            }
            bValue = (bValue == null || bValue.equals("--")) ? bValue == null ? "--" : bValue : item2.extraA.equals("*") ? bValue : item2.extraA.equals("+") ? bValue : (item2.extraA.equals("/") || item2.extraA.equals("-")) ? "-" + bValue : bValue;
            ret = this.fragment.compareValues(aValue, bValue, this.isTradeSequence);
        } else if (this.field.equals("BUY")) {
            ret = this.fragment.compareValues(item1.buy, item2.buy, this.isTradeSequence);
        } else if (this.field.equals("SELL")) {
            ret = this.fragment.compareValues(item1.sell, item2.sell, this.isTradeSequence);
        } else if (this.field.equals("STARTDAY")) {
            // market flag: 1 = first item is "06", 2 = second item is "06", 3 = both
            ret = this.fragment.compareNumbers(item1.startDay, item2.startDay, this.isTradeSequence, (item1.marketType.equals("06") && item2.marketType.equals("06")) ? 3 : item2.marketType.equals("06") ? 2 : item1.marketType.equals("06") ? 1 : 0);
        } else if (this.field.equals("VOLUME")) {
            String aValue = item1.volume;
            String bValue = item2.volume;
            // Items of type ZZ are compared by their buy field instead of volume, with each side
            // checked on its own.
            if (item1.type != null && item1.type.equals("ZZ")) {
                aValue = item1.buy;
            }
            if (item2.type != null && item2.type.equals("ZZ")) {
                bValue = item2.buy;
            }
            ret = this.fragment.compareNumbers(aValue, bValue, this.isTradeSequence, (item1.marketType.equals("06") && item2.marketType.equals("06")) ? 3 : item2.marketType.equals("06") ? 2 : item1.marketType.equals("06") ? 1 : 0);
        } else if (this.field.equals("CB_VOLUME")) {
            ret = this.fragment.compareNumbers(item1.bidVolume, item2.bidVolume, this.isTradeSequence, (item1.marketType.equals("06") && item2.marketType.equals("06")) ? 3 : item2.marketType.equals("06") ? 2 : item1.marketType.equals("06") ? 1 : 0);
        } else if (this.field.equals("CS_VOLUME")) {
            ret = this.fragment.compareNumbers(item1.askVolume, item2.askVolume, this.isTradeSequence, (item1.marketType.equals("06") && item2.marketType.equals("06")) ? 3 : item2.marketType.equals("06") ? 2 : item1.marketType.equals("06") ? 1 : 0);
        } else if (this.field.equals("HI")) {
            ret = this.fragment.compareValues(item1.hi, item2.hi, this.isTradeSequence);
        } else if (this.field.equals("LOW")) {
            ret = this.fragment.compareValues(item1.low, item2.low, this.isTradeSequence);
        } else if (this.field.equals("OPEN")) {
            ret = this.fragment.compareValues(item1.open, item2.open, this.isTradeSequence);
        } else if (this.field.equals("FLAP")) {
            String aValue = item1.extraD;
            // The percent sign is trimmed as in RANGE, but no sign marker is applied.
            if (item1.extraD.indexOf("%") > -1) {
                aValue = item1.extraD.substring(0, item1.extraD.indexOf("%"));
            }
            String bValue = item2.extraD;
            if (item2.extraD.indexOf("%") > -1) {
                bValue = item2.extraD.substring(0, item2.extraD.indexOf("%"));
            }
            ret = this.fragment.compareValues(aValue, bValue, this.isTradeSequence);
        } else if (this.field.equals("YCLOSE")) {
            ret = this.fragment.compareValues(item1.yClose, item2.yClose, this.isTradeSequence);
        } else if (this.field.equals("DATE")) {
            // DATE bypasses the fragment helpers and uses lexical String order; with the flag
            // true, item1 comes first when its date string is smaller.
            if (this.isTradeSequence) {
                ret = item1.date.compareTo(item2.date);
            } else {
                ret = item2.date.compareTo(item1.date);
            }
        } else if (!this.field.equals("SMALL_NC")) {
            ret = -79979;
        }
        return ret;
    }
}
