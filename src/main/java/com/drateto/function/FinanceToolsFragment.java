/*
 * Builds the finance tools menu screen. onCreate loads the message properties, and onCreateView
 * then reads the menu name and code arrays from config. It inflates the content and a custom
 * action bar with a back button and a title, and fills a one-column grid through MenuListAdapter2.
 * Taps on the grid go to MenuItemClickListener11, which reads menuCodes, selectedIndex and
 * titleView directly, so those stay package-visible.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class FinanceToolsFragment extends BaseFragment
{
  private View contentView = null;
  private View actionBarView = null;
	private GridView gridView;
	DratetoTextView titleView;
	private MenuListAdapter2 adapter;

	/**
	 * Set by MenuItemClickListener11 to the tapped grid position.
	 */
	int selectedIndex;

	String[] menuNames;
	/**
	 * Indexed by grid position in MenuItemClickListener11, so its order must match the grid's
	 * items.
	 */
	String[] menuCodes;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// props must be loaded here, before onCreateView reads BACK and the title key from it.
		this.props = ConfigLoader
            .loadMessageProperties(this.activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		host.setEnabled(true);
		// Both arrays are read again on each view creation, before the adapter that shows them is
		// built.
		menuNames = getConfigArray("MENU_I22_Name");
		menuCodes = getConfigArray("MENU_I22_Code");
        	contentView = inflater.inflate(
            			LayoutIds.fragment_menu_common, container, false);
	        actionBarView = inflater.inflate(
            			LayoutIds.actionbar_style_simple, container, false);
	        // The left button becomes the back button, labelled from BACK. The right one is set
	        // INVISIBLE, which keeps its layout space, unlike GONE.
	        DratetoActionBarButton actionBarLeft = (DratetoActionBarButton) actionBarView
            			.findViewById(ViewIds.actionbar_left);
	        actionBarLeft.setText(this.props.getProperty("BACK", ""));

        	((DratetoActionBarButton) actionBarView
                .findViewById(ViewIds.actionbar_right)).setVisibility(View.INVISIBLE);

        	this.titleView = (DratetoTextView) actionBarView
                .findViewById(ViewIds.actionbar_title);
       		titleView.setTextSize(DimensionTextUtility.scaleDp(
                    this.activity, 20));
        	titleView.setGravity(Gravity.CENTER);
        	this.titleView.setText(this.props.getProperty("FINANCE_TOOL_ACTIONBAR_TITLE", ""));

        	actionBarLeft.setOnClickListener(new BackClickListener52(this));

		// Showing only the custom view lets actionBarView take the action bar's place.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        	getActionBar().setCustomView(this.actionBarView);

		gridView = (GridView) contentView.findViewById(ViewIds.content);
		gridView.setContentDescription("GridView");

		adapter = new MenuListAdapter2(this);
		gridView.setAdapter(adapter);
		gridView.setCacheColorHint(Color.TRANSPARENT);

		// A single column makes the grid lay its items out as a list.
		gridView.setNumColumns(1);
		gridView.setOnItemClickListener(new MenuItemClickListener11(this));
		return contentView;
	}
}
