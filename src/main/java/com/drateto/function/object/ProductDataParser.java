/*
 * Parses a text block of product quotes into a ProductList. The first line holds a number that is
 * read twice: as the item count after splitting on "\n", and as the selected index after splitting
 * on "\r\n". Each following line is split on "_" and mapped field by field onto a ProductQuote.
 * The constructor parses at once, and calling parse again replaces the count, the index and the
 * list.
 */
package com.drateto.function.object;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.object.ProductList;
import com.drateto.widget.object.ProductQuote;

public class ProductDataParser {
    private int itemCount;
    private int selectedIndex;
    private String sourceText;
    private ProductList itemList;

    private final int typeIndex = 0;
    private final int nameIndex = 1;

    private final int codeIndex = 0;
    private final int priceIndex = 1;
    private final int volumeIndex = 2;
    private final int openIndex = 3;
    private final int highIndex = 4;
    private final int lowIndex = 5;
    private final int closeIndex = 6;
    private final int changeIndex = 7;
    private final int rateIndex = 8;
    private final int amountIndex = 9;
    private final int dateIndex = 10;
    private final int timeIndex = 11;
    private final int statusIndex = 12;
    private final int marketIndex = 13;

    private final int sourceIndex = 14;
    private final int extraIndex1 = 15;
    private final int extraIndex2 = 16;
    private final int extraIndex3 = 17;
    private final int extraIndex4 = 18;
    private final int extraIndex5 = 19;
    private final int extraIndex6 = 20;
    private final int extraIndex7 = 21;
    private final int extraIndex8 = 20;

    public ProductDataParser(String dataString) {
        parse(dataString);
    }

    public void parse(String dataString) {
        sourceText = dataString;
        setItemCount(parseHeaderCount(dataString));
        ProductList list = parseProducts(dataString);
        setProducts(list);
    }

    /**
     * Splitting on "\n" leaves a trailing "\r" when lines end in "\r\n", so "12\r" fails to parse
     * and the catch drops the last character, giving 12. A first line that is still not numeric
     * throws NumberFormatException out of the catch, and parse stops before the list is built.
     */
    private int parseHeaderCount(String dataString) {
        String headerString[] = dataString.split("\n");
        int count = 0;
        try {
            count = Integer.parseInt(headerString[0]);
        } catch (Exception e) {
            count = Integer.parseInt(headerString[0].substring(0, headerString[0].length()-1));
        }
        return count;
    }

    private ProductList parseProducts(String dataString) {
        String lineString[] = dataString.split("\r\n");
        // After splitting on "\r\n" the first line has no trailing "\r", so it parses directly.
        // For a block starting "12\r\n", itemCount and selectedIndex both become 12.
        setSelectedIndex(Integer.parseInt(lineString[0]));
        ProductList list = new ProductList();
        ProductQuote product;
        for (int i = 1; i < lineString.length; i++) {
            String dataString2[] = lineString[i].split("_");
            // Lines with fewer than 20 fields, including blank lines, are skipped without error.
            // String.split drops trailing empty strings, so a line whose remark is empty (ending
            // in "_") yields 19 fields and is skipped as well. Fields past index 19 are ignored.
            if (dataString2 == null || dataString2.length < 20) {
                continue;
            }
            product = new ProductQuote();
            product.setCode(dataString2[0]);
            product.setType(dataString2[1]);
            // Field 1 feeds both the type and the name, but only the name goes through
            // formatColumn.
            product.setName(formatColumn(dataString2[1])); // 名稱
            product.setDeal(dataString2[2]);
            product.setDrop(dataString2[3]);
            product.setBuy(dataString2[4]);
            product.setSell(dataString2[5]);
            product.setTotal(dataString2[6]);
            product.setTarget(dataString2[7]);
            product.setMarket(dataString2[8]);
            product.setTargetPrice(dataString2[9]);
            product.setTargetDrop(dataString2[10]);
            product.setContractPrice(dataString2[11]);
            product.setExerciseRatio(dataString2[12]);
            product.setInsideOutside(dataString2[13]);
            product.setEffectiveLeverage(dataString2[14]);
            product.setRemainingDays(dataString2[15]);
            product.setLimitPrice(dataString2[16]);
            product.setIv(dataString2[17]);
            product.setLastTradeDate(dataString2[18]);
            product.setRemark(dataString2[19]);
            list.add(product);
        }
        return list;
    }

    /**
     * Joins the first two pieces from ConfigLoader.splitByWidth with a newline so the name shows
     * on two lines. When splitByWidth returns null, the text is kept as it is.
     */
    private String formatColumn(String srcString) {
        String tempString[] = ConfigLoader.splitByWidth(srcString);
        if (tempString != null) {
            return tempString[0] + "\n" + tempString[1];
        } else {
            return srcString;
        }
    }

    /**
     * Returns the list from the latest parse. It is not null after construction, though it may be
     * empty.
     */
    public ProductList getProducts() {
        return itemList;
    }

    private void setProducts(ProductList list) {
        itemList = list;
    }

    private void setItemCount(int count) {
        itemCount = count;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
