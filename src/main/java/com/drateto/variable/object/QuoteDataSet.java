/*
 * Public-field container for one quote series: display text, an index range and step, float values
 * with bounds, and index, code and label lists. Parsers add a stock code, date parts, trade-time
 * lists, prices, and tick time and price lists.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class QuoteDataSet
{
    public String  title;
    public String  subtitle;
    public int     level;
    public int     startIndex;
    public int     endIndex;
    public String  unit;
    public String  color;
    public int     step;
    public String  label;
    public ArrayList<Float> values;
    /**
     * Both start at 0, so until a caller assigns them they do not reflect the contents of values.
     */
    public float   minValue = 0, maxValue = 0;

    public int     flags;

    public ArrayList<Integer> indices;
    public ArrayList<Integer> codes;
    public ArrayList<String> labels;

    public int     count;

    /** Filled by the telegram parsers. */
    public String stockCode;
    public String startDate;
    public int year;
    public int month;
    public int day;
    public int tradeTimeCount;
    public ArrayList<String> tradeTimes;
    public ArrayList<Integer> tradeDurations;
    public int totalDuration;
    public int type;
    public String highPrice;
    public String lowPrice;
    public String price;
    public ArrayList<Integer> tickTimes;
    public ArrayList<Float> tickPrices;
    public float maxTickPrice;
    public float minTickPrice;
}
