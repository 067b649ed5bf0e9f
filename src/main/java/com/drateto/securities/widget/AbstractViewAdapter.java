/*
 * Base adapter that builds a new item view per position through the subclass's createView and
 * holds layout settings (spacing, item size, wrap flag, reflection ratio) set only through
 * setters. getItem creates a view and runs onItemCreated; getView uses a supplied convertView when
 * there is one, otherwise calls getItem, and in both cases runs onItemBound before returning.
 */
package com.drateto.securities.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter that creates one view for each item.
 */
public abstract class AbstractViewAdapter extends BaseAdapter {

	private float spacing;

	private float itemWidth;

	private float itemHeight;

	private boolean wrapEnabled;

	private float reflectionRatio;

	public void setItemWidth(float itemWidth) {
		this.itemWidth = itemWidth;
	}

	public void setItemHeight(float itemHeight) {
		this.itemHeight = itemHeight;
	}

	public void setWrapEnabled(boolean loop) {
		this.wrapEnabled = loop;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	/**
	 * Only values above 1 are rejected; 1, zero and negative ratios are stored as given.
	 */
	public void setReflectionRatio(float reflectionRatio) {
		if (reflectionRatio > 1) {
			throw new IllegalArgumentException("Reflection ratio must less" + " or equals to 1.");
		}
		this.reflectionRatio = reflectionRatio;
	}

	/**
	 * Every call builds a fresh view, so two calls for the same position return two distinct
	 * views.
	 */
	public Object getItem(int position) {
		View view = createView(position);
		onItemCreated(view, position);
		return view;
	}

	protected void onItemCreated(View view, int position) {
	}

	protected void onItemBound(View view, int position) {
	}

	/**
	 * The position is the id, so an id stays tied to an item only while the item order is
	 * unchanged.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A recycled convertView skips creation and onItemCreated, so per-position data must be
	 * applied in onItemBound, which runs on both paths.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = (View) getItem(position);
		onItemBound(convertView, position);
		return convertView;
	}

	protected abstract View createView(int position);

}
