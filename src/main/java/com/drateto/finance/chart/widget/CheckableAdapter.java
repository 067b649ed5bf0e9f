/*
 * List adapter that keeps a check flag beside each item; each mutator changes items and
 * checkStates together so index i of one matches index i of the other, then notifies the attached
 * views.
 */
package com.drateto.finance.chart.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class CheckableAdapter<E> extends BaseAdapter {
	protected ArrayList<E> items = new ArrayList<E>();
	protected ArrayList<Boolean> checkStates = new ArrayList<Boolean>();

	public void addItem(E item) {
		items.add(item);
		checkStates.add(false);

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are positions, so they change when earlier items are removed.
		return position;
	}

	public void removeItem(E item) {
		// The item must be present, since indexOf gives -1 for an absent one; only the first equal
		// item is removed.
		int index = items.indexOf(item);
		items.remove(index);

		checkStates.remove(index);
		this.notifyDataSetChanged();
	}

	public void setItems(ArrayList<E> items) {
		// Uses the given list itself and resets checkStates to one false state per item.
		this.items = items;
		checkStates.clear();

		for (int i = 0; i < items.size(); i++) {
			checkStates.add(false);
		}
		this.notifyDataSetChanged();
	}

	public void setItems(E[] items) {
		this.items.clear();
		this.checkStates.clear();

		for (E item : items) {
			this.items.add(item);
			this.checkStates.add(false);
		}
		this.notifyDataSetChanged();
	}
}
