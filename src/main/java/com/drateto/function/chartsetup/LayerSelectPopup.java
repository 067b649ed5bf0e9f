/*
 * Builds a panel that lets the user pick one item from one of several named layers, and reports
 * the pick to a chart listener as (diagramType, item id). The constructor inflates the content
 * once, labels the segment buttons with the layer names (hiding the segment bar when there is only
 * one layer), and fills the shared LayerListAdapter with layer 0. The same content view is then
 * shown either in a floating PopupWindow through showPopup or inside a host view through
 * showInside, and close undoes whichever was used. Switching segments swaps the adapter's items,
 * and a tapped row closes the panel before the listener is told.
 */
package com.drateto.function.chartsetup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.finance.chart.widget.OnSelectionChangedListener;
import com.drateto.finance.chart.widget.SegmentedRadioGroup;
import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;

import java.util.Properties;

public class LayerSelectPopup implements View.OnClickListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	private Context context;
	private OnSelectionChangedListener chartView;
	private int diagramType;

	private PopupWindow popup = null;
	private String title;
	private View hostView = null;
	/**
	 * Id of the item shown with a tick; it is package-private because LayerListAdapter reads it
	 * while binding rows, and it is set only in the constructor.
	 */
	int currentId;
	
	private String[] layerNames;
	/**
	 * One array of items per layer, in the same order as layerNames and the segment buttons.
	 */
	private LayerItem[][] layerItems;
	private LayerListAdapter adapter = new LayerListAdapter(this);
	/**
	 * Package-private so the adapter inflates its rows with the same inflater.
	 */
	LayoutInflater inflater;
	private Properties strings;
	private View popupView;

	public LayerSelectPopup(Context context,
			OnSelectionChangedListener chartView, int type, String title,
			int subId, String[] layerNames, LayerItem[][] layerItems) {
		this.context = context;
		this.chartView = chartView;
		this.diagramType = type;
		this.title = title;
		this.currentId = subId;
		this.layerNames = layerNames;
		this.layerItems = layerItems;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		strings = MessageProperties.loadMessages(this.context);
		popupView = inflater.inflate(LayoutIds.popwindow_tech_diagram_select_option, null);
		((TextView) popupView.findViewById(ViewIds.btn_close)).setText(strings
				.getProperty("TURN_OFF"));
		popupView.findViewById(ViewIds.btn_close).setOnClickListener(this);
		((TextView) popupView.findViewById(ViewIds.lbl_title)).setText(this.title);
		SegmentedRadioGroup srg = (SegmentedRadioGroup) popupView
				.findViewById(ViewIds.srg_layer_group);
		srg.setOnCheckedChangeListener(this);
		// With a single layer the segment bar is hidden and only layer 0 is ever listed.
		if (this.layerNames.length > 1) {
			int i = 0;
			for (i = 0; i < this.layerNames.length; i++) {
				((RadioButton) srg.getChildAt(i)).setText(this.layerNames[i]);
			}
			// the group holds four buttons; drop the unused ones
			if ((4 - i) > 0) {
				// Example: three names leave i at 3, so the single button at index 3 is removed.
				srg.removeViews(i, 4 - i);
				srg.applyBackgrounds();
			}
		} else {
			srg.setVisibility(View.GONE);
		}

		ListView list = (ListView) popupView.findViewById(ViewIds.lst_layer_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		srg.setSelection(0);
		// Layer 0 is loaded explicitly so the list has content whether or not setSelection above
		// reaches onCheckedChanged.
		showLayer(0);
	}

	public void showPopup(View parent, int width, int height) {
		if (popupView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}

		popup = new PopupWindow(context);
		popup.setContentView(popupView);
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		// With outside touches enabled, taps outside the window arrive at onTouch as
		// ACTION_OUTSIDE and close it.
		popup.setTouchInterceptor(this);
		popup.setWidth(width);
		popup.setHeight(height);
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void showInside(View view) {
		hostView = view;
		// Clicks on the host go to onClick, which closes only if the host's id is
		// pnl_popup_window.
		view.setOnClickListener(this);
		view.setVisibility(View.VISIBLE);
		ViewGroup container = (ViewGroup) view
				.findViewById(ViewIds.pnl_popup_content);
		container.removeAllViews();
		container.addView(popupView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			close();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.pnl_popup_window) {
			close();
		} else if (id == ViewIds.btn_close) {
			close();
		} else if (id == ViewIds.pnl_layer) {
			// Rows bound by LayerListAdapter carry their LayerItem as tag; the panel is closed
			// before the listener runs.
			LayerItem tag = (LayerItem) v.getTag();
			if (tag != null) {
				close();
				chartView.onSelectionChanged(diagramType, tag.getId());
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getId() == ViewIds.srg_layer_group) {
			// indexOfChild turns the checked button's id into a layer index, which lines up with
			// layerItems because the unused buttons were removed.
			showLayer(group.indexOfChild(group.findViewById(checkedId)));
		}
	}
	
	private void showLayer(int layer) {
		adapter.setItems(layerItems[layer]);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (v.getId() == ViewIds.lst_layer_list) {
			LayerItem tag = adapter.getItem(position);
			close();
			chartView.onSelectionChanged(diagramType, tag.getId());
		}
	}
	
	/**
	 * Hides and empties the host when embedded, otherwise dismisses the popup; both references are
	 * then cleared, so a second call does nothing.
	 */
	private void close() {
		if (hostView != null) {
			hostView.setVisibility(View.GONE);
			((ViewGroup) hostView.findViewById(ViewIds.pnl_popup_content))
					.removeAllViews();
		} else {
			if (popup != null) {
				popup.dismiss();
			}
		}
		popup = null;
		hostView = null;
	}
}
