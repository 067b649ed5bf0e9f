/*
 * Screen for reordering the stock detail functions. onCreateView builds the action bar with back
 * and reset, the header, the drag-enabled RecyclerView and the hint button, then loads the saved
 * order into orderList. OrderAdapter, DragCallback and the click listeners all read and change
 * orderList through this fragment. Each finished drag calls saveOrder, and reset clears the stored
 * order. The hint popup is kept in hintPopup so the back key can close it first.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;
import java.util.Collections;

public class StockDetailSettingFragment extends BaseFragment {

    private String orderConfig;
    /**
     * Default order. DealVolume comes last; that row cannot be dragged or moved onto, and
     * saveOrder never writes it.
     */
    final String[] defaultOrder = new String[] {
            "RTDiagram", "DetailQuote", "TransactionDetail", "BestFive", "StockInfoMenu", "DealVolume" };

    /**
     * Shared list of function keys in display order. The adapter reads it directly, so it must be
     * assigned before the RecyclerView's first layout.
     */
    ArrayList<String> orderList;
    private View actionBarView, contentView;

	OrderAdapter orderAdapter;
	ItemTouchHelper touchHelper;
	
	/**
	 * Null until the hint button is first pressed, and set back to null only by the hint's dismiss
	 * button.
	 */
	PopupWindow hintPopup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		setHostVisible(false);

		props = ConfigLoader.loadMessageProperties(activity);
		configProps = ConfigLoader.loadConfigProperties(activity);

		// Custom action bar: the left button pops the back stack and the right button resets the
		// order.
		actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
		actionBarView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA15));
		DratetoActionBarButton left = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left);
		left.setText(props.getProperty("BACK", ""));
		left.setOnClickListener(new SettingBackClickListener(this));

		DratetoTextView title = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
		title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		title.setGravity(Gravity.CENTER);
		title.setText(props.getProperty("FUNCTION_ORDER"));
        
        DratetoActionBarButton right = (DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_right);
        right.setText(props.getProperty("RESET_SETTING"));
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new ResetClickListener(this));

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);
		getActionBar().show();

		contentView = inflater.inflate(LayoutIds.fragment_new_stock_detail_setting, container, false);
        contentView.setBackgroundColor(Color.BLACK);
        
        View titleBar = contentView.findViewById(ViewIds.stock_detail_setting_title);
        titleBar.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 24);
        
        DratetoTextView titleFunction = (DratetoTextView) contentView.findViewById(ViewIds.stock_detail_setting_title_function);
        titleFunction.setTextColor(Color.WHITE);
        titleFunction.setGravity(Gravity.CENTER);
        titleFunction.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        titleFunction.setText("功能名稱");
        titleFunction.invalidate();
        
        TextView titleMove = (TextView) contentView.findViewById(ViewIds.stock_detail_setting_title_move);
        titleMove.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 16));
        titleMove.setText("移動");
        
		RecyclerView list = (RecyclerView) contentView.findViewById(ViewIds.stock_detail_setting_list);
		list.setLayoutManager(new LinearLayoutManager(activity));
		list.addItemDecoration(new DividerDecoration(this, activity));
		// The adapter holds only the fragment, so it sees orderList through the fragment whenever
		// it is queried.
		orderAdapter = new OrderAdapter(this);
		list.setAdapter(orderAdapter);
		
		Button button = (Button) contentView.findViewById(ViewIds.stock_detail_setting_button);
		button.getLayoutParams().height = (int)DimensionTextUtility.scaleDp(activity, 30);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 18));
		button.setOnClickListener(new ShowHintClickListener(this));
		
		DragCallback callback = new DragCallback(this, orderAdapter);
		// The callback and helper must exist before any row is touched, because OrderViewHolder
		// calls touchHelper.startDrag.
		touchHelper = new ItemTouchHelper(callback);
		touchHelper.attachToRecyclerView(list);
		
		orderList = new ArrayList<String>();
		
		EncryptedPreferences pref = new EncryptedPreferences(activity);
		pref.openDefault();
		orderConfig = pref.getString("StockDetailOrder", "");
        if (orderConfig.equals("")) {
            //First Time
            Collections.addAll(orderList, defaultOrder);
        }
        else {
            // The stored order ends with a comma and omits DealVolume. split drops the trailing
            // empty string, so "RTDiagram,BestFive," gives two keys before the additions below.
            Collections.addAll(orderList, orderConfig.split(","));
            // StockInfoMenu is appended when the stored value lacks it. DealVolume is appended
            // every time, so it is always the last, fixed row.
            if (!orderList.contains("StockInfoMenu")) {
            	orderList.add("StockInfoMenu");
            }
            orderList.add("DealVolume");
        }
		
		return contentView;
	}

	/**
	 * These lifecycle overrides only delegate to BaseFragment.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKey(int keyCode, KeyEvent event) {
		
		boolean done = false;
		// Back first closes a visible hint popup and consumes the key. The popup object is kept,
		// so the hint button can show it again. Otherwise the key goes to BaseFragment.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hintPopup != null && hintPopup.isShowing()) {
				done = true;
				hintPopup.dismiss();
			}
		}
		if (!done) {
			done = super.onKey(keyCode, event);
		}
		
		return done;
	}
	
	
	/**
	 * Writes every key except the last, each followed by a comma, e.g. [RTDiagram, BestFive,
	 * DealVolume] becomes "RTDiagram,BestFive,". An empty or one-item list stores an empty string.
	 */
	final void saveOrder() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < orderList.size() - 1; i++) {
			sb.append(orderList.get(i)).append(",");
		}
		EncryptedPreferences pref = new EncryptedPreferences(activity);
		pref.openDefault();
		pref.putString(PreferenceKeys.STOCK_DETAIL_ORDER, sb.toString());
	}
	
	/**
	 * Maps a function key to its label from the message properties. Unknown keys give an empty
	 * string, and a key missing from the properties gives null.
	 */
	final String getOrderLabel(String key) {
		
		String label = "";
		if (key.equals("RTDiagram")) {
			label = props.getProperty("STOCK_DETAIL_RT_DIAGRAM");
		}
		else if (key.equals("TransactionDetail")) {
			label = props.getProperty("STOCK_DETAIL_TRANSACTION");
		}
		else if (key.equals("BestFive")) {
			label = props.getProperty("STOCK_DETAIL_BEST_FIVE");
		}
		else if (key.equals("DetailQuote")) {
			label = props.getProperty("STOCK_DETAIL_DETAIL_QUOTE");
		}
		else if (key.equals("DealVolume")) {
		    label = props.getProperty("STOCK_DETAIL_DEAL_VOLUME");
		}
		else if (key.equals("StockInfoMenu")) {
		    label = props.getProperty("STOCK_INFO_MENU");
		}		
		
		return label;
	}
}
