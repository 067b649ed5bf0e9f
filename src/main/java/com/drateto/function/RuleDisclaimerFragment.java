/*
 * Reuses RuleConfirmFragment's layout and lifecycle for a disclaimer page: the inherited
 * onCreateView calls this bindViews, which loads a bundled HTML asset instead of an internal file.
 * The back button pops the fragment back stack instead of quitting, and agree opens stock detail
 * for the items passed in. The hardware back key still goes through the inherited onKey, which
 * calls exitApp.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoWebView;

import java.util.ArrayList;

public class RuleDisclaimerFragment extends RuleConfirmFragment {
	ArrayList<STKItem> items;
	String functionName;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The items and function name are saved so that onCreate can restore them after the
		// fragment is recreated.
		outState.putParcelableArrayList("ItemSet", items);
		outState.putString("FunctionName", functionName);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fresh start reads from the config bundle; a recreated fragment reads from its saved
		// state instead.
		if(savedInstanceState == null) {
			items = config.getParcelableArrayList("ItemSet");
			functionName = config.getString("FunctionName");
		}
		else {
			items = savedInstanceState.getParcelableArrayList("ItemSet");
			functionName = savedInstanceState.getString("FunctionName");
		}
	}

	@Override
	protected void bindViews(View root) {
		// This local title shadows the parent field, so the Declaration config flag does not
		// change the title shown here.
		final String title = props.getProperty("RULE_CONFIRM_TITLE", "注意事項");
		final DratetoWebView content = (DratetoWebView)root.findViewById(R.id.content);
		content.getSettings().setBuiltInZoomControls(false);
		content.setWebViewClient(new WebViewClient());
		// The page is loaded from the app's assets, not from the internal files the parent reads.
		content.loadUrl("file:///android_asset/taiwanvix_disclaimer.html");
		
		((DratetoTextView) actionBarView.findViewById(R.id.actionbar_title)).setText(title);
		((DratetoTextView) actionBarView.findViewById(R.id.actionbar_title)).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		((DratetoTextView) actionBarView.findViewById(R.id.actionbar_title)).setGravity(Gravity.CENTER);

		Button btn = (Button) root.findViewById(R.id.back);
		btn.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyX00));
		btn.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		DimensionTextUtility.setFittedText(btn, props.getProperty("BACK", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 18));
		btn.setOnClickListener(new BackClickListener24(this));
		
		Button ok = (Button) root.findViewById(R.id.agree);
		ok.setContentDescription("閱讀並同意");
		ok.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.keyW03));
		ok.setTextColor(Color.WHITE);
		DimensionTextUtility.setFittedText(ok, props.getProperty("READANDAGREE", ""), (int) (DimensionTextUtility.getScreenWidth(activity) / 2f), DimensionTextUtility.scaleDp(activity, 18));
		ok.setOnClickListener(new OpenDetailClickListener(this));
	}

}
