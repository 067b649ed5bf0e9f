/*
 * Shows the declaration text as styled HTML under an action bar whose layout depends on
 * AppState.showMode. onCreate reads the text size from a dimension resource before onCreateView
 * inflates the content, so the size is ready when the text view is set up. setupActionBar finds
 * the back button and title differently for each layout, then applies shared wiring and installs
 * the bar.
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
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

public class DeclarationFragment extends BaseFragment {
	private final String frameName = "DeclarationFrame";
	private TextView contentView;
	private TextView titleView;

	private Button backButton;
	private Button rightButton;

	private View rootView = null;
	private View actionBarView = null;

	private int textSize;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		textSize = AppHelper.getIntegerValue(activity, DimenIds.offline_push_description_context_text_size);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(
				LayoutIds.declaration_content, container,
				false);

		setupActionBar(inflater, container);

		contentView = (TextView) rootView
				.findViewById(ViewIds.content01);
		// The fitted-text call gets an empty string and the screen width before the real content
		// is set on the next statement, so the HTML text replaces whatever text it set.
		DimensionTextUtility.setFittedText(contentView, "",
				(int) DimensionTextUtility.getScreenWidth(activity),
				DimensionTextUtility.scaleDp(activity, textSize));
		// Html.fromHtml turns the property's markup into styled text; a missing key gives an empty
		// view.
		contentView.setText(Html.fromHtml(props.getProperty("SEC_DECLARATION",
				"")));

		return rootView;
	}

	private void setupActionBar(LayoutInflater inflater, ViewGroup container) {
		// Mode 3 uses the v2 layout with views found by id; any other mode uses the older layout
		// whose views are found by the tags "BtnLeft", "BtnRight" and "Text", and only mode 0 also
		// gets the transparent button background.
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2,
					container, false);
			backButton = (Button) actionBarView.findViewById(ViewIds.left);
			backButton.setBackgroundResource(DrawableRes.btn_back_2);
			titleView = (TextView) actionBarView
					.findViewById(ViewIds.text);
		} else {
			actionBarView = inflater.inflate(LayoutIds.actionbar_normal,
					container, false);
			backButton = (Button) actionBarView
					.findViewWithTag("BtnLeft");
			backButton.setText(props.getProperty("BACK", ""));

			if (AppState.showMode == 0) {
				backButton
						.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
			}

			rightButton = (Button) actionBarView
					.findViewWithTag("BtnRight");
			// INVISIBLE hides the right button but keeps its space in the bar; in mode 3
			// rightButton is never assigned and stays null.
			rightButton.setVisibility(View.INVISIBLE);
			titleView = (TextView) actionBarView
					.findViewWithTag("Text");
		}

		// Both branches assign backButton and titleView, so this shared wiring works with either
		// layout.
		backButton.setOnClickListener(new DeclarationBackListener(this));
		titleView.setTextColor(Color.WHITE);
		titleView.setText(props.getProperty("SEC_DECLARATION_TITLE", ""));

		getActionBar().setDisplayShowCustomEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setBackgroundDrawable(null);
		getActionBar().setCustomView(actionBarView);
	}

}
