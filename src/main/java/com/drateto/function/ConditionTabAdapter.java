package com.drateto.function;

import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

/**
 * The rows of the alert condition list (AlertListAdapter): the first group holds the items with
 * conditions on server "S" (name, code, condition count and whether news is off, type "33"), the
 * second group those on server "E". Rows number the first group first, then the second.
 */
class ConditionTabAdapter {

    final AlertConditionFragment owner;

    final ArrayList<String> names = new ArrayList<String>();
    final ArrayList<String> codes = new ArrayList<String>();
    final ArrayList<Integer> counts = new ArrayList<Integer>();
    final ArrayList<Boolean> flags = new ArrayList<Boolean>();
    final ArrayList<String> secondNames = new ArrayList<String>();
    final ArrayList<String> secondCodes = new ArrayList<String>();
    final ArrayList<Integer> secondCounts = new ArrayList<Integer>();
    /** Codes chosen for the push settings; all of the first group when it loads. */
    final ArrayList<String> selectedCodes = new ArrayList<String>();
    /** The first group's items as queried, by row. */
    final ArrayList<STKItem> items = new ArrayList<STKItem>();

    ConditionTabAdapter(AlertConditionFragment owner) {
        this.owner = owner;
    }

    boolean isInFirstGroup(int position) {
        return position < names.size();
    }

    /** Removes one row, of either group. */
    void removeAt(int position) {
        if (isInFirstGroup(position)) {
            names.remove(position);
            codes.remove(position);
            if (position < counts.size()) {
                counts.remove(position);
            }
            if (position < flags.size()) {
                flags.remove(position);
            }
            if (position < items.size()) {
                items.remove(position);
            }
        } else {
            int index = position - names.size();
            secondNames.remove(index);
            secondCodes.remove(index);
            if (index < secondCounts.size()) {
                secondCounts.remove(index);
            }
        }
    }

    /** Empties both groups before they are filled again from a reply. */
    void clearAll() {
        names.clear();
        codes.clear();
        counts.clear();
        flags.clear();
        secondNames.clear();
        secondCodes.clear();
        secondCounts.clear();
    }

    /** Starts over, as on a new visit to the page. */
    void reset() {
        clearAll();
        selectedCodes.clear();
        items.clear();
    }
}
