package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

/**
 * Financial data of one stock as the after-market telegram gives it.
 */
public class ADCompanyTypeQuoteItem {
    public ArrayList<String> typeNames;
    public ArrayList<String> typeQuoteCodes;
    public String marketName;

    public ADCompanyTypeQuoteItem() {
    }

    /** A row that shows only the given name, such as a group heading. */
    public ADCompanyTypeQuoteItem(String name) {
        typeNames = new ArrayList<String>();
        typeNames.add(name);
    }
}
