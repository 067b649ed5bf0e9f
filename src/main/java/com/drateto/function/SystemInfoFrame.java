/*
 * Builds a one-column menu of system-info entries from two comma-separated config lists, and
 * passes taps to the host. itemCodes and itemNames are read in onCreateView before InfoMenuAdapter
 * is attached. The adapter counts and labels rows from itemNames, and InfoItemClickListener picks
 * the action from itemCodes at the same position. In mode 3 the action bar shows a menu button
 * that toggles the host menu. In any other mode it shows a BACK button that pops the back stack.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class SystemInfoFrame extends BaseFragment {

	private final String pageName = "SystemInfoFrame";
	private final boolean cacheable = false;
	
	private View contentView =null;
	private View actionBarView =null;

	/**
	 * Parallel arrays: entry i of each describes row i. The two config lists need the same length
	 * and order.
	 */
	String[] itemCodes;
	String[] itemNames;
	private GridView menuGrid;
	private InfoMenuAdapter menuAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		props = ConfigLoader.loadMessageProperties(activity);
		// configProps supplies the INFO lists, and props supplies the titles and button text.
		configProps = ConfigLoader.loadConfigProperties(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		host.setEnabled(true);
		// getProperty has no default here, so INFO_Code and INFO_Name must both exist, or split
		// throws. A value of "A,B" gives two entries.
		itemCodes = this.configProps.getProperty("INFO_Code").split(",");
		itemNames = this.configProps.getProperty("INFO_Name").split(",");
		
		contentView = inflater.inflate(R.layout.fragment_menu_common,container,false);
		
		if(AppState.showMode == 3){
			actionBarView = inflater.inflate(R.layout.actionbar_normal_v2, container, false);
			Button btn = (Button)actionBarView.findViewById(R.id.left);
			btn.setBackgroundResource(R.drawable.btn_menu);
			((ViewGroup.MarginLayoutParams)btn.getLayoutParams()).leftMargin = (int)DimensionTextUtility.scaleDp(activity, 5);
			((ViewGroup.MarginLayoutParams)btn.getLayoutParams()).width = (int)DimensionTextUtility.scaleDp(activity, 30);
			((ViewGroup.MarginLayoutParams)btn.getLayoutParams()).height = (int)DimensionTextUtility.scaleDp(activity, 30);
			
			btn.setOnClickListener(new InfoBackClickListener(this));
			
			TextView tvTitle = (TextView)actionBarView.findViewById(R.id.text);
			tvTitle.setTextColor(Color.WHITE);
			tvTitle.setText(props.getProperty("SYSTEM_INFO_TITLE", ""));
		}else{
			actionBarView = inflater.inflate(R.layout.actionbar_style_simple, container, false);
			DratetoActionBarButton btn = ((DratetoActionBarButton)actionBarView.findViewById(R.id.actionbar_left));
			btn.setText(props.getProperty("BACK", ""));
			btn.setOnClickListener(new InfoPopBackClickListener(this));
			DratetoTextView tvTitle = (DratetoTextView)actionBarView.findViewById(R.id.actionbar_title);
			
			tvTitle.setTextSize(DimensionTextUtility.scaleDp(activity,20));
			tvTitle.setGravity(Gravity.CENTER);
			
			tvTitle.setText(props.getProperty("SYSTEM_INFO_TITLE", ""));
		}
		
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);
		
		menuGrid = (GridView)contentView.findViewById(R.id.content);
		menuAdapter = new InfoMenuAdapter(this);
		// The arrays are already filled at this point, so the adapter's first count reflects the
		// config.
		menuGrid.setAdapter(menuAdapter);
		
		menuGrid.setCacheColorHint(Color.TRANSPARENT);
		// A single column makes the grid a plain vertical list of full-width rows.
		menuGrid.setNumColumns(1);
		
		menuGrid.setOnItemClickListener(new InfoItemClickListener(this));
		
		return this.contentView;
	}

}
