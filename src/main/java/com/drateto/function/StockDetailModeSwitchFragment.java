/*
 * Screen where the user picks how stock details are shown. Each mode in AppState.showMultiModeIds
 * becomes a pager page with a preview image and a tab. onCreate loads text and config and restores
 * saved tab state; onCreateView builds a custom action bar, the pages, a divider strip and the
 * tabs, then selects the tab of the current mode. Selecting a tab takes effect at once through
 * ModeSwitchTabListener. The finish button, the confirm button and the back key log the change
 * from previousMode and pop the back stack, and mode 3 can route into the custom system setting
 * screen.
 */
package com.drateto.function;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.Space;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTabLayoutV2;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.DratetoViewPager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StockDetailModeSwitchFragment extends BaseFragment {
	/**
	 * Position of the selected tab in modeViews. It is read from preferences or saved state,
	 * recomputed in onCreateView and updated by ModeSwitchTabListener.
	 */
	int tabIndex;
	/**
	 * AppState.showMode as captured in onCreate; it is sent as "from" in every changeShowMode
	 * event.
	 */
	int previousMode;
	private String[] tabNames;
	/**
	 * Read from the config bundle on first creation. When true and mode 3 is finished, only this
	 * screen is popped.
	 */
	boolean isSystemSettingCome;
	DratetoTabLayoutV2 tabLayout;
	private DratetoViewPager viewPager;
	private ModePagerAdapter pagerAdapter;
	/**
	 * Preview views, one per mode, whose view ids are the mode ids; the listeners read the
	 * selected mode from here by tabIndex.
	 */
	ArrayList<View> modeViews;
	private ArrayList<String> tabTitles;
	private final boolean enabled;
	private final String tag = "StockDetalModeSwitch";
	private int[] defaultShowModes;
	private TabLayout.OnTabSelectedListener tabSelectedListener;
	private View contentView;

	/**
	 * The tab listener is created once here and attached at the end of onCreateView.
	 */
	public StockDetailModeSwitchFragment() {
		this.enabled = false;
		this.tabSelectedListener = new ModeSwitchTabListener(this);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.configProps = ConfigLoader.loadConfigProperties((Context) this.activity);
		this.props = ConfigLoader.loadMessageProperties((Context) this.activity);
		final EncryptedPreferences ep = new EncryptedPreferences(this.activity);
		ep.openDefault();
		// On a fresh start, tab names come from the comma-separated SYSTEM_SETTING_CUSTOM config
		// entry and the tab index from the stored ShowMode preference, defaulting to 0. On a
		// restore, the same values come from the bundle.
		if (savedInstanceState == null) {
			this.tabNames = this.configProps.getProperty("SYSTEM_SETTING_CUSTOM").split(",");
			this.tabIndex = ep.getInt("ShowMode", 0);
			this.defaultShowModes = new int[]{0, 1, 2, 3};
			this.isSystemSettingCome = this.config.getBoolean("isSystemSettingCome", false);
		} else {
			this.tabNames = savedInstanceState.getStringArray("tabNames");
			this.tabIndex = savedInstanceState.getInt("tabIndex");
			this.tabTitles = savedInstanceState.getStringArrayList("tabTitles");
			this.defaultShowModes = savedInstanceState.getIntArray("defaultShowMultiMode");
			this.isSystemSettingCome = savedInstanceState.getBoolean("isSystemSettingCome");
		}
		// Taken on every creation, so after a restore it holds the mode at that moment, not the
		// mode from when the screen first opened.
		this.previousMode = AppState.showMode;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate; defaultShowModes is stored under
		// defaultShowMultiMode.
		outState.putStringArray("tabNames", this.tabNames);
		outState.putInt("tabIndex", this.tabIndex);
		outState.putStringArrayList("tabTitles", this.tabTitles);
		outState.putIntArray("defaultShowMultiMode", this.defaultShowModes);
		outState.putBoolean("isSystemSettingCome", this.isSystemSettingCome);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The custom action bar has a left back text with an arrow icon labelled CONFIRM, a right
		// FINISH button and a centred title.
		final View actionbarView = inflater.inflate(LayoutIds.actionbar_mode, container, false);
		final TextView textView = (TextView) actionbarView.findViewById(ViewIds.actionbar_left);
		textView.setVisibility(View.VISIBLE);
		// The unit is pixels, so the dp-scaled value is used as pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtility.scaleDp(this.getContext(), 16));
		textView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
		textView.setText(this.props.getProperty("CONFIRM", ""));
		final Drawable drawable = this.activity.getResources().getDrawable(DrawableIds.stockinfo_back_btn);
		// setCompoundDrawables draws using the drawable's own bounds, so the icon is given a 25 dp
		// square converted to pixels.
		drawable.setBounds(0, 0, (int) DimensionUtility.scaleDp(this.activity, 25), (int) DimensionUtility.scaleDp(this.activity, 25));
		textView.setCompoundDrawables(drawable, null, null, null);
		textView.setOnClickListener(new ModeSwitchConfirmClickListener(this));
		final DratetoActionBarButton complete = (DratetoActionBarButton) actionbarView.findViewById(ViewIds.actionbar_right);
		complete.setText(this.props.getProperty("FINISH", ""));
		complete.setOnClickListener(new ModeSwitchFinishClickListener(this));
		final DratetoTextView titleText = (DratetoTextView) actionbarView.findViewById(ViewIds.actionbar_title);
		titleText.setTextSize(DimensionUtility.scaleDp(this.activity, 20));
		titleText.setGravity(Gravity.CENTER);
		titleText.setText(this.props.getProperty("STOCK_DETAIL_MODE_SWITCH_TITLE"));
		// The inflated view replaces the standard title.
		this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getActionBar().setCustomView(actionbarView);
		this.host.setMenuEnabled(false);
		this.contentView = inflater.inflate(LayoutIds.fragment_stock_detail_mode_switch, container, false);
		this.contentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
		this.viewPager = (DratetoViewPager) this.contentView.findViewById(ViewIds.viewpager);
		this.tabLayout = (DratetoTabLayoutV2) this.contentView.findViewById(ViewIds.tabs);
		// Both lists are rebuilt each time the view is created, replacing the tabTitles restored
		// in onCreate.
		this.modeViews = new ArrayList<View>();
		this.tabTitles = new ArrayList<String>();
		final int modeCount = AppState.showMultiModeIds.length;
		for (int i = 0; i < modeCount; ++i) {
			final ImageView imageView = new ImageView(this.activity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Modes 0 to 2 each have their own preview image; mode 3 and any other id show the
			// system info icon.
			if (AppState.showMultiModeIds[i] == 0) {
				imageView.setImageResource(DrawableIds.ic_mode_switch_preview_0);
			} else if (AppState.showMultiModeIds[i] == 1) {
				imageView.setImageResource(DrawableIds.ic_mode_switch_preview_1);
			} else if (AppState.showMultiModeIds[i] == 2) {
				imageView.setImageResource(DrawableIds.ic_mode_switch_preview_2);
			} else if (AppState.showMultiModeIds[i] == 3) {
				imageView.setImageResource(android.R.drawable.ic_dialog_info);
			} else {
				imageView.setImageResource(android.R.drawable.ic_dialog_info);
			}
			// The view id carries the mode id, which the finish button and the tab listener read
			// back with getId.
			imageView.setId(AppState.showMultiModeIds[i]);
			// The title key is ShowMode_ plus the mode id; for example, mode 2 looks up
			// ShowMode_2.
			this.tabTitles.add(this.props.getProperty("ShowMode_" + AppState.showMultiModeIds[i]));
			imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.modeViews.add(imageView);
		}
		// Divider strip: n modes give n equal-weight spaces with n-1 one-dp lines between them.
		// For example, 3 modes give 3 spaces and 2 lines. The lines are centred vertically.
		if (modeCount > 1) {
			// With only one mode the strip is never made visible here.
			final LinearLayout linearLayout = (LinearLayout) this.contentView.findViewById(ViewIds.space_layout);
			linearLayout.setVisibility(View.VISIBLE);
			final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
			final LinearLayout.LayoutParams lp_line = new LinearLayout.LayoutParams((int) DimensionUtility.scaleDp(this.activity, 1), (int) DimensionUtility.scaleDp(this.activity, 40));
			lp_line.gravity = Gravity.CENTER_VERTICAL;
			linearLayout.addView(new Space(this.activity), lp);
			for (int j = 1; j < modeCount; ++j) {
				final View view = new View(this.activity);
				view.setBackgroundColor(-8946047);
				linearLayout.addView(view, lp_line);
				linearLayout.addView(new Space(this.activity), lp);
			}
		}
		// The adapter shares modeViews and tabTitles, so both lists must be complete before this
		// point.
		this.pagerAdapter = new ModePagerAdapter(this, this.modeViews, this.tabTitles);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabLayout.setVisibility(View.VISIBLE);
		// Passing true lets the tabs follow later changes to the adapter's data.
		this.tabLayout.setupWithViewPager(this.viewPager, true);
		this.tabLayout.setTabTextSize(DimensionUtility.scaleDp(this.activity, 14));
		((LinearLayout.LayoutParams) this.contentView.findViewById(ViewIds.tabsLayout).getLayoutParams()).height = (int) DimensionUtility.scaleDp(this.activity, 56);
		this.tabLayout.setIconSize((int) DimensionUtility.scaleDp(this.activity, 24), (int) DimensionUtility.scaleDp(this.activity, 24));
		// Finds the tab whose mode id equals AppState.showMode, overriding the index read in
		// onCreate. Each miss resets tabIndex to 0, so no match leaves 0. For example, ids
		// {0,1,2,3} with mode 2 give index 2 after two misses.
		for (int showMultiModeIdsCount = AppState.showMultiModeIds.length, k = 0; k < showMultiModeIdsCount; ++k) {
			if (AppState.showMode == AppState.showMultiModeIds[k]) {
				this.tabIndex = k;
				break;
			}
			this.tabIndex = 0;
		}
		final EncryptedPreferences ep = new EncryptedPreferences(this.activity);
		ep.openDefault();
		ep.putInt("ShowMode", this.tabIndex);
		// Marks the selected tab's icon as checked; ModeSwitchTabListener does the same on later
		// selections.
		this.tabLayout.setIconResources(this.tabIndex, DrawableIds.ic_rect_check_normal, DrawableIds.ic_rect_check_pressed);
		this.viewPager.setCurrentItem(this.tabIndex);
		// The listener is attached last, so the initial setCurrentItem above does not write a mode
		// through ModeSwitchTabListener.
		this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
		return this.contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public boolean onKey(final int keyCode, final KeyEvent event) {
		// Keys other than back go to the base class, and its result is returned.
		boolean consumed = true;
		// Back does the same as the confirm button: log the change,
		// then leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final JSONObject jo = new JSONObject();
			try {
				jo.put("from", this.previousMode);
				jo.put("to", AppState.showMode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			BehaviorUtility.getInstance().addEventWithExtra("changeShowMode", jo);
			final boolean isFromSetting = this.config.getBoolean("IsFromSetting");
			if (AppState.showMode == 3 & isFromSetting) {
				// Flag 1 pops inclusively down to the SYSTEM_SETTING_CUSTOM entry; the host then
				// reopens that screen from the bundle.
				this.getFragmentManager().popBackStack(EventType.SYSTEM_SETTING_CUSTOM.name(), 1);
				final Bundle bundle = new Bundle();
				bundle.putString("FunctionType", "EventManager");
				bundle.putString("FunctionEvent", "SystemSettingCustom");
				this.host.restoreState(bundle);
			} else {
				this.getFragmentManager().popBackStack();
			}
		} else {
			consumed = super.onKey(keyCode, event);
		}
		return consumed;
	}
}
