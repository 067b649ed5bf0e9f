/*
 * Holds one tab's navigation stack for the alert search view. Each entry in items is a level,
 * either a String array of names or an ArrayList of STKItem, and levels are pushed and popped as
 * the user moves in and out. Type 3 also keeps a search history that is loaded from and saved to
 * the SQLite cache under "ADDING_ALERT_HISTORY" as comma-separated text. Other types ignore
 * addHistory and get null from getHistory.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.SqliteCacheUtility;

import java.util.ArrayList;

class ListState {

	final AlertSettingSearchView owner;

	ArrayList<Object> items;
	ArrayList<String> history;
	int maxHistory;
	int type;

	public ListState(AlertSettingSearchView owner, int type) {

		this.owner = owner;
		items = new ArrayList<Object>();
		history = new ArrayList<String>();
		maxHistory = 30;
		this.type = type;
		// Only type 3 restores history. The stored text is split on commas and the entries are
		// kept in stored order.
		if (type == 3 && SqliteCacheUtility.getString(owner.activity, "ADDING_ALERT_HISTORY") != null) {
			String[] hisotryEntries = SqliteCacheUtility.getString(owner.activity, "ADDING_ALERT_HISTORY").split(",");
			for (String entry : hisotryEntries) {
				history.add(entry);
			}
		}

	}

	public void setItem(int index, Object obj) {
		items.set(index, obj);
	}

	public void addItem(Object obj) {
		items.add(obj);
	}

	public void insertItem(int index, Object obj) {
		items.add(index, obj);
	}

	public void removeItem(int index) {
		items.remove(index);
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public String[] getStringArray(int index) {
		return (String[]) items.get(index);
	}

	public int getSize() {
		return items.size();
	}

	/**
	 * Pops levels until only index of them remain, so 0 empties the stack.
	 */
	public void setCurrentIndex(int index) {
		while (items.size() > index) {
			items.remove(items.size() - 1);
		}
	}

	/**
	 * A level of names is detected by trying the cast. null also counts as a String array, because
	 * casting null never throws.
	 */
	public boolean isStringArray(Object obj) {

		boolean result = false;

		try {
			String[] s = (String[]) obj;
			result = true;
		} catch (ClassCastException e) {

		}

		return result;

	}

	public void addHistory(String str) {

		if (this.getType() == 3) {

			// keep at most maxHistory entries; the list is stored as comma-separated text
			if (history.size() < maxHistory) {
				history.add(str);
			} else {
				// When the list is full it is trimmed from the end and the new entry goes to the
				// front; below the limit new entries are appended. With maxHistory 30: at 29
				// entries a new one lands at index 29; at 30 the last entry is dropped and the new
				// one lands at index 0.
				while (history.size() >= maxHistory) {
					history.remove(history.size() - 1);
				}
				history.add(0, str);
			}

			StringBuilder sb = new StringBuilder("");

			// Puts a comma between entries and none after the last, so ["A","B"] is stored as
			// "A,B".
			for (int i = 0; i < history.size(); i++) {
				if (i == history.size() - 1) {
					sb.append(history.get(i));
				} else {
					sb.append(history.get(i)).append(",");
				}
			}

			SqliteCacheUtility.putString(owner.activity, "ADDING_ALERT_HISTORY", sb.toString());

		}

	}

	public String getHistory() {
		return getType() == 3 ? SqliteCacheUtility.getString(owner.activity, "ADDING_ALERT_HISTORY") : null;
	}

	/**
	 * Returns null when the level at index holds names rather than stocks. The click handlers
	 * check for null before selecting.
	 */
	public STKItem getStockItem(int index, int position) {

		STKItem stock = null;
		Object obj = getItem(index);

		if (!isStringArray(obj)) {
			stock = ((ArrayList<STKItem>) obj).get(position);
		}

		return stock;

	}

	public int getType() {
		return type;
	}

}
