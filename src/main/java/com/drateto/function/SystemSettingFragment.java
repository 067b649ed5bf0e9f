/*
 * Settings-menu screen. On attach it loads message and config properties, splits the configured
 * item names and codes into parallel arrays, and opens the app's shared preferences. On view
 * creation it builds a custom action bar with a back button and title, then shows the items in a
 * one-column grid. Item taps go to SettingItemClickListener, which reads names, codes,
 * preferences, props and selectedName from this fragment, so onAttach must run before any tap.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

public class SystemSettingFragment extends BaseFragment {
	private View rootView = null;
	private View actionBarView = null;
	private Button rightButton;
	private Button leftButton;
	private TextView titleView;
	private GridView gridView;
	private SettingMenuAdapter adapter;
	/**
	 * Parallel to names: entry i is the function code for the item labelled names[i], and it must
	 * exist for every index of names.
	 */
	String [] codes;
	String [] names;
	SharedPreferences preferences = null;
	/**
	 * Label of the last tapped item, set by the click listener and used as a dialog title.
	 */
	String selectedName;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.props = ConfigLoader.loadMessageProperties(activity);
		this.configProps = ConfigLoader.loadConfigProperties(activity);
		// Splitting on commas drops trailing empty fields, so "A,B," gives ["A","B"], while an
		// empty property gives one empty entry.
		this.names = this.configProps.getProperty("APP_SET_Name", "").split(",");
		this.codes = this.configProps.getProperty("APP_SET_Code", "").split(",");
		try{
			// If opening the preferences throws, the error is logged and preferences stays null.
			this.preferences = activity.getSharedPreferences(AppState.getPackageName()+"_preferences",
					Context.MODE_PRIVATE);
		}catch(Exception e){
			Log.e("SystemSettingFrame", "SharedPreferences is null->" + e.toString());
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.fragment_menu_common, container, false);
		actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
		// Show mode 3 swaps in the v3 action bar layout, and the layout inflated just before is
		// discarded.
		if(AppState.showMode == 3){
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
		}
		// The buttons and the title are found by tag, so both action bar layouts must carry the
		// BtnLeft, BtnRight and Text tags.
		this.leftButton = (Button) actionBarView.findViewWithTag("BtnLeft");
		this.leftButton.setText(this.props.getProperty("BACK", ""));
		
		this.leftButton.setOnClickListener(new SystemSettingBackClickListener(this));
		
		this.rightButton = (Button) actionBarView.findViewWithTag("BtnRight");
		// INVISIBLE hides the right button but keeps its space in the bar.
		this.rightButton.setVisibility(View.INVISIBLE);

		this.titleView = (TextView) actionBarView.findViewWithTag("Text");
		this.titleView.setTextColor(Color.WHITE);
		this.titleView.setText(this.props.getProperty("SYSTEM_SETTING_TITLE", ""));

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
		
		this.gridView = (GridView) rootView.findViewById(ViewIds.content);
		this.adapter = new SettingMenuAdapter(this);
		this.gridView.setAdapter(adapter);
		this.gridView.setCacheColorHint(Color.TRANSPARENT);
		// A single column makes the grid behave as a vertical list of setting rows.
		this.gridView.setNumColumns(1);
		this.gridView.setOnItemClickListener(new SettingItemClickListener (this,inflater, container));

		return rootView;
	}
	

}
