/*
 * Shows the trade risk agreement screen. onCreateView inflates the layout, sets up a custom action
 * bar with the title set and both side buttons hidden, and fills in the agreement text. The
 * confirm button stores the read flag and opens the charge screen through AgreeClickListener2. The
 * exit button asks whether to quit through ExitClickListener4.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;

public class TradeRiskAgreementFragment extends BaseFragment {

	private View rootView = null;
	private View actionBarView = null;
	private TextView titleView, contentView;
	private Button confirmButton, exitButton;
	private int descTextSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		descTextSize = AppHelper.getIntegerValue(activity,
				DimenIds.offline_push_description_context_text_size);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.trade_risk_agreement,
				container, false);
		setupActionBar(inflater, container);
		contentView = (TextView) rootView
				.findViewById(ViewIds.textView01);
		confirmButton = (Button) rootView
				.findViewById(ViewIds.button01);
		exitButton = (Button) rootView
				.findViewById(ViewIds.button02);
		// setupContent must run after the view lookups above, since it uses contentView and both
		// buttons.
		setupContent();
		return rootView;
	}

	private void setupContent() {
		// The {fo_rule_secname} placeholder in the content string is replaced with the
		// fo_rule_secname string. The result is parsed as HTML for the TextView.
		String content = getString(StringIds.fo_rule_msg_content)
				.replace("{fo_rule_secname}",
						getString(StringIds.fo_rule_secname));
		contentView.setText(Html.fromHtml(content));
		confirmButton.setOnClickListener(new AgreeClickListener2(this));
		exitButton.setOnClickListener(new ExitClickListener4(this));
	}

	private void setupActionBar(LayoutInflater inflater, ViewGroup container) {
		actionBarView = inflater.inflate(
				LayoutIds.actionbar_normal, container, false);
		actionBarView.setBackgroundResource(DrawableIds.bg_title_charge);
		actionBarView.findViewById(ViewIds.BtnLeft)
				.setVisibility(View.INVISIBLE);
		actionBarView.findViewWithTag("BtnRight")
				.setVisibility(View.INVISIBLE);
		titleView = ((TextView)(actionBarView.findViewById(ViewIds.headerName)));
		titleView.setTextColor(Color.WHITE);
		titleView.setText(getString(StringIds.fo_rule_msg_title));
		// The inflated bar replaces the action bar's default home display, and the background
		// drawable is cleared.
		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
	}

}
