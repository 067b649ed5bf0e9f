package com.drateto.widget.object;

/**
 * The footprint of a price label, filled by StockTextRenderer.measureStockText without drawing.
 * A decimal value shown as a whole part beside a stacked fraction (numerator over denominator)
 * gets every field; any other text gets width, height and, when it parses as a number, ascent.
 */
public class TextMetrics {
    /** Width and height of the whole label. */
    public int width;
    public int height;

    /** Height of the whole part: the one-line height the label is fitted against. */
    public int ascent;
    public int firstWidth;
    public int firstBottom;

    public int numeratorWidth;
    public int numeratorHeight;
    public int denominatorWidth;
    public int denominatorHeight;

    /** Width and height of the stacked fraction; 0 when the label has none. */
    public int fractionWidth;
    public int fractionHeight;

    public void reset() {
        width = 0;
        height = 0;
        ascent = 0;
        firstWidth = 0;
        firstBottom = 0;
        numeratorWidth = 0;
        numeratorHeight = 0;
        denominatorWidth = 0;
        denominatorHeight = 0;
        fractionWidth = 0;
        fractionHeight = 0;
    }
}
