/*
 * Holds a month's year list and two string series whose entries are read by position.
 */
package com.drateto.variable.object.nativeafter;

public class NativeTwelveMonthItem {
    public String month;
    public int[] yearList;
    public String[] item1;
    public String[] item2;

    /**
     * Only a null array or an index at or past its length falls back to "--", e.g. index 3 on a
     * 3-entry item1; a negative index is not caught.
     */
    public String getItem1(int index){
        if(item1 != null && item1.length > index)
            return item1[index];
        return "--";
    }

    public String getItem2(int index){
        if(item2 != null && item2.length > index)
            return item2[index];
        return "--";
    }
}
