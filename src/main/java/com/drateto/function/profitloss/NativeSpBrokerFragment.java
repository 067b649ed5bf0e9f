/*
 * Subclass that reuses the dealer screen built by NativeBrokerageFragment but lists at most five
 * rows and adds a SEE_MORE footer. onCreateView lets the parent build rootView, then sets
 * listAdapter to a DealerListAdapter and wires the footer to SeeMoreClick, which passes funId and
 * the stock on to the host. showDealerDate is overridden to show the date right-aligned.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.nativeafter.NativeSpNewDealer;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

public class NativeSpBrokerFragment extends NativeBrokerageFragment {
	/**
	 * Created in the constructor and attached to the footer in onCreateView.
	 */
	private View.OnClickListener footerClickListener;
	String funId;

	public NativeSpBrokerFragment() {
		this.footerClickListener = new SeeMoreClick(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before super.onCreateView runs, so funId is already set while the parent builds its
		// views.
		this.funId = config.getString("fun_id");
		super.onCreateView(inflater, container, savedInstanceState);
		listView = (ListView) rootView.findViewById(ViewIds.basedata_listview);
		// Assigned to the shared listAdapter field, which DealerMessageHandler uses when it binds
		// and refreshes rows.
		listAdapter = new DealerListAdapter(this);
		// The footer shows the SEE_MORE text.
		View footer = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(
				LayoutIds.diagram_footer, null, false);
		footer.setOnClickListener(footerClickListener);
		// Hides the footer's other text view so that only the hint shows.
		footer.findViewById(ViewIds.notification_patent_text).setVisibility(View.GONE);
		TextView hintMessage = (TextView) footer.findViewById(ViewIds.hint_message);
		hintMessage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		hintMessage.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, 32);
		hintMessage.setGravity(Gravity.CENTER);
		hintMessage.setTextColor(-8089709);
		hintMessage.setText(ConfigLoader.loadMessageProperties(activity).getProperty("SEE_MORE"));
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the 12 dp size scaled to pixels.
		hintMessage.setTextSize(0,
				(float) ((int) DimensionTextUtility.scaleDp(activity, 12)));
		// The footer is added before setAdapter, which older Android releases require.
		listView.addFooterView(footer);
		listView.setAdapter(listAdapter);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		return rootView;
	}

	@Override
	public void showDealerDate(NativeSpNewDealer spNewDealer) {
		dateLabel.setText(spNewDealer.date);
		dateLabel.setGravity(Gravity.RIGHT);
	}
}
