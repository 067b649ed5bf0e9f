/*
 * Shows a menu of F10 news categories for the selected stock and opens a category's news list in a
 * child container. The parallel code and name arrays come from config on a fresh start, from saved
 * state on recreation, and are rebuilt by onItemSelected. Show mode 3 uses a list handled by
 * NewsItemClickListener5, which loads news into the f10_list container; otherwise a one-column
 * grid uses FinanceNewsItemClickListener, which passes an event to the host. onKey pops child
 * entries before letting the base class handle a key, and BackStackChangeListener2 gives the
 * stored stock to the child after each back stack change.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

public class F10NewsFragment extends BaseFragment{

	private GridView gridView;
	private ListView listView;
	/**
	 * Index i of newsCodes and of newsNames describe the same entry, and both click listeners use
	 * the clicked position to index both arrays.
	 */
	String[] newsCodes;
	String[] newsNames;
	StageMenuAdapter adapter;
	/**
	 * The last stock given to onItemSelected; BackStackChangeListener2 reads it to update the
	 * child fragment.
	 */
	STKItem stockItem;
    /**
     * The f10_list child container; it is shown before a news list loads and hidden when the last
     * child entry is popped.
     */
    View listContainer;
    
    private View unusedView = null;
    private View rootView = null;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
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

		// Config supplies the arrays only on a fresh start; after recreation the arrays saved by
		// onSaveInstanceState are used, including any built by onItemSelected.
		if(savedInstanceState == null){
			newsCodes = this.config.getStringArray("F10_Code");
			newsNames = this.config.getStringArray("F10_Name");
		}else{
			newsCodes = savedInstanceState.getStringArray("F10_Code");
			newsNames = savedInstanceState.getStringArray("F10_Name");
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState); 
		outState.putStringArray("F10_Code", newsCodes);
		outState.putStringArray("F10_Name", newsNames);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The listener only reads the child fragment manager and stockItem when it fires, so it
		// can be registered before the views exist.
		getChildFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener2(this));
	    rootView = inflater.inflate(LayoutIds.fragment_f10, container, false);
	    listContainer = rootView.findViewById(ViewIds.f10_list);

	    // Show mode 3 uses a list instead of the grid
	    if(AppState.showMode == 3){
	    	rootView.findViewById(ViewIds.content).setVisibility(View.GONE);
	    	listView = (ListView)rootView.findViewById(ViewIds.menu_stage3_listview);
	    	listView.setVisibility(View.VISIBLE);
	    	// Both branches create the adapter, which refresh later notifies.
	    	adapter = new StageMenuAdapter(this);
	    	listView.setAdapter(adapter);
	    	listView.setOnItemClickListener(new NewsItemClickListener5(this));
	    }else{
	    	gridView = (GridView) rootView.findViewById(ViewIds.content);
	    	adapter = new StageMenuAdapter(this);
	    	gridView.setAdapter(adapter);
	    	gridView.setCacheColorHint(Color.TRANSPARENT);
	    	// One column, so the grid lays the entries out like a list.
	    	gridView.setNumColumns(1);
	    	gridView.setOnItemClickListener(new FinanceNewsItemClickListener(this));
	    }

		return rootView;
	}
	
	@Override
	public void onItemSelected(STKItem stkItem) {
		// newsNames is reset, so if getF10Functions returns null or an empty array it stays null;
		// each name is the property "StockNewsList_" + code, e.g. code "A1" reads
		// "StockNewsList_A1".
		newsCodes = AppHelper.getF10Functions(activity,stkItem);

		newsNames = null;
		this.stockItem = stkItem;
		if(newsCodes != null && newsCodes.length > 0){
			newsNames = new String[newsCodes.length];
			for(int i = 0; i < newsCodes.length; ++i){
				newsNames[i] = props.getProperty("StockNewsList_" + newsCodes[i]);
			}
		}
	}
	
	@Override
	public void refresh() {
		// Posted to the UI thread, where NotifyAdapterRunnable2 pops one child entry if there is
		// one and redraws the menu.
		activity.runOnUiThread(new NotifyAdapterRunnable2(this));
	}
	
	@Override
	public boolean onKey(int keyCode, KeyEvent keyEvent){
	    boolean result = true;
		FragmentManager fm = this.getChildFragmentManager();
		int backStackEntryCount = fm.getBackStackEntryCount();
		// With child entries the key is consumed and one entry is popped; the container is hidden
		// just before the last entry goes, so the menu shows again.
		if(backStackEntryCount > 0){
			if(backStackEntryCount == 1){
				listContainer.setVisibility(View.INVISIBLE);
			}
			fm.popBackStack();
		}else{
	    	  result = super.onKey(keyCode, keyEvent);
		}
	    return result;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// After recreation, a news list child still under the STOCK_NEWS_LIST tag makes the
		// container visible and shows a news list again; this needs non-empty newsCodes and
		// newsNames.
		BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentByTag(EnumSet.EventType.STOCK_NEWS_LIST.name());
		if(f != null){
			listContainer.setVisibility(View.VISIBLE);
			final Bundle eventBundle = new Bundle();
			eventBundle.putString("FunctionType", "EventManager");

			final Bundle args = new Bundle();
			eventBundle.putString("FunctionEvent", "StockNewsList");
			eventBundle.putString("FunctionType", "EventManager");
			// The news list shown again is always for the first category, index 0.
			args.putString("SubClass", newsCodes[0]);
			args.putString("Title", newsNames[0]);
			args.putBoolean("Composite", composite);
			args.putBoolean("Full", F10NewsFragment.this.config.getBoolean("Full"));
			eventBundle.putBundle("Config",args);
			host.showFragment(eventBundle, getChildFragmentManager() ,ViewIds.f10_list);
		}
	}
	
}
