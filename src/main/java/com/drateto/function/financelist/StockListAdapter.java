/*
 * Builds the rows for one tab of the alert search view; mode selects the row style. It keeps
 * parallel names and codes arrays, which start as a single no-match entry with an empty code and
 * are replaced through setData. In mode 1 on custom page 1 each row shows a custom group's name
 * with a badge counting its stocks. Otherwise a row shows a no-match message, a blank line, a code
 * and name pair, or a single centred name, depending on the owner's search state and layer depths.
 * Every call builds a new row view, ignoring convertView, and adds a one-pixel divider.
 */
package com.drateto.function.financelist;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.object.ListCountConfig;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StockListAdapter extends BaseAdapter {

	final AlertSettingSearchView owner;
	/**
	 * Codes of all custom lists (CustomListType.ALL), fetched once in the constructor. On custom
	 * page 1 the row position indexes this list, so later list changes are not seen by this
	 * adapter instance.
	 */
	private ArrayList<String> groupNames;
	/**
	 * Compared against 0 to 3 in getCount and getView; mode 1 switches to the custom-group paths
	 * driven by owner.customPage.
	 */
	private int mode;
	String[] names;
	String[] codes;

	public StockListAdapter(AlertSettingSearchView owner, int mode) {

		this.owner = owner;
		// The default single row has an empty code. It shows as a blank row unless searchItems is
		// an empty list, in which case the no-match text appears.
		names = new String[] { owner.stringProps.getProperty("NO_FIND_MATCH_ITEM", "") };
		codes = new String[] { "" };
		groupNames = CustomListManager.getListCodes(owner.activity, EnumSet.CustomListType.ALL);
		this.mode = mode;

	}

	@Override
	public int getCount() {
		// Mode 1 counts depend on customPage: page 1 lists every custom group, page 2 lists the
		// stocks in owner.customGid, and any other page shows none. Other modes use the codes
		// array length, so names must be at least as long.
		if (mode == 1) {
			return owner.customPage == 1 ? groupNames.size() : owner.customPage == 2 ? CustomStockUtility.countItems(owner.customGid) : 0;
		} else {
			return getCodes().length;
		}
	}

	@Override
	public Object getItem(int position) {

		// No row is backed by an object here, so the row position is the only link to its data.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	private String getGroupName(int position) {

		return groupNames.get(position);

	}

	/**
	 * Replaces both arrays and redraws the list. Rows read names and codes at the same position,
	 * so the two arrays must line up by index.
	 */
	public void setData(String[] names, String[] codes) {
		this.names = names;
		this.codes = codes;
		notifyDataSetChanged();
	}

	public String[] getNames() {
		return names;
	}

	public String[] getCodes() {
		return codes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;

		// Group row: name on the left, stock-count badge on the right, fixed at 48dp high.
		if (mode == 1 && owner.customPage == 1) {
			int padding = (int) DimensionTextUtility.scaleDp(owner.activity, 26);
			int baselineHeight = (int) DimensionTextUtility.scaleDp(owner.activity, 32);
			RelativeLayout rl = new RelativeLayout(owner.activity);
			TextView nameText = new TextView(owner.activity);
			// The label comes from names but the count comes from groupNames at the same position,
			// so names must follow the order that getListCodes returned.
			nameText.setText(getNames()[position]);
			nameText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
			DimensionTextUtility.setFittedText(nameText, getNames()[position], (int) DimensionTextUtility.getScreenWidth(owner.activity), DimensionTextUtility.scaleDp(owner.activity, 16));
			nameText.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
			nameParams.leftMargin = padding;

			FrameLayout fl = new FrameLayout(owner.activity);
			fl.setBackgroundResource(DrawableRes.phone_alarm_n);

			TextView countText = new TextView(owner.activity);
			DimensionTextUtility.setFittedTextColor(countText, String.valueOf(CustomStockUtility.countItems(getGroupName(position))), (int) DimensionTextUtility.getScreenWidth(owner.activity),
					DimensionTextUtility.scaleDp(owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ05));
			countText.setGravity(Gravity.CENTER);

			// The badge switches to the phone_alarm_d background when the group holds at least its
			// limit. A code of only capital letters uses secListCount and any other code uses
			// customerListCount. For example, "ABC" matches ^[A-Z]+$ and is compared with
			// secListCount, while "A1" is compared with customerListCount.
			if (null != codes) {
				Pattern allWeiPan = Pattern.compile("^[A-Z]+$");
				Matcher m = allWeiPan.matcher(codes[position]);

				int count = 0;

				if (m.matches()) {
					count = ListCountConfig.secListCount;
				} else {
					count = ListCountConfig.customerListCount;
				}

				if (CustomStockUtility.countItems(codes[position]) >= count) {
					fl.setBackgroundResource(DrawableRes.phone_alarm_d);
				}
			}

			FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			countParams.gravity = Gravity.CENTER;
			fl.addView(countText, countParams);

			// The badge width is 8/6 of its height in integer pixels. At a height of 32 px, 32 * 8
			// / 6 = 256 / 6 = 42 px wide.
			RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(baselineHeight * 8 / 6, baselineHeight);
			badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			badgeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			badgeParams.rightMargin = padding;
			rl.addView(nameText, nameParams);
			rl.addView(fl, badgeParams);
			rl.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
			addRelativeDivider(rl);
			v = rl;
		} else if (mode == 0 || mode == 3 || ((mode == 2 && owner.layerStates[2].getSize() == 3) || owner.resetPending || (mode == 1 && owner.customPage == 2))) {

			LinearLayout textContainer = new LinearLayout(owner.activity);
			FrameLayout fl = new FrameLayout(owner.activity);

			v = fl;

			// The checks run in order. A non-null but empty searchItems shows the no-match text
			// before any code is read. A null searchItems outside history mode gives a blank row,
			// and an empty code gives a blank row. Only after these is a code and name row built.
			if (owner.searchItems != null && owner.searchItems.size() == 0) {

				TextView noSearch = new TextView(owner.activity);
				DimensionTextUtility.setFittedTextColor(noSearch, owner.stringProps.getProperty("NO_FIND_MATCH_ITEM"), (int) DimensionTextUtility.getScreenWidth(owner.activity),
						DimensionTextUtility.scaleDp(owner.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ05));
				noSearch.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				param.gravity = Gravity.CENTER;
				int margin = (int) DimensionTextUtility.scaleDp(owner.activity, 5);
				param.setMargins(margin, margin, margin, margin);
				textContainer.addView(noSearch, param);
				textContainer.setGravity(Gravity.CENTER_VERTICAL);
				fl.addView(textContainer);
				v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
				addFrameDivider(fl);
				noSearch.setOnClickListener(null);
			} else if (owner.searchItems == null && !owner.historyMode) {

				TextView emptyView = new TextView(owner.activity);
				DimensionTextUtility.setFittedTextColor(emptyView, "", (int) DimensionTextUtility.getScreenWidth(owner.activity), DimensionTextUtility.scaleDp(owner.activity, 16),
						SkinUtility.getSkinColor(ThemeKeys.keyZ05));
				emptyView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				param.gravity = Gravity.CENTER;
				int margin = (int) DimensionTextUtility.scaleDp(owner.activity, 5);
				param.setMargins(margin, margin, margin, margin);
				textContainer.addView(emptyView, param);
				textContainer.setGravity(Gravity.CENTER_VERTICAL);
				fl.addView(textContainer);
				v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
				addFrameDivider(fl);
				emptyView.setOnClickListener(null);
			} else if (getCodes() != null && getCodes()[position] != null && getCodes()[position].equals("")) {
				TextView emptyView = new TextView(owner.activity);
				DimensionTextUtility.setFittedTextColor(emptyView, "", (int) DimensionTextUtility.getScreenWidth(owner.activity), DimensionTextUtility.scaleDp(owner.activity, 16),
						SkinUtility.getSkinColor(ThemeKeys.keyZ05));
				emptyView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				param.gravity = Gravity.CENTER;
				int margin = (int) DimensionTextUtility.scaleDp(owner.activity, 5);
				param.setMargins(margin, margin, margin, margin);
				textContainer.addView(emptyView, param);
				textContainer.setGravity(Gravity.CENTER_VERTICAL);
				fl.addView(textContainer);
				v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
				addFrameDivider(fl);
				emptyView.setOnClickListener(null);

			} else {
				// An exception while building, such as a names array shorter than codes, is
				// printed, and the partly built frame is still returned.
				try {
					v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					TextView code = new TextView(owner.activity);
					DimensionTextUtility.setFittedTextColor(code, getCodes()[position], (int) DimensionTextUtility.getScreenWidth(owner.activity) / 3, DimensionTextUtility.scaleDp(owner.activity, 16),
							SkinUtility.getSkinColor(ThemeKeys.keyZ05));
					code.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					TextView name = new TextView(owner.activity);
					DimensionTextUtility.setFittedTextColor(name, getNames()[position], (int) DimensionTextUtility.getScreenWidth(owner.activity) * 2 / 3, DimensionTextUtility.scaleDp(owner.activity, 16),
							SkinUtility.getSkinColor(ThemeKeys.keyZ05));
					name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					// Layout weights 3 and 5 give the code about 3/8 and the name about 5/8 of the
					// row. The fitted text widths use one third and two thirds of the screen
					// width.
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f);
					param.leftMargin = (int) DimensionTextUtility.scaleDp(owner.activity, 10);
					LinearLayout.LayoutParams paramname = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f);
					paramname.leftMargin = (int) DimensionTextUtility.scaleDp(owner.activity, 10);
					paramname.rightMargin = (int) DimensionTextUtility.scaleDp(owner.activity, 10);
					textContainer.addView(code, param);
					textContainer.addView(name, paramname);
					textContainer.setGravity(Gravity.CENTER_VERTICAL);
					fl.addView(textContainer);
					// These params replace the WRAP_CONTENT ones set at the start of this branch,
					// so the row is fixed at 48dp.
					v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
					addFrameDivider(fl);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {

			// Fallback row, reached for example in mode 2 at depth 1 or 2 without resetPending:
			// only the name, centred and fitted to one third of the screen width.
			FrameLayout fl = new FrameLayout(owner.activity);

			v = fl;
			v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			TextView text = new TextView(owner.activity);
			DimensionTextUtility.setFittedTextColor(text, getNames()[position], (int) DimensionTextUtility.getScreenWidth(owner.activity) / 3, DimensionTextUtility.scaleDp(owner.activity, 16),
					SkinUtility.getSkinColor(ThemeKeys.keyZ05));
			text.setGravity(Gravity.CENTER);
			fl.addView(text);
			v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(owner.activity, 48)));
			addFrameDivider(fl);

		}

		return v;
	}

	/**
	 * Adds a full-width bar, 1 pixel high, in the same keyZ05 colour as the row text.
	 */
	private void addRelativeDivider(RelativeLayout rl) {
		LinearLayout ll = new LinearLayout(owner.activity);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		param.gravity = Gravity.BOTTOM;
		ll.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		rl.addView(ll, param);
	}

	private void addFrameDivider(FrameLayout fl) {
		LinearLayout ll = new LinearLayout(owner.activity);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		param.gravity = Gravity.BOTTOM;
		ll.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
		fl.addView(ll, param);
	}

}
