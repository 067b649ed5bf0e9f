package com.drateto.widget.object;

/**
 * One row of the warrant/option list: the quote fields of one product, the texts of its columns
 * as drawn (column 0 is the product type) with their colours, and whether its last change is
 * flashed up, down or flat.
 */
public class ProductRow {
    /** Columns drawn by StockWarrantTextView. */
    public static final int COLUMN_COUNT = 18;

    public String code;
    public String type;
    public String listDeal;
    public String listDrop;
    public String deal;
    public String drop;
    public String buy;
    public String sell;
    public String total;
    public String targetPrice;
    public String target;
    public String market;
    public String contractPrice;
    public String exerciseRatio;
    public String insideOutside;
    public String effectiveLeverage;
    public String iv;
    public String lastTradeDate;
    public String remainingDays;
    public String limitPrice;
    public String remark;

    public boolean highlightUp;
    public boolean highlightDown;
    public boolean highlightFlat;

    /** Set when the row's name was tapped; clickX is the tap's X in table coordinates. */
    public boolean clicked;
    public float clickX;
    public String shortName;

    public String[] texts = new String[COLUMN_COUNT];
    public int[] colors = new int[COLUMN_COUNT];
}
