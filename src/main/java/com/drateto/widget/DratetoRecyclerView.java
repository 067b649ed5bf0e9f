package com.drateto.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Custom RecyclerView with ItemDecoration.
 */
public class DratetoRecyclerView extends RecyclerView {
	/**
	 * Per instance, so each view keeps its own listener, and it lives no longer than the view.
	 */
	private OnItemClickListener itemClickListener = null;
	
	public DratetoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initItemDecoration(context);
	}

    public DratetoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

		initItemDecoration(context);
    }

    public DratetoRecyclerView(Context context) {
        super(context);

		initItemDecoration(context);
    }

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}
	
	public final OnItemClickListener getOnItemClickListener() {
		return itemClickListener;
	}

	/**
	 * init ItemDecoration
	 *
	 * @param context context
     */
	private void initItemDecoration(Context context) {
		// Every constructor adds exactly one divider decoration, so each instance starts with a
		// single divider.
		addItemDecoration(new DividerItemDecoration(this, context, 1));
	}

}
