/*
 * Shows a configurable grid menu. onAttach loads the message and config properties, and
 * onCreateView asks the subclass for parallel code and name arrays, inflates the common menu
 * layout and binds a GridMenuAdapter and a GridItemClickListener. The adapter reads menuNames, and
 * the listener reads menuCodes and menuNames and writes selectedPosition, all through package
 * access. Subclasses supply the column count, colors, layouts and per-cell decoration.
 */
package com.drateto.function;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.drateto.variable.utility.ConfigLoader;

public abstract class IndexQuoteFrame extends BaseFragment {

	// region UI
	protected GridView gridView;
	private GridMenuAdapter gridAdapter;

	// endregion

	// region data
	protected String[] menuNames;
	protected String[] menuCodes;
	/**
	 * Last tapped grid position on the path where productType is not 100002; it is 0 until the
	 * first such tap.
	 */
	protected int selectedPosition = 0;
	// endregion

	// region others
	private View rootView = null;
	private final String tag = "IndexQuoteFrame";
	private final boolean defaultFlag = false;
	// endregion

	private ProgressDialog progressDialog = null;

	// region lifecycle

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Both property sets are loaded at attach time, so they are ready before onCreateView
		// calls the load methods.
		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		host.setMenuEnabled(true);
		// Codes and names must line up index by index, because the listener pairs
		// menuCodes[position] with the name shown at menuNames[position].
		menuCodes = loadMenuCodes();
		menuNames = loadMenuNames();

		rootView = inflater.inflate(LayoutIds.fragment_menu_common, container, false);
		rootView.setBackgroundColor(getBackgroundColor());

		gridView = (GridView)rootView.findViewById(ViewIds.content);
		gridView.setContentDescription("GridView");
		gridAdapter = new GridMenuAdapter(this);
		gridView.setAdapter(gridAdapter);
		gridView.setCacheColorHint(Color.TRANSPARENT);

		gridView.setNumColumns(getColumnCount());
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		return rootView;
	}
	// endregion

	// region extend method

	protected abstract String[] loadMenuCodes();
	protected abstract String[] loadMenuNames();

	protected abstract int getColumnCount();

	protected abstract int getItemLayoutId();
	protected abstract int getTextColor();
	protected abstract int getBackgroundColor();
	protected abstract int getItemBackgroundColor(int position);
	protected abstract AbsListView.LayoutParams getItemLayoutParams();
	protected abstract void decorateItemView(View convertView, int position);
	// endregion
}
