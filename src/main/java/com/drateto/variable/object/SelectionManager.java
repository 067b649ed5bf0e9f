/*
 * Process-wide list of SelectionItems plus an on/off flag, created lazily by the first getInstance
 * call. Items made by createItem are not stored until addItem is called. getItems returns the
 * internal list itself, so changes made through it are seen by every caller.
 */
package com.drateto.variable.object;

import java.util.ArrayList;

public class SelectionManager {
    private static SelectionManager instance;

    private ArrayList<SelectionItem> items;
    private boolean enabled;

    private SelectionManager() {

    }

    /**
     * synchronized keeps two first callers from each creating an instance.
     */
    public static synchronized SelectionManager getInstance() {
        if (instance == null) {
            instance = new SelectionManager();
            instance.items = new ArrayList<SelectionItem>();
        }
        return instance;
    }

    public void clearItems(){
        items.clear();
    }

    public void addItem(SelectionItem item){
        items.add(item);
    }

    public void setEnabled(boolean status){
        enabled = status;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public SelectionItem createItem(){
        return new SelectionItem(this);
    }

    public ArrayList<SelectionItem> getItems(){
        return items;
    }

    public SelectionItem getItem(int index){
        return items.get(index);
    }

    public int getItemCount(){
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the selected flag of the first item whose code equals the argument. It returns true
     * when none matches, including an empty list. An item with a null code throws
     * NullPointerException.
     */
    public boolean isItemSelected(String code) {
        for(SelectionItem item : getItems()){
            if(item.code.equals(code))
                return item.selected;
        }
        return true;
    }

}
