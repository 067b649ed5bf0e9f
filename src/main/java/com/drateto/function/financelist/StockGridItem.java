/*
 * Recycler model for one grid cell. It holds the quote item, its child bundles for the expandable
 * list, and the chart data the holder draws. The key is the item's code, or null when the item is
 * null. The rows start collapsed, and mergeChartData extends the held chart with newer points from
 * incoming data.
 */
package com.drateto.function.financelist;

import android.os.Bundle;

import com.expandable.recycler.model.ParentItem;
import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;
import java.util.List;

public class StockGridItem implements ParentItem {

    public STKItem item;
    private List<Bundle> bundles = new ArrayList<>();
    private QuoteDataSet chartData;
    private String key;

    /**
     * The bundles argument replaces the initial empty list, so passing null leaves getChildList
     * returning null.
     */
    public StockGridItem(STKItem item, List<Bundle> bundles) {
        this.item = item;
        this.bundles = bundles;
        if (item != null) {
            key = item.code;
        }
    }

    @Override
    public List<?> getChildList() {
        return bundles;
    }

    @Override
    public boolean isExpandedByDefault() {
        return false;
    }

    public void setBundles(List<Bundle> bundles) {
        this.bundles = bundles;
    }

    public QuoteDataSet getChartData() {
        return chartData;
    }

    public String getKey() {
        return key;
    }

    public void setChartData(QuoteDataSet chartData) {
        this.chartData = chartData;
    }

    /**
     * Needs chartData and its lists set first, or it throws NullPointerException. The value range
     * only widens: held 10..50 merged with 12..60 becomes 10..60.
     */
    public void mergeChartData(QuoteDataSet dataSet) {
        if (dataSet.minValue < this.chartData.minValue) {
            this.chartData.minValue = dataSet.minValue;
        }
        if (dataSet.maxValue > this.chartData.maxValue) {
            this.chartData.maxValue = dataSet.maxValue;
        }
        // Colour, label and unit always take the incoming values, even when no points are added.
        this.chartData.color = dataSet.color;
        this.chartData.label = dataSet.label;
        this.chartData.unit = dataSet.unit;

        if (dataSet.indices != null && dataSet.values != null) {
            if (this.chartData.indices.size() > 0 && this.chartData.values.size() > 0) {
                // Append only the points newer than the last one already held
                for (int i = 0, iLen = dataSet.indices.size(); i < iLen; i++) {
                    // The last held index grows as points are appended, so incoming data should be
                    // ascending. For example, held ...5 with incoming 3, 6, 4, 7 gains 6 and 7
                    // only. Values are read at the same i, so the value list must be at least as
                    // long as the index list.
                    if (dataSet.indices.get(i) > this.chartData.indices.get(this.chartData.indices.size() - 1)) {
                        this.chartData.indices.add(dataSet.indices.get(i));
                        this.chartData.values.add(dataSet.values.get(i));
                    }
                }
            } else {
                // An empty held chart takes every incoming point as it is, with no ordering check.
                this.chartData.indices.addAll(dataSet.indices);
                this.chartData.values.addAll(dataSet.values);
            }
        }
    }
}
