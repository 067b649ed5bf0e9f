/*
 * Orders STKItem quotes for the finance list by one column, chosen with a string key, in a
 * direction fixed at construction. Each key picks the item fields to compare and turns them into
 * strings. It then hands the pair to the fragment's compareValues, together with the ascending
 * flag and an int argument. Change and range columns take a sign from extraA, percent suffixes are
 * cut off, and several volume and start-day columns also pass a market-type flag. Most exceptions
 * while reading fields are printed and replaced by placeholders such as "--" or "0". DATE alone
 * compares directly.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.STKItem;

import java.util.Comparator;

class StockItemComparator implements Comparator {
    /**
     * The key must match one of the strings tested in compareItems exactly, and a null key makes
     * every comparison throw.
     */
    StockItemComparator(FinanceListFragment table, String key, boolean ascending) {
        this.table = table;
        this.sortKey = key;
        this.ascending = ascending;
    }
    
    @Override
    public int compare(final Object left, final Object right) {
        // Both arguments must be STKItem or the cast throws ClassCastException. The raw Comparator
        // type lets any list be handed to a sort with it.
        return compareItems((STKItem)left, (STKItem)right);
    }
    
    public int compareItems(STKItem prev, STKItem curr) {
        int rtn = 0;
        if(sortKey.equals("DEAL")) {
            try {
                rtn = table.compareValues(prev.deal, curr.deal, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                // If compareValues fails but both items exist, the pair falls back to comparing
                // "0" with "0"; otherwise the same call is made again.
                if(prev != null && curr != null) {
                    rtn = table.compareValues("0", "0", ascending, 0);
                }else {
                    rtn = table.compareValues(prev.deal, curr.deal, ascending, 0);
                }
            }
        }else if(sortKey.equals("UPDN_PRICE")) {
            // The change value gets its sign from extraA: "*" or "+" keep extraB and "/" or "-"
            // prefix a minus, so extraA "-" with extraB "1.5" gives "-1.5". Any other symbol, a
            // null extraB or a failure leaves "--".
            String data = "--";
            try {
                if(prev.extraB != null && !prev.extraB.equals("--")) {
                    String Comparsion = prev.extraA;
                    if(Comparsion.equals("*") || Comparsion.equals("+")){
                        data = prev.extraB;
                    }else if(Comparsion.equals("/") || Comparsion.equals("-")) {
                        data = "-"+prev.extraB;
                    }
                }else {
                    data = (prev.extraB==null)? "--": prev.extraB;
                }
            }catch(Exception e) {
                data = "--";
                e.printStackTrace();
            }
            
            // The right-hand item is derived the same way.
            String data2 = "--";
            try {
                if(curr.extraB != null && !curr.extraB.equals("--")) {
                    String Comparsion2 = curr.extraA;
                    if(Comparsion2.equals("*") || Comparsion2.equals("+")){
                        data2 = curr.extraB;
                    }else if(Comparsion2.equals("/") || Comparsion2.equals("-")) {
                        data2 = "-"+curr.extraB;
                    }
                }else {
                    data2 = (curr.extraB==null)? "--": curr.extraB;
                }
            }catch(Exception e) {
                data2 = "--";
                e.printStackTrace();
            }
            rtn = table.compareValues(data, data2, ascending, 0);
        }else if(sortKey.equals("RANGE")) {
            String data;
            try {
                // Cuts at the first percent sign, so "2.35%" becomes "2.35"; a null extraC throws
                // here and the value becomes "--".
                if(prev.extraC.contains("%")) {
                    data = prev.extraC.substring(0, prev.extraC.indexOf("%"));
                }else {
                    data = prev.extraC;
                }
            }catch(Exception e) {
                e.printStackTrace();
                data = "--";
            }

            try {
                // Only values other than "--" are signed from extraA, with the same symbol rules
                // as the change column; "*" and "+" leave the text unchanged.
                if(data != null && !data.equals("--")) {
                    String Comparsion = prev.extraA;
                    if(Comparsion.equals("*") || Comparsion.equals("+")){

                    }else if(Comparsion.equals("/") || Comparsion.equals("-")) {
                        data = "-"+data;
                    }
                }else {
                    data = (data==null)? "--": data;
                }
            }catch(Exception e) {
                e.printStackTrace();
                data = "--";
            }

            String data2;
            try {
                if(curr.extraC.contains("%")) {
                    data2 = curr.extraC.substring(0, curr.extraC.indexOf("%"));
                }else {
                    data2 = curr.extraC;
                }
            }catch(Exception e) {
                e.printStackTrace();
                data2 = "--";
            }

            try {
                if(data2 != null && !data2.equals("--")) {
                    String Comparsion2 = curr.extraA;
                    if(Comparsion2.equals("*") || Comparsion2.equals("+")){

                    }else if(Comparsion2.equals("/") || Comparsion2.equals("-")) {
                        data2 = "-"+data2;
                    }
                }else {
                    data2 = (data2==null)? "--": data2;
                }
            }catch(Exception e) {
                data2 = "--";
                e.printStackTrace();
            }

            rtn = table.compareValues(data, data2, ascending, 0);
        }else if(sortKey.equals("BUY")) {
            try {
                // BUY, SELL, HI, LOW, OPEN and YCLOSE share this pattern: when the comparison
                // throws, "0" is compared with "0" instead.
                rtn = table.compareValues(prev.buy, curr.buy, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                rtn = table.compareValues("0", "0", ascending, 0);
            }
        }else if(sortKey.equals("SELL")) {
            try {
                rtn = table.compareValues(prev.sell, curr.sell, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                rtn = table.compareValues("0", "0", ascending, 0);
            }
        }else if(sortKey.equals("STARTDAY")) {
            // 1: only prev is market type "06", 2: curr is, 3: both are
            try {
                // Separate try blocks keep each step independent, so a null prev.marketType fails
                // only the first and third steps, and the flag ends as 0 or 2 depending on curr
                // alone.
                rtn = (prev.marketType.equals("06"))? 1: 0;
            }catch(Exception e) {
                e.printStackTrace();
            }
            try {
                rtn = (curr.marketType.equals("06"))? 2: rtn;
            }catch(Exception e) {
                e.printStackTrace();
            }
            try {
                rtn = (prev.marketType.equals("06") && curr.marketType.equals("06"))? 3: rtn;
            }catch(Exception e) {
                e.printStackTrace();
            }
            rtn = table.compareValues(prev.startDay, curr.startDay, ascending, rtn);
        }else if(sortKey.equals("VOLUME")) { //成交單量
            String data = "--";
            String data2 = "--";
            try{
                // Items of type "ZZ" are ranked by their buy field instead of volume; a null item
                // leaves "--".
                data = (prev.type != null && prev.type.equals("ZZ"))? prev.buy: prev.volume;
            }catch(Exception e) {
                e.printStackTrace();
            }
            try {
                data2 = (curr.type != null && curr.type.equals("ZZ"))? curr.buy: curr.volume;
            }catch(Exception e) {
                e.printStackTrace();
            }
            // Unlike STARTDAY, one try block covers all three steps, so the first failure stops
            // the rest: a null prev.marketType leaves the flag 0 even when curr is "06".
            try {
                rtn = (prev.marketType.equals("06"))? 1: 0;
                rtn = (curr.marketType.equals("06"))? 2: rtn;
                rtn = (prev.marketType.equals("06") && curr.marketType.equals("06"))? 3: rtn;
            }catch(Exception e) {
                e.printStackTrace();
            }
            rtn = table.compareValues(data, data2,  ascending, rtn);
        }else if(sortKey.equals("CB_VOLUME")) {
            try {
                rtn = (prev.marketType.equals("06"))? 1: 0;
                rtn = (curr.marketType.equals("06"))? 2: rtn;
                rtn = (prev.marketType.equals("06") && curr.marketType.equals("06"))? 3: rtn;
            }catch(Exception e) {
                e.printStackTrace();
            }
            // The bid volume is compared with no fallback, so an exception from compareValues
            // reaches the caller of compare; CS_VOLUME does the same with askVolume.
            rtn = table.compareValues(prev.bidVolume, curr.bidVolume,  ascending, rtn);
        }else if(sortKey.equals("CS_VOLUME")) {
            try {
                rtn = (prev.marketType.equals("06"))? 1: 0;
                rtn = (curr.marketType.equals("06"))? 2: rtn;
                rtn = (prev.marketType.equals("06") && curr.marketType.equals("06"))? 3: rtn;
            }catch(Exception e) {
                e.printStackTrace();
            }
            rtn = table.compareValues(prev.askVolume, curr.askVolume,  ascending, rtn);
        }else if(sortKey.equals("HI")) {
            try {
                rtn = table.compareValues(prev.hi, curr.hi, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                rtn = table.compareValues("0", "0", ascending, 0);
            }
        }else if(sortKey.equals("LOW")) {
            try {
                rtn = table.compareValues(prev.low, curr.low, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                rtn = table.compareValues("0", "0", ascending, 0);
            }
        }else if(sortKey.equals("OPEN")) {
            try {
                rtn = table.compareValues(prev.open, curr.open, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                rtn = table.compareValues("0", "0", ascending, 0);
            }
        }else if(sortKey.equals("FLAP")) {
            String data = "--";
            String data2 = "--";
            try {
                // Same percent trimming as RANGE but without a sign, so "1.2%" compares as "1.2".
                data = (prev.extraD.contains("%"))? prev.extraD.substring(0, prev.extraD.indexOf("%")): prev.extraD;
            }catch(Exception e) {
                e.printStackTrace();
            }
            try {
                data2 = (curr.extraD.contains("%"))? curr.extraD.substring(0, curr.extraD.indexOf("%")): curr.extraD;
            }catch(Exception e) {
                e.printStackTrace();
            }

            rtn = table.compareValues(data, data2, ascending, 0);
        }else if(sortKey.equals("YCLOSE")) {
            try {
                rtn = table.compareValues(prev.yClose, curr.yClose, ascending, 0);
            }catch(Exception e) {
                e.printStackTrace();
                rtn = table.compareValues("0", "0", ascending, 0);
            }
        }else if(sortKey.equals("DATE")) {
            // Dates bypass compareValues: descending order swaps the operands of compareTo, and a
            // failure such as a null date leaves 0, so the pair counts as equal.
            if(ascending) {
                try {
                    rtn = prev.date.compareTo(curr.date);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    rtn = curr.date.compareTo(prev.date);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }else {
            // An unrecognized key yields this negative sentinel, which a sort reads as prev before
            // curr.
            rtn = CANTFIND;
        }
        return rtn;
    }
    
    /**
     * Supplies compareValues, which does the value ordering for every key except DATE.
     */
    private final FinanceListFragment table;
    private final String sortKey;
    private final boolean ascending;
    static private final int CANTFIND = -79979;
}
