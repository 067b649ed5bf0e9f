/*
 * Screen for reordering a list of info codes. onCreate reads the comma-separated order from the
 * InfoSort argument, which defaults to N1 to N6, or restores the codes and a delete-set Bundle
 * from saved state; it also derives column widths from the screen width. onCreateView installs a
 * custom action bar, fits the header texts into those widths and attaches an EasyEditAdapter to a
 * drag-enabled list. That list's drag, drop and scroll listeners write back into infoCodes,
 * reordered, scrollPosition and scrollTop. onDestroyView and EditScrollListener save the scroll
 * state that the next onCreateView restores.
 */
package com.drateto.function.mtkeasy;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.TouchInterceptorListView;

public class InfoManageFragment extends BaseFragment {
	
	private static String TAG = InfoManageFragment.class.getSimpleName();
	
	private View actionBarView;
	private Button leftButton;
	private TextView titleView;
	private RelativeLayout rightLayout;
	
	private View rootView;
	private TextView chooseText;
	private TextView productText;
	private TextView noticeText;
	private TextView sortText;
	private TouchInterceptorListView listView;
	/**
	 * Package-visible so that EditDragListener and EditDropListener can set its movingPosition and
	 * refresh it.
	 */
	EasyEditAdapter adapter;
	private final boolean initialized = false;
	
	/**
	 * Codes in display order; EditDragListener rearranges this array in place, and it is saved
	 * under NewsCode so reordering survives recreation.
	 */
	String[] infoCodes;
	Bundle deleteSet;
	private String infoSortSpec;
	
	int chooseWidth;
	int productWidth;
	int nameWidth;
	int noticeWidth;
	
	/**
	 * Set by EditDragListener once a real swap happens; EditDropListener reads it to decide
	 * whether a refresh is needed.
	 */
	boolean reordered = false;
	/**
	 * Scroll state kept while the view is recreated: the first visible position and the pixel
	 * offset of that row's top edge.
	 */
	int scrollPosition = 0;
	int scrollTop = 0;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// config is replaced only when arguments exist, and onCreate reads InfoSort from config
		// only in that same case.
		if (getArguments() != null) {
			config = getArguments();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			infoSortSpec = config.getString("InfoSort", "N1,N2,N3,N4,N5,N6");
		}
		else {
			infoSortSpec = "N1,N2,N3,N4,N5,N6";
		}
		
		// A fresh start splits the spec, so "N1,N2,N3" gives three codes and an empty delete set.
		// A restore instead takes the arrays saved by onSaveInstanceState, which keeps any
		// reordering.
		if (savedInstanceState == null) {
			infoCodes = infoSortSpec.split(",");
			deleteSet = new Bundle();
		}
		else {
			infoCodes = savedInstanceState.getStringArray("NewsCode");
			deleteSet = savedInstanceState.getBundle("DeleteSet");
		}
		
		// Widths are fixed shares of the screen width truncated to int: for a width of 1080,
		// choose is 162, product 270, name 248 (from 248.4) and notice 237 (from 237.6).
		chooseWidth  = (int)(DimensionTextUtility.getScreenWidth(activity) * 15f / 100f);
		productWidth = (int)(DimensionTextUtility.getScreenWidth(activity) / 4f);
		nameWidth    = (int)(DimensionTextUtility.getScreenWidth(activity) * 23f / 100f);
		noticeWidth  = (int)(DimensionTextUtility.getScreenWidth(activity) * 22f / 100f);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putStringArray("NewsCode", infoCodes);
	    outState.putBundle("DeleteSet", deleteSet);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
		
		actionBarView = inflater.inflate(LayoutIds.easy_homepage_actionbar_layout, container, false);
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
		
		leftButton = (Button) actionBarView.findViewById(ViewIds.easy_left);
		leftButton.setOnClickListener(new BackClickListener(this));
		
		titleView = (TextView) actionBarView.findViewById(ViewIds.easy_action_center_title);
		// The title gets a third of the screen width and an 18dp scaled size.
		DimensionTextUtility.setFittedText(titleView, "資訊管理", (int) DimensionTextUtility.getScreenWidth(activity) / 3, (int) DimensionTextUtility.scaleDp(activity, 18));
		
		rightLayout = (RelativeLayout) actionBarView.findViewById(ViewIds.easy_right);
		// INVISIBLE rather than GONE keeps the right-hand area's space in the action bar, so the
		// surrounding layout does not shift.
		rightLayout.setVisibility(View.INVISIBLE);
		
		rootView = inflater.inflate(LayoutIds.editmanager_mainlayout, container, false);
		rootView.setBackgroundColor(Color.BLACK);
		
		FinanceRowLayout titleRow = (FinanceRowLayout) rootView.findViewById(ViewIds.quotes_edit_title);
		titleRow.setIsTitle(true);
		
		chooseText = (TextView) rootView.findViewById(ViewIds.quotes_edit_column_choose);
		productText = (TextView) rootView.findViewById(ViewIds.quotes_edit_column_product);
		noticeText = (TextView) rootView.findViewById(ViewIds.quotes_edit_column_notice);
		sortText = (TextView) rootView.findViewById(ViewIds.quotes_edit_column_sort);
		
		DimensionTextUtility.setFittedText(chooseText, props.getProperty("FINANCE_LIST_MANAGER_EDIT_SELECT", "選取"), chooseWidth, DimensionTextUtility.scaleDp(activity, 12));
		DimensionTextUtility.setFittedText(productText, props.getProperty("EASY_LIST_MANAGER_EDIT_PRONAME", "類別名稱"), productWidth, DimensionTextUtility.scaleDp(activity, 12));
		DimensionTextUtility.setFittedText(noticeText, props.getProperty("EASY_LIST_MANAGER_EDIT_TOP", "置頂"), noticeWidth, DimensionTextUtility.scaleDp(activity, 12));
		// The sort header reuses chooseWidth because no separate sort width is computed.
		DimensionTextUtility.setFittedText(sortText, props.getProperty("FINANCE_LIST_MANAGER_EDIT_SORT", "排序"), chooseWidth, DimensionTextUtility.scaleDp(activity, 12));
		
		listView = (TouchInterceptorListView) rootView.findViewWithTag("ListviewDrag");
		listView.setDividerHeight(0);
		
		adapter = new EasyEditAdapter(this);
		listView.setAdapter(adapter);
		
		// This restores the position saved by onDestroyView or EditScrollListener; on first
		// creation both are 0, so the list starts at the top.
		listView.setSelectionFromTop(scrollPosition, scrollTop);
		listView.setOnScrollListener(new EditScrollListener(this));
		listView.setDropListener(new EditDropListener(this));
		listView.setDragListener(new EditDragListener(this));
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The scroll state is saved while the list still exists, so a later onCreateView on this
		// same instance can restore it.
		scrollPosition = listView.getFirstVisiblePosition();
		View v = listView.getChildAt(0);
		if (v != null) {
			scrollTop = v.getTop();
		}
	}
	
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		// Back pops this fragment and reports the key as handled; any other key falls through to
		// BaseFragment.onKey and returns its result.
		boolean hasKey = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			getFragmentManager().popBackStack();
			break;
		default:
			hasKey = super.onKey(keyCode, event);
			break;
		}
		return hasKey;
	}
	
}
