/*
 * HK quote menu with v2 styling, supplied to BaseTypeQuoteFragment2 as overrides. Rows use the v4
 * layout with wrap-content height and no arrow. They share a fixed grey item colour and the text
 * colour keyZ05, and bindItemView adds nothing. The simple action bar holds a "BACK" text button
 * that pops the back stack.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class TypeQuoteHkV2Fragment extends BaseTypeQuoteFragment2 {
	private final String tabName = "TypeQuoteHKV2";
	private final boolean isTrade = false;

	public TypeQuoteHkV2Fragment() { }

	@Override
	protected int getTextColor() {
		return SkinUtility.getSkinColor(ThemeKeys.keyZ05);
	}

	@Override
	protected int getItemColor(int position) {
		// The same colour is returned for every position.
		return 0xFFCCCCCC;  // 灰色
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_menu_common_v4;
	}

	@Override
	protected AbsListView.LayoutParams getItemLayoutParams() {
		return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected int getArrowVisibility() {
		return View.GONE;
	}

	@Override
	protected void bindItemView(View view, int position) {
	}

	@Override
	protected void initContentView(LayoutInflater inflater, ViewGroup container) {
		View actionBarView = inflater.inflate(R.layout.actionbar_style_simple, container, false);

		DratetoActionBarButton btnLeft = (DratetoActionBarButton) actionBarView.findViewById(R.id.actionbar_left);
		// The label comes from the "BACK" message property, or "" if that property is missing.
		btnLeft.setText(props.getProperty("BACK", ""));
		btnLeft.setOnClickListener(new HkV2BackClickListener(this));

		// The title is stored in titleView and sized to 20 dp and centred; its text is not set in
		// this method.
		titleView = actionBarView.findViewById(R.id.actionbar_title);
		((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
		((DratetoTextView) titleView).setGravity(Gravity.CENTER);

		// Only the custom view is shown, because the other display flags are cleared.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);
	}
}
