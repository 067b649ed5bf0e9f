/*
 * Shows one news item on its own screen. onCreate reads the title, content, function name and type
 * from the config bundle and restores the saved zoom step. onCreateView builds a custom action bar
 * with back and zoom buttons, and buildDetailView then fills an empty layout with either a web
 * view for HTML or a scrolling text view. DetailFontZoomListener changes fontStep and fontSize on
 * this fragment, and onDestroyView saves fontStep under NEWS_FONT_SIZE, the key NewsFragment
 * shares.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class NewsDetailFragment extends BaseFragment {
	private final String logTag;
	private final boolean unusedFlag;
	private String functionName;
	private Boolean isTitle;
	private String newsContent;
	private String detailTitle;
	private String functionType;
	private WebView webView;
	private final String mimeType;
	private final String encoding;
	private View contentView;
	private View actionBarView;
	private View.OnClickListener zoomClickListener;
	int baseFontSize;
	int fontSize;
	/**
	 * Zoom step shared with DetailFontZoomListener, which keeps it between -3 and 5.
	 */
	int fontStep;

	/**
	 * Dip added per step, so fontSize = baseFontSize + fontStep * 4.
	 */
	int fontStepSize;
	boolean titleMode;

	public NewsDetailFragment() {
		logTag = "L_MB_MTK_Content";
		unusedFlag = false;
		mimeType = "text/html";
		encoding = "utf-8";
		contentView = null;
		actionBarView = null;
		isTitle = Boolean.valueOf(false);
		fontStep = 0;
		fontStepSize = 4;


		// One listener serves both zoom buttons and tells them apart by view tag.
		zoomClickListener = new DetailFontZoomListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Saving the step when the view goes away keeps it for the next news list or detail
		// screen.
		SqliteCacheUtility.putString(activity, "NEWS_FONT_SIZE",
				Integer.toString(fontStep));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		props = ConfigLoader.loadMessageProperties((Context) activity);
		configProps = ConfigLoader.loadConfigProperties((Context) activity);
		// These are the keys NewsHandlerCallback writes into the Config bundle when a row's
		// content arrives.
		functionName = config.getString("functionName");
		newsContent = config.getString("newsContent");
		detailTitle = config.getString("detailTitle");
		isTitle = Boolean.valueOf(config.getBoolean("isTitle"));
		functionType = config.getString("functionType");

		baseFontSize = 18;
		fontSize = baseFontSize;
		// The saved value is a step count; a value that is not an integer makes parseInt throw.
		String savedStep = SqliteCacheUtility.getString(activity, "NEWS_FONT_SIZE");

		if (savedStep != null) {
			fontStep = Integer.parseInt(savedStep);
			// With a saved step of 2, fontSize becomes 18 + 2 * 4 = 26 dip; with nothing saved it
			// stays 18.
			fontSize = baseFontSize + fontStep * fontStepSize;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View btnBack;
		// Show mode 3 uses the two-button action bar; every other mode uses the zoom-style bar.
		if (AppState.showMode == 3) {
			actionBarView = inflater.inflate(
					R.layout.actionbar_normal_v2_two_button, container, false);

			btnBack = actionBarView.findViewById(R.id.left);
			btnBack.setBackgroundResource(R.drawable.btn_back_2);
			TextView tvTitle = (TextView) actionBarView.findViewById(R.id.text);
			Button btnSmall = (Button) actionBarView
					.findViewById(R.id.button_left);
			Button btnBig = (Button) actionBarView
					.findViewById(R.id.button_right);

			// These tags are the strings DetailFontZoomListener compares against.
			btnSmall.setTag("btnSmall");
			btnSmall.setText(R.string.BtnZoomDown);
			btnBig.setTag("btnBig");
			btnBig.setText(R.string.BtnZoomUp);

			btnSmall.setOnClickListener(zoomClickListener);
			btnBig.setOnClickListener(zoomClickListener);

			tvTitle.setTextColor(Color.WHITE);
			tvTitle.setText(functionName);
		} else {
			actionBarView = inflater.inflate(R.layout.actionbar_style_zoom,
					container, false);

			btnBack = actionBarView.findViewById(R.id.actionbar_left);
			((DratetoActionBarButton) btnBack).setText(props.getProperty(
					"BACK", ""));

			DratetoTextView tvTitle = (DratetoTextView) actionBarView
					.findViewById(R.id.actionbar_title);
			DratetoActionBarButton btnZoomOut = (DratetoActionBarButton) actionBarView
					.findViewById(R.id.actionbar_zoom_left);
			DratetoActionBarButton btnZoomIn = (DratetoActionBarButton) actionBarView
					.findViewById(R.id.actionbar_zoom_right);

			btnZoomOut.setTag("btnSmall");
			btnZoomOut.setText(activity.getResources().getString(
					R.string.BtnZoomDown));
			btnZoomIn.setTag("btnBig");
			btnZoomIn.setText(activity.getResources().getString(
					R.string.BtnZoomUp));
			btnZoomOut.setOnClickListener(zoomClickListener);
			btnZoomIn.setOnClickListener(zoomClickListener);

			tvTitle.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
			tvTitle.setGravity(Gravity.CENTER);
		}
		// btnBack was assigned in whichever branch ran, so both layouts get the same back handler.
		btnBack.setOnClickListener(new DetailBackListener(this));

		// DISPLAY_SHOW_CUSTOM alone also turns off home and title display.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);

		// contentView must exist before buildDetailView, which adds the detail layout into it as a
		// ViewGroup.
		contentView = inflater.inflate(
				R.layout.activity_empty, container,
				false);
		contentView.setBackgroundColor(Color.BLACK);

		buildDetailView();

		return contentView;
	}

	/**
	 * Inflates news_details without a parent and sizes both text views to the current fontSize. It
	 * then shows either the web view or the scroll view and adds the layout to contentView at full
	 * size.
	 */
	public void buildDetailView() {
		View view = activity.getLayoutInflater().inflate(
				R.layout.news_details, null);

		TextView newsTitleTextView = (TextView) view
				.findViewById(R.id.news_details_title);
		newsTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
		newsTitleTextView.setText(detailTitle);

		TextView newsContentTextView = (TextView) view
				.findViewById(R.id.news_details_content);
		newsContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

		webView = (WebView) view.findViewById(R.id.news_detail_html);

		// Only a function type of "W" renders newsContent as HTML; any other value, including
		// null, shows it as plain text.
		if ((functionType != null) && (functionType.equals("W"))) {
			webView.setVisibility(View.VISIBLE);
			webView.setWebViewClient(new FreeUrlWebViewClient(this));

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);

			// Build.VERSION.SDK is the API level as a string; the wide viewport is enabled only
			// above level 8.
			if (Integer.parseInt(Build.VERSION.SDK) > 8) {
				webView.getSettings().setUseWideViewPort(true);
			}

			webView.requestFocus();
			webView.loadDataWithBaseURL("about:blank", newsContent, mimeType,
					encoding, null);
		} else {
			view.findViewById(R.id.news_details_scroll).setVisibility(
					View.VISIBLE);

			newsContentTextView.setText(newsContent);
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((ViewGroup) contentView).addView(view, params);
	}

}
