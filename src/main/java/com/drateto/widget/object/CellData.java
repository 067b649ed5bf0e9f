package com.drateto.widget.object;

/**
 * State of one row of a quote or exchange-rate grid: its product texts, the colours it is drawn
 * in, which column is selected or touched, and when its value last changed (for the flash).
 */
public class CellData {
    public String code;
    public String name;
    public String deal;
    public String rate;
    public String inverseRate;
    public String range;
    public String upDown;
    public String simple;
    /** The price's sign ("+" or "*" up, "-" or "/" down); none until one is known. */
    public String sign = "";
    public String extraA;
    public String extraB;
    public String extraC;

    /** -1 before the first quote. */
    public int state;
    public int textColor;
    public int upColor;
    public int downColor;
    public int flatColor;
    public int backgroundColor;
    public int highlightColor;
    public int highlightBackgroundColor;
    public int highlightTextColor;

    public boolean showBackground;
    public boolean showSelectedColumn;
    public boolean showTouchedColumn;
    /** Index of the selected column, -1 for none. */
    public int selectedColumn = -1;
    /** x of the last touch, in the row's pixels. */
    public float highlightX;
    public float offset;
    public boolean selected;

    public boolean changed;
    public boolean rateChanged;
    public boolean flashing;
    public boolean flashDown;
    /** When the value last changed, in System.currentTimeMillis() time. */
    public long timestamp;
    public long updateTime;
}
