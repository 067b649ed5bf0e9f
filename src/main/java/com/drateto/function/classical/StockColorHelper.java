/*
 * Chooses a display color for a stock from its market type, numeric status flags and margin rate.
 * Conditions are tested in a fixed order, and the first match wins.
 */
package com.drateto.function.classical;

import android.graphics.Color;
import android.text.TextUtils;

import com.drateto.variable.object.STKItem;

public class StockColorHelper extends ClassicalQuotedMainFragment{
    public static int switchItem(STKItem stkItem){
        long productStatus = 0;
        int color = -1;
        try {
            // A missing or non-numeric productStatus leaves the flags at 0, so only the market
            // type and margin rate can still choose the color.
            productStatus = Long.parseLong(stkItem.productStatus);
        } catch (Exception ex) {
        }

        // Market type 05 is checked first, so it shows cyan even when warning flags are set.
        if ((!TextUtils.isEmpty(stkItem.marketType)) && stkItem.marketType.equals("05")) {

            color = Color.CYAN;
        }

        else if ((StockColorHelper.hasWarning(productStatus,stkItem.marginRate))) {

            color = Color.RED;
        }

        else if ((StockColorHelper.isHalted(productStatus))) {

            color = Color.WHITE;
        }

        else if ((StockColorHelper.isSpecial(productStatus)) && (!TextUtils.isEmpty(stkItem.marginRate)) && (!stkItem.marginRate.equals("0")) && (!stkItem.marginRate.equals("1")) ) {

            color = Color.RED;
        }

        else{
            color = Color.WHITE;
        }

        return color;
    }


    /**
     * Either of bits 5 or 6 set, or any margin rate other than empty or 0, counts as a warning;
     * for example, status 96 (bits 5 and 6) or margin rate 0.5 both give true.
     */
    public static boolean hasWarning(long item,String marginRate){
        boolean hasWarning;

        // Bit 5 of the status flags
        hasWarning = ((item >> 5) & 1L) >0;

        // Bit 6 of the status flags
        hasWarning = (((item >> 6) & 1L) >0) || hasWarning;

        if(!TextUtils.isEmpty(marginRate) && !marginRate.equals("0"))
            hasWarning = true;

        return hasWarning;
    }

    public static boolean isHalted(long item){
        boolean isHalted;

        // Bit 10 of the status flags
        isHalted = ((item >> 10) & 1L) > 0;


        return isHalted;
    }


    public static boolean isSpecial(long item){
        boolean isSpecial;

        // Bit 10 of the status flags
        isSpecial = ((item >> 10) & 1L) > 0;


        return isSpecial;
    }
}
