/*
 * Orders ProductQuote rows by one chosen table column. compare casts both objects and passes them
 * to compareQuotes, which switches on the column index to pick either a plain String comparison or
 * compareNumeric, then flips the sign when descending is 1. Column and direction are fixed at
 * construction, so each new sort order needs a new instance, as ProductList.sort creates.
 */
package com.drateto.widget.object;

import java.util.Comparator;

/**
 * 報價資料的工具類
 */
public class ColumnComparator implements Comparator {

    /**
     * Column index from 0 to 17; any other value falls to the default branch, every pair compares
     * equal and the order is left as it was.
     */
    private int column;

    /**
     * Only the value 1 reverses the order; 0 or any other value sorts ascending.
     */
    private int descending;

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be ProductQuote, otherwise the cast throws ClassCastException.
        return compareQuotes((ProductQuote) o1, (ProductQuote) o2);
    }

    public ColumnComparator(int col, int descending) {
        column = col;
        this.descending = descending;
    }

    /**
     * 依欄位比較兩筆報價：部分欄位以文字排序處理，其餘以數字處理
     */
    public int compareQuotes(ProductQuote quote1, ProductQuote quote2) {
        int compare = 0;

        // Null rows are rejected up front instead of being sorted to either end.
        if (quote1 == null || quote2 == null) {
            throw new NullPointerException("One of the compare object is null");
        }

        switch (column) {
            case 0:
                // Text columns use String.compareTo, so digits compare by character ("10.5" sorts
                // before "9.8") and a null field throws NullPointerException.
                compare = quote1.getType().compareTo(quote2.getType());
                break;
            case 1:
                compare = quote1.getDeal().compareTo(quote2.getDeal());
                break;
            case 2:
                compare = compareNumeric(quote1.getDrop(), quote2.getDrop());
                break;
            case 3:
                compare = compareNumeric(quote1.getBuy(), quote2.getBuy());
                break;
            case 4:
                compare = compareNumeric(quote1.getSell(), quote2.getSell());
                break;
            case 5:
                compare = compareNumeric(quote1.getTotal(), quote2.getTotal());
                break;
            case 6:
                compare = compareNumeric(quote1.getTarget(), quote2.getTarget());
                break;
            case 7:
                compare = quote1.getTargetPrice().compareTo(quote2.getTargetPrice());
                break;
            case 8:
                compare = compareNumeric(quote1.getTargetDrop(), quote2.getTargetDrop());
                break;
            case 9:
                compare = compareNumeric(quote1.getContractPrice(), quote2.getContractPrice());
                break;
            case 10:
                compare = compareNumeric(quote1.getExerciseRatio(), quote2.getExerciseRatio());
                break;
            case 11:
                compare = compareNumeric(quote1.getInsideOutside(), quote2.getInsideOutside());
                break;
            case 12:
                int index;

                // Effective leverage is split at the first '%': the part before it is compared as
                // a number and the text after it breaks ties, e.g. "5%a" vs "5%b" tie on 5 and
                // then give -1. A value with no '%' gives index -1 and substring throws.
                index = quote1.getEffectiveLeverage().indexOf("%");
                int index2 = quote2.getEffectiveLeverage().indexOf("%");

                String substring1_1 = quote1.getEffectiveLeverage().substring(0, index);
                String substring1_2 = quote1.getEffectiveLeverage().substring(index + 1);

                String substring2_1 = quote2.getEffectiveLeverage().substring(0, index2);
                String substring2_2 = quote2.getEffectiveLeverage().substring(index2 + 1);

                compare = compareNumeric(substring1_1, substring2_1);

                if (compare == 0) {
                        compare = substring1_2.compareTo(substring2_2);
                }

                break;
            case 13:
                compare = compareNumeric(quote1.getIv(), quote2.getIv());
                break;
            case 14:
                compare = compareNumeric(quote1.getLastTradeDate(), quote2.getLastTradeDate());
                break;
            case 15:
                compare = quote1.getRemainingDays().compareTo(quote2.getRemainingDays());
                break;
            case 16:
                compare = compareNumeric(quote1.getLimitPrice(), quote2.getLimitPrice());
                break;
            case 17:
                compare = quote1.getRemark().compareTo(quote2.getRemark());
                break;
            default:
                break;
        }

        if (descending == 1)
            compare = compare * -1;

        return compare;
    }

    /**
     * 兩數值字串比較
     */
    private int compareNumeric(String value1, String value2) {
        float float1;
        float float2;
        int compare = 0;

        // null and "--" become Float.MIN_VALUE, the smallest positive float, so "--" vs "-1.2"
        // returns 1 and "--" vs "0.5" returns -1. Any other non-numeric text makes
        // Float.parseFloat throw NumberFormatException.
        if (value1 == null || value1.equals("--"))
            float1 = Float.MIN_VALUE;
        else
            float1 = Float.parseFloat(value1);

        if (value2 == null || value2.equals("--"))
            float2 = Float.MIN_VALUE;
        else
            float2 = Float.parseFloat(value2);

        if (float1 > float2)
            compare = 1;
        else if (float1 < float2)
            compare = -1;

        return compare;
    }
}
