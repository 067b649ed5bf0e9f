/*
 * Vector-backed list of ProductQuote rows that can be sorted by a table column. sort builds a
 * ColumnComparator from the column and direction and sorts the whole Vector in place. copy and
 * clone return a new list holding a shallow clone of the Vector, so both lists share the same
 * quote objects.
 */
package com.drateto.widget.object;

import java.util.Collections;
import java.util.Vector;

/**
 * 一系列報價物件 (用於排序功能)
 */
public class ProductList {

    private Vector items;

    public ProductList() {
        items = new Vector();
    }

    @Override
    public Object clone() {
        return copy();
    }

    public void add(ProductQuote quote) {
        items.add(quote);
    }

    public ProductQuote get(int i){
        return (ProductQuote)items.get(i);
    }

    public int size() {
        return items.size();
    }

    public String getType(int i) {
        return ((ProductQuote)items.get(i)).getType();
    }

    public String getDeal(int i) {
        return ((ProductQuote)items.get(i)).getName();
    }

    public String getDrop(int i) {
        return ((ProductQuote)items.get(i)).getDeal();
    }

    public void sort(int column, int sort) {
        // subList over the full range is a view, so Collections.sort writes the new order straight
        // back into the Vector.
        Collections.sort(items.subList(0, items.size()), new ColumnComparator(column, sort));
    }

    public ProductList copy() {
        ProductList result = new ProductList();
        result.items = (Vector)items.clone();

        return result;
    }
}
