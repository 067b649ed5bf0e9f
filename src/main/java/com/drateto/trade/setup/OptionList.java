/*
 * Builds an indexed list of choices from one of eight parameter maps in TPParameters, turning each
 * map entry into an OptionItem.
 */
package com.drateto.trade.setup;

import com.drateto.securities.utility.TPParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionList {
    int index;
    List<OptionItem> items;

    public OptionList(int index) {
        this.index = index;
        this.items = new ArrayList<OptionItem>();
        this.addEntries(this.loadParameters(index));
    }

    private void addEntries(Map<String, String> map) {

        OptionItem item;

        // Each entry's key becomes the label and its value the stored value; item order follows
        // the map's own iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String value = entry.getValue();
            String key = entry.getKey();
            item = new OptionItem(value, key);
            this.items.add(item);
        }
    }

    private Map<String, String> loadParameters(int index) {
        final TPParameters config = TPParameters.getInstance();

        Map<String, String> params;

        // Indexes 0 to 3 read through getters and 4 to 7 read fields directly. Any other index
        // falls back to the index-0 map.
        switch (index) {
            case 0:
                params = config.getF1OTrade();
                break;
            case 1:
                params = config.getF2OTrade();
                break;
            case 2:
                params = config.getO1OTrade();
                break;
            case 3:
                params = config.getO2OTrade();
                break;
            case 4:
                params = config.OTRADE0;
                break;
            case 5:
                params = config.OTRADE1;
                break;
            case 6:
                params = config.OTRADE2;
                break;
            case 7:
                params = config.OTRADE3;
                break;
            default:
                params = config.getF1OTrade();
                break;
        }

        return params;
    }

    /**
     * Returns null past the end; with three items, getItem(3) is null, which fillButtons uses to
     * hide extra buttons.
     */
    public OptionItem getItem(int index) {
        return (index < this.items.size()) ? this.items.get(index) : null;
    }
}
