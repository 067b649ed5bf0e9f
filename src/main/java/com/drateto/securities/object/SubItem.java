/*
 * Holds one parsed catalog item with a reference to its owning SubCatalog.
 */
package com.drateto.securities.object;

/**
 * 商品明細共用類別
 */

public class SubItem {
	final SubCatalog owner;
	public boolean enabled, flagged;
	public String category, itemName, itemType, itemKey; 
	
	public SubItem(SubCatalog owner, String category){
		this.owner=owner;
		this.category=category;
	}
	
}
