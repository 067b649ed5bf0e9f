/*
 * Builds a two-list view from the merge_cross_view layout, which supplies a TextView, two
 * CrossListViews, a LinearLayout and a HorizontalScrollView. init inflates that layout into this
 * RelativeLayout, looks the views up and links the two lists to each other in both directions, so
 * touches on one are mirrored on the other. It also gives each list group-click, child-click and
 * long-click listener objects built around this view. The setLeft and setRight listener setters
 * only store a listener in a package-visible field; no list is registered in them.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CrossView extends RelativeLayout{

	CrossListView leftListView;
	CrossListView rightListView;

	ExpandableListView.OnGroupClickListener leftGroupClickListener;
	ExpandableListView.OnChildClickListener leftChildClickListener;
	AdapterView.OnItemLongClickListener leftItemLongClickListener;

	ExpandableListView.OnGroupClickListener rightGroupClickListener;
	ExpandableListView.OnChildClickListener rightChildClickListener;
	AdapterView.OnItemLongClickListener rightItemLongClickListener;
	
	private Context context;
	private TextView leftText;
	private LinearLayout viewColumn;
    private HorizontalScrollView scrollView;
	
	public CrossView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public CrossView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout's children directly, so the lookups
		// below find them. The casts require views of these types under these ids.
		inflater.inflate(LayoutIds.merge_cross_view, this);
		
		leftText = (TextView) findViewById(ViewIds.text_item_name);
		leftListView = (CrossListView) findViewById(ViewIds.list_left);
		rightListView = (CrossListView) findViewById(ViewIds.list_right);
		viewColumn = (LinearLayout) findViewById(ViewIds.view_column);
		scrollView = (HorizontalScrollView) findViewById(ViewIds.scroll_view);
		
		// The links must go both ways, because CrossListView forwards to its partner and calls it
		// without a null check.
		leftListView.setOnGroupExpandListener(null);
		leftListView.setOtherListView(rightListView);
		leftListView.setOnGroupClickListener(new CrossViewGroupClickListener(this));
		leftListView.setOnChildClickListener(new CrossViewChildClickListener(this));
		leftListView.setOnItemLongClickListener(new CrossViewItemLongClickListener(this));

		rightListView.setOnGroupExpandListener(null);
		rightListView.setOtherListView(leftListView);
		rightListView.setOnGroupClickListener(new CrossViewAltGroupClickListener(this));
		rightListView.setOnChildClickListener(new CrossViewAltChildClickListener(this));
		rightListView.setOnItemLongClickListener(new CrossViewAltItemLongClickListener(this));
	}

    public TextView getLeftText() {
        return this.leftText;
    }

    public ExpandableListView getLeftListView() {
		return leftListView;
	}

	public ExpandableListView getRightListView() {
		return rightListView;
	}

    public LinearLayout getViewColumn() { return viewColumn; }

	public void setRightViewSize(int width) {
	    // The cast requires scrollView to be laid out by a RelativeLayout. The width is written
	    // into the existing params object in place.
	    RelativeLayout.LayoutParams layoutParams = (LayoutParams) scrollView.getLayoutParams();
	    layoutParams.width = width;
    }
	
	/**
	 * Only stored in the field; nothing in this method sets it on the left list.
	 */
	public void setLeftGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
		leftGroupClickListener = listener;
	}
	
	public void setLeftChildClickListener(ExpandableListView.OnChildClickListener listener) {
		leftChildClickListener = listener;
	}
	
	public void setLeftItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		leftItemLongClickListener = listener;
	}
	
	public void setRightGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
		rightGroupClickListener = listener;
	}
	
	public void setRightChildClickListener(ExpandableListView.OnChildClickListener listener) {
		rightChildClickListener = listener;
	}
	
	public void setRightItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		rightItemLongClickListener = listener;
	}
}
