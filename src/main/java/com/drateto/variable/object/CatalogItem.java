/*
 * A plain record for one catalog option: the four fields SubCatalog parses, plus its owning
 * subcatalog and code.
 */
package com.drateto.variable.object;

public class CatalogItem {
    public String code;

    public String key;
    public String data;
    public String name;
    public boolean enabled;
    final SubCatalog parent;

    public CatalogItem(SubCatalog parent, String code) {
        this.parent = parent;
        this.code = code;
    }
}
