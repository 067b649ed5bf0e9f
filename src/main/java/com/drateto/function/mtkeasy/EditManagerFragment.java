/*
 * Shows one sortable edit list of names with per-name delete marks, a header whose column titles
 * come from message properties, and confirm and delete buttons. onCreate restores deleteSet from
 * saved state and derives the column widths as fractions of the screen width. onCreateView builds
 * the header, wires the TouchInterceptorListView to EditListAdapter and to the scroll, drop and
 * drag listeners, and restores the scroll spot. The adapter and listeners read and write this
 * fragment's package-private fields, such as names, deleteSet, changed, the scroll spot and the
 * column widths. onDestroyView saves the scroll spot so that a later onCreateView on this instance
 * returns to the same row.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.TouchInterceptorListView;

public class EditManagerFragment extends BaseFragment
{
	private static String TAG = EditManagerFragment.class.getSimpleName();

	private final boolean flag = false;

	private View rootView;
	private TextView chooseColumn;
	private TextView productColumn;
	private TextView voiceColumn;
	private TextView noticeColumn;
	private TextView sortColumn;
	private TouchInterceptorListView listView;
	LinearLayout editLayout;
	Button confirmButton;
	Button deleteButton;

	/**
	 * First visible row and its top offset in pixels. They are written by EditScrollListener2 and
	 * onDestroyView and read by setSelectionFromTop.
	 */
	int scrollPosition = 0;
	int scrollOffset = 0;
	/**
	 * Set when a row is moved, sent to the top or has its delete mark toggled. EditDropListener2
	 * reads it to decide whether to redraw.
	 */
	boolean changed = false;

	/**
	 * Column widths in pixels, set in onCreate before any row is built.
	 */
	int productColumnWidth;
	int chooseColumnWidth;
	int alertColumnWidth;
	int topColumnWidth;

	/**
	 * Row names in display order. The drag and top listeners reorder this array in place.
	 */
	String names[];
	/**
	 * Maps a row name to its delete mark and is saved under the key DeleteSet.
	 */
	Bundle deleteSet;
	EditListAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// A fresh start gets an empty set. A restore reads the bundle that onSaveInstanceState
		// stored under the same key.
		if(savedInstanceState == null)
			this.deleteSet = new Bundle();
		else
			this.deleteSet = savedInstanceState.getBundle("DeleteSet");

		// The columns take these shares of the screen: select 15 percent, product 25, alert 23 and
		// top 22, with sort reusing the select width, which totals 100. For example, a 1080 pixel
		// screen gives 162, 270, 248 and 237 pixels, since the int cast drops the fractions.
		this.chooseColumnWidth = (int)((DimensionTextUtility.getScreenWidth(this.activity) * 15) / 100f);
		this.productColumnWidth = (int)(DimensionTextUtility.getScreenWidth(this.activity) / 4f);
		this.alertColumnWidth = (int)((DimensionTextUtility.getScreenWidth(this.activity) * 23) / 100f);
		this.topColumnWidth = (int)((DimensionTextUtility.getScreenWidth(this.activity) * 22) / 100f);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putBundle("DeleteSet", this.deleteSet);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.props = ConfigLoader.loadMessageProperties(this.activity);
		this.configProps = ConfigLoader.loadConfigProperties(this.activity);

		this.rootView = inflater.inflate(LayoutIds.editmanager_mainlayout, container, false);
		this.rootView.setBackgroundColor(0xFF000000);

		((FinanceRowLayout)this.rootView.findViewById(ViewIds.quotes_edit_title)).setIsTitle(true);

		this.chooseColumn = (TextView)this.rootView.findViewById(ViewIds.quotes_edit_column_choose);
		this.productColumn = (TextView)this.rootView.findViewById(ViewIds.quotes_edit_column_product);
		this.voiceColumn = (TextView)this.rootView.findViewById(ViewIds.quotes_edit_column_voice);
		this.voiceColumn.setVisibility(View.VISIBLE);
		this.noticeColumn = (TextView)this.rootView.findViewById(ViewIds.quotes_edit_column_notice);
		this.sortColumn = (TextView)this.rootView.findViewById(ViewIds.quotes_edit_column_sort);

		// Each header title is fitted into its column width from a 12 dp base size. The second
		// getProperty argument is used when the key is absent.
		DimensionTextUtility.setFittedText(this.chooseColumn, this.props.getProperty("FINANCE_LIST_MANAGER_EDIT_SELECT", "選取"), this.chooseColumnWidth, DimensionTextUtility.scaleDp(this.activity, 12));
		DimensionTextUtility.setFittedText(this.productColumn, this.props.getProperty("EASY_LIST_MANAGER_EDIT_PRONAME", "類別名稱"), this.productColumnWidth, DimensionTextUtility.scaleDp(this.activity, 12));
		DimensionTextUtility.setFittedText(this.voiceColumn, this.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT", "警示"), this.alertColumnWidth, DimensionTextUtility.scaleDp(this.activity, 12));
		DimensionTextUtility.setFittedText(this.noticeColumn, this.props.getProperty("EASY_LIST_MANAGER_EDIT_TOP", "置頂"), this.topColumnWidth, DimensionTextUtility.scaleDp(this.activity, 12));
		DimensionTextUtility.setFittedText(this.sortColumn, this.props.getProperty("FINANCE_LIST_MANAGER_EDIT_SORT", "排序"), this.chooseColumnWidth, DimensionTextUtility.scaleDp(this.activity, 12));

		this.listView = (TouchInterceptorListView)this.rootView.findViewWithTag("ListviewDrag");
		this.listView.setDividerHeight(0);
		this.listAdapter = new EditListAdapter(this);
		this.listView.setAdapter(this.listAdapter);
		// Restores the saved scroll spot after the adapter is set. On first creation both values
		// are 0, which is the top of the list.
		this.listView.setSelectionFromTop(this.scrollPosition, this.scrollOffset);
		// All three listeners share this fragment, so scroll, drag and drop updates land in the
		// fields the adapter reads.
		this.listView.setOnScrollListener(new EditScrollListener2(this));
		this.listView.setDropListener(new EditDropListener2(this));
		this.listView.setDragListener(new EditDragListener2(this));

		this.editLayout = (LinearLayout)this.rootView.findViewById(ViewIds.androidcht_ui_finance_edit_layout);
		this.editLayout.setVisibility(View.VISIBLE);
		this.confirmButton = (Button)this.rootView.findViewById(ViewIds.left_edit_confirm_button);
		this.deleteButton = (Button)this.rootView.findViewById(ViewIds.right_edit_delete_button);

		return this.rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// If no child is attached, the previous offset is kept.
		this.scrollPosition = this.listView.getFirstVisiblePosition();

		View itemView = this.listView.getChildAt(0);

		if(itemView != null)
			this.scrollOffset = itemView.getTop();
	}
}
