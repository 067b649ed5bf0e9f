/*
 * Feeds an expandable quote list: each group row binds one STKItem to name, price, change and
 * range labels, status bars and a diagram, and child rows show bundles holding a type, a message
 * and a time. The host config flag "Custom" picks the data source. In that mode, groups come from
 * host.customItemData keyed by host.stockCodes[position], and children come from the PUSH_DATA
 * bundle in SharedState under the same code. Otherwise, groups come from the list given to
 * setStkItems and there are no children. Row views are recycled through tagged holders, and
 * listeners rebuilt on every bind route taps to openStockDetail, onDiagramLongClick or messages on
 * host.mainHandler.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.SharedState;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.widget.DiagramBigNC;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

class StockGroupAdapter extends BaseExpandableListAdapter {
	/**
	 * Group data when Custom is off; while it is null, getGroupCount reports zero groups and
	 * getGroup returns a new empty STKItem.
	 */
	private ArrayList<STKItem> stkItems;
	/**
	 * Diagram data read by group index in getGroupView; once non-empty, it must hold an entry for
	 * every group position, because getNCData indexes it directly.
	 */
	private ArrayList<NCData> nCDataList;
	/**
	 * Owning fragment; it supplies config, activity, screen width, item data, the list view and
	 * the handler that child-row listeners post to.
	 */
	final FinanceListManagerFragment host;

	/**
	 * These raw sizes are only used after passing through DimensionTextUtility.scaleDp: group
	 * height 80, deal text 32, name text 16, icons 12, a gap of 3 taken off label heights, and a
	 * line height of 2.
	 */
	private final int groupHeight;
	private final int dealTextSize;
	private final int nameTextSize;
	private final int iconSize;
	private final int gapSize;
	private final int lineHeight;

	StockGroupAdapter(FinanceListManagerFragment host) {
        this.host = host;

		groupHeight = 80;
		dealTextSize = 32;
		nameTextSize = 16;
		iconSize = 12;
		gapSize = 3;
		lineHeight = 2;
	}

	public void setNCDataList(ArrayList<NCData> dataList) {
		nCDataList = dataList;
	}

	/**
	 * Returns null when the list was never set or is empty, so the diagram then gets no NC data; a
	 * non-empty list shorter than the group count makes get throw IndexOutOfBoundsException.
	 */
	private NCData getNCData(int index) {
		if ((nCDataList != null) && (!nCDataList.isEmpty())) {
			return nCDataList.get(index);
		}
		return null;
	}

	public void setStkItems(ArrayList<STKItem> items) {
		stkItems = items;
	}

	@Override
	public int getGroupCount() {
		int i = 0;
		// In Custom mode, the count is the number of entries in host.customItemData, or zero when
		// it is null. host.stockCodes needs a code for each of those positions, because getGroup
		// and getChildrenCount index it.
		if (host.config.getBoolean("Custom", false)) {
			if (host.customItemData != null) {
				i = host.customItemData.size();
			}
		} else if (stkItems != null) {
			i = stkItems.size();
		}
		return i;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int i = 0;
		// Only Custom mode has children: the count is the size of the PUSH_DATA list stored under
		// this group's stock code, and zero when the bundle or the list is missing.
		if (host.config.getBoolean("Custom", false)) {
			Bundle pushData = SharedState.stateBundle.getBundle("PUSH_DATA");
			if (pushData != null) {
				ArrayList pushItems = pushData.getParcelableArrayList(host.stockCodes[groupPosition]);
				if (pushItems != null) {
					i = pushItems.size();
				}
			}
		}
		return i;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Custom mode returns the parcelable stored under the group's code, which is null when
		// that key is absent; getGroupView treats a null item by hiding the diagram.
		if (host.config.getBoolean("Custom", false)) {
			if (host.customItemData == null) {
				return new Bundle();
			}
			return  host.customItemData.getParcelable(host.stockCodes[groupPosition]);
		}
		if (stkItems == null) {
			return new STKItem();
		}
		return stkItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// No null checks here: the list only asks for child positions below getChildrenCount,
		// which is positive only when PUSH_DATA and this group's list both exist.
		return SharedState.stateBundle.getBundle("PUSH_DATA").getParcelableArrayList(host.stockCodes[groupPosition]).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Every group and child id is 0, so the ids cannot tell rows apart; hasStableIds reports
		// false to match.
		return 0L;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0L;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// May be null in Custom mode when customItemData has no entry for this code; each use
		// below either checks for null or hands the value to a view.
		STKItem item = (STKItem) getGroup(groupPosition);

		// A recycled row already carries its GroupViewHolder in its tag, so the view lookups and
		// fixed sizing below run once per new row view.
		if (convertView != null) {
			holder = (GroupViewHolder) convertView.getTag();

		} else {
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.list_item_big_quote_v3, parent, false);

            holder = new GroupViewHolder(host);

            // The name column takes half the screen width and a scaled 80 in height; most widths
            // below are halfScreenWidth minus a scaled margin.
            convertView.findViewById(ViewIds.left_name).getLayoutParams().width = host.halfScreenWidth;
            convertView.findViewById(ViewIds.left_name).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, 80);
            holder.headerLayout = (RelativeLayout) convertView.findViewById(ViewIds.view_before_match);
            holder.kBar = (KBar) convertView.findViewById(ViewIds.view_kbar);
            holder.inOutBar = (InOutBar) convertView.findViewById(ViewIds.view_inoutbar);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.text_bg);
			holder.priceText = (DratetoTextView) convertView.findViewById(ViewIds.text_name);
			holder.priceText.setStkItemKey("NAME");
			holder.priceText.setGravity(Gravity.LEFT);
			holder.priceText.setIsOneLineName(true);
			holder.priceText.setTextSize(DimensionTextUtility.scaleDp(host.activity, 16));
            holder.changeText = (TextView) convertView.findViewById(ViewIds.text_name_sub_1);
			holder.volumeText = (TextView) convertView.findViewById(ViewIds.text_name_sub_2);
            holder.arrowImage = (ImageView) convertView.findViewById(ViewIds.image_horn);
            holder.expandImage = (ImageView) convertView.findViewById(ViewIds.image_product_states_1);
            holder.sortImage = (ImageView) convertView.findViewById(ViewIds.image_product_states_2);

            RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams) holder.arrowImage.getLayoutParams();
            arrowParams.width = (int) DimensionTextUtility.scaleDp(host.activity, iconSize);
			arrowParams.height = (int) DimensionTextUtility.scaleDp(host.activity, iconSize);
			holder.arrowImage.setLayoutParams(arrowParams);

            RelativeLayout.LayoutParams expandParams = (RelativeLayout.LayoutParams) holder.expandImage.getLayoutParams();
            expandParams.width = (int) DimensionTextUtility.scaleDp(host.activity, iconSize);
			expandParams.height = (int) DimensionTextUtility.scaleDp(host.activity, iconSize);
			holder.expandImage.setLayoutParams(expandParams);

            RelativeLayout.LayoutParams sortParams = (RelativeLayout.LayoutParams) holder.sortImage.getLayoutParams();
            sortParams.width = (int) DimensionTextUtility.scaleDp(host.activity, iconSize);
			sortParams.height = (int) DimensionTextUtility.scaleDp(host.activity, iconSize);
			holder.sortImage.setLayoutParams(sortParams);

            // showDescriptionTag sets the first visibility of the three status icons, but
            // arrowImage is set again on every bind by the sound-play check further down.
            if (host.showDescriptionTag) {
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.expandImage.setVisibility(View.VISIBLE);
                holder.sortImage.setVisibility(View.VISIBLE);
			} else {
                holder.arrowImage.setVisibility(View.INVISIBLE);
                holder.expandImage.setVisibility(View.INVISIBLE);
                holder.sortImage.setVisibility(View.INVISIBLE);
			}

            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) holder.priceText.getLayoutParams();
            // Example: with halfScreenWidth 540, and scaleDp giving 72 for 24, 60 for 20 and 9 for
            // 3, the label is 468 wide and 51 high.
            nameParams.width = host.halfScreenWidth - (int) DimensionTextUtility.scaleDp(host.activity, 24);
            nameParams.height = (int) (DimensionTextUtility.scaleDp(host.activity, 20) - (int) DimensionTextUtility.scaleDp(host.activity, gapSize));
			holder.priceText.setLayoutParams(nameParams);

            RelativeLayout.LayoutParams priceNameParams = (RelativeLayout.LayoutParams) convertView.findViewById(ViewIds.view_name).getLayoutParams();
            priceNameParams.width = host.halfScreenWidth - (int) DimensionTextUtility.scaleDp(host.activity, 24);
            priceNameParams.height = (int) (DimensionTextUtility.scaleDp(host.activity, 20) - (int) DimensionTextUtility.scaleDp(host.activity, gapSize));
            convertView.findViewById(ViewIds.view_name).setLayoutParams(priceNameParams);

            RelativeLayout.LayoutParams priceSubParams = (RelativeLayout.LayoutParams) convertView.findViewById(ViewIds.text_name_sub_layout).getLayoutParams();
            priceSubParams.width = host.halfScreenWidth - (int) DimensionTextUtility.scaleDp(host.activity, 12);
            priceSubParams.height = (int) (DimensionTextUtility.scaleDp(host.activity, 20) - (int) DimensionTextUtility.scaleDp(host.activity, gapSize));
            convertView.findViewById(ViewIds.text_name_sub_layout).setLayoutParams(priceSubParams);

            RelativeLayout.LayoutParams inoutParams = (RelativeLayout.LayoutParams) holder.inOutBar.getLayoutParams();
            inoutParams.width = host.halfScreenWidth - (int) DimensionTextUtility.scaleDp(host.activity, 12);
			holder.inOutBar.setLayoutParams(inoutParams);

            holder.highText = (DratetoTextView) convertView.findViewById(ViewIds.deal_price);
			holder.highText.setStkItemKey("DEAL");
			holder.highText.setGravity(Gravity.CENTER);
            holder.highText.getLayoutParams().width = host.halfScreenWidth - (int) DimensionTextUtility.scaleDp(host.activity, 24);
            holder.highText.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(host.activity, 40) - DimensionTextUtility.scaleDp(host.activity, gapSize));

            holder.lowText = (TextView) convertView.findViewById(ViewIds.deal_price_line);
            holder.lowText.getLayoutParams().width = host.halfScreenWidth - (int) DimensionTextUtility.scaleDp(host.activity, 24);
            holder.lowText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, lineHeight);
			holder.openText = (DratetoTextView) convertView.findViewById(ViewIds.up_down_value);
			holder.openText.setStkItemKey("UPDN_PRICE");
			holder.openText.setGravity(Gravity.LEFT);
			holder.openText.setTextSize(DimensionTextUtility.scaleDp(host.activity, 16));
			holder.openText.setIsShowUpDnArrow(true);
			// halfScreenWidth / 2 is integer division done before the scaled 12 is subtracted, so
			// a half width of 541 starts from 270; the up/down and range labels each get about a
			// quarter of the screen.
			holder.openText.getLayoutParams().width = (int) (host.halfScreenWidth / 2 - DimensionTextUtility.scaleDp(host.activity, 12));
			holder.openText.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(host.activity, 20) - DimensionTextUtility.scaleDp(host.activity, gapSize));
			holder.closeText = (DratetoTextView) convertView.findViewById(ViewIds.range);
			holder.closeText.setStkItemKey("RANGE");
			holder.closeText.setGravity(Gravity.RIGHT);
			holder.closeText.setTextSize(DimensionTextUtility.scaleDp(host.activity, 16));
			holder.closeText.setIsShowLeftRightRect(true);
			holder.closeText.getLayoutParams().width = (int) (host.halfScreenWidth / 2 - DimensionTextUtility.scaleDp(host.activity, 12));
			holder.closeText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, 20);

            holder.detailLayout = (RelativeLayout) convertView.findViewById(ViewIds.diagram_layout);
            holder.detailLayout.getLayoutParams().width = host.halfScreenWidth ;
            holder.detailLayout.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, groupHeight);
            holder.diagram = (DiagramBigNC) convertView.findViewById(ViewIds.diagram_big_nc);
			holder.diagram.setShowMaxMin(host.configProps.getProperty("SHOW_DIAGRAM_MAX_MIN", "Y").equals("Y"));
			holder.diagram.setLineWidth(DimensionTextUtility.scaleDp(host.activity, 1));
			holder.diagram.setTextSize(DimensionTextUtility.scaleDp(host.activity, 6));
			holder.diagram.setEmptyTextSize(DimensionTextUtility.scaleDp(host.activity, 6));
			holder.diagram.setTimeTextColor(SkinUtility.getSkinColor(ThemeKeys.DIAGRAM_TIME_TEXT));
			// The diagram starts with no item or NC data; every bind clears and refills both
			// anyway.
			holder.diagram.setItem(null);
			holder.diagram.setNCData(null);

            holder.dateText = (TextView) convertView.findViewById(ViewIds.text_delay_bubble);
            // Three sixteenths of the screen width: a 1080 screen gives 1080 / 4 * 3 / 4 = 202.5,
            // truncated to 202.
            holder.dateText.getLayoutParams().width = (int) (DimensionTextUtility.getScreenWidth(host.activity) / 4.0F * 3.0F / 4.0F);
			// The cast applies to scaleDp alone, so the rest is integer math: a scaled height of
			// 161 gives 161 * 3 / 4 = 120.
			holder.dateText.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, groupHeight) * 3 / 4;

            holder.timeText = (TextView) convertView.findViewById(ViewIds.text_error);
            holder.timeText.getLayoutParams().width = host.halfScreenWidth;
			// Storing the holder here is what lets the recycled branch above retrieve it.
			convertView.setTag(holder);
		}

		// Listeners are rebuilt on every bind because each one captures groupPosition; a recycled
		// row that kept its old listeners would act on the group it showed before.
		convertView.setId(groupPosition);
		convertView.setOnClickListener(new ItemClickListener(this, groupPosition));
		holder.diagram.setOnSingleClick(new ItemSingleClickListener(this, groupPosition));
		holder.diagram.setOnLongClick(new DiagramLongClickListener(this, holder, groupPosition));
		convertView.setOnLongClickListener(new RowLongClickListener(this, holder, groupPosition));
		convertView.setOnTouchListener(new RowTouchListener(this));
        // Each subview gets the current group position as its Integer tag, refreshed on every bind
        // so the tag matches the group a recycled view now shows.
        holder.headerLayout.setTag(Integer.valueOf(groupPosition));
        holder.kBar.setTag(Integer.valueOf(groupPosition));
        holder.inOutBar.setTag(Integer.valueOf(groupPosition));
        holder.nameText.setTag(Integer.valueOf(groupPosition));
        holder.priceText.setTag(Integer.valueOf(groupPosition));
        holder.highText.setTag(Integer.valueOf(groupPosition));
        holder.openText.setTag(Integer.valueOf(groupPosition));
        holder.closeText.setTag(Integer.valueOf(groupPosition));
        holder.lowText.setTag(Integer.valueOf(groupPosition));
        holder.changeText.setTag(Integer.valueOf(groupPosition));
        holder.volumeText.setTag(Integer.valueOf(groupPosition));
        holder.expandImage.setTag(Integer.valueOf(groupPosition));
        holder.sortImage.setTag(Integer.valueOf(groupPosition));
        holder.dateText.setTag(Integer.valueOf(groupPosition));
        holder.timeText.setTag(Integer.valueOf(groupPosition));
        holder.diagram.setTag(Integer.valueOf(groupPosition));

        // Undo what the previous binding left: category text, the delay bubble, and a diagram
        // layout that the category branch below may have hidden.
        holder.timeText.setText("");
        holder.timeText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.GONE);
        holder.detailLayout.setVisibility(View.VISIBLE);
        holder.diagram.setItem(null);
        holder.diagram.setNCData(null);

		// Running animations are cleared before hiding, so a recycled row does not carry over an
		// animation started for its previous item.
		if (holder.nameText.getAnimation() != null) {
			holder.nameText.clearAnimation();
		}
		holder.nameText.setVisibility(View.INVISIBLE);
		if (holder.lowText.getAnimation() != null) {
			holder.lowText.clearAnimation();
		}
		holder.lowText.setVisibility(View.INVISIBLE);

		// US quotes show the code instead of the name: host.isUSQuote, or an item code containing
		// ".US" such as XYZ.US, switches the label key to CODE.
		if ((host.isUSQuote) || ((item != null) && (item.code.contains(".US")))) {
			holder.priceText.setStkItemKey("CODE");
		} else {
			holder.priceText.setStkItemKey("NAME");
		}
		holder.priceText.setSTKItem(item);

		holder.priceText.invalidate();

        // AppState.useStatusLayout picks one combined status update; otherwise the K bar and the
        // status icons are updated by separate calls. The in/out bar is updated in both cases.
        if (AppState.useStatusLayout) {
            StockStatusViews.updateStatusLayout(host.activity, item, holder.kBar, holder.headerLayout, holder.priceText, holder.changeText, holder.changeText, holder.sortImage);
		} else {
            StockStatusViews.updateFinanceKBar(host.activity, item, holder.kBar, holder.headerLayout);
            StockStatusViews.updateStatusIcons(host.activity, item, holder.priceText, holder.changeText, holder.changeText, holder.expandImage, holder.sortImage, host.showDescriptionTag);
		}
		StockStatusViews.updateInOutBar(host.activity, holder.inOutBar, item);

		// arrowImage works as a sound indicator. It shows only when sound play is open, Custom
		// mode is on, the item exists and MessageRecordUtil has a record flag for host.groupId and
		// the item's code. Its icon follows isSoundPlayOn, and every other case hides it.
		if (AppState.isOpenSoundPlay) {
			if (host.config.getBoolean("Custom")) {
				if ((item != null) && (MessageRecordUtil.hasRecordFlag(host.activity, host.groupId, item.code))) {
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    holder.arrowImage.setImageResource((AppState.isSoundPlayOn) ? DrawableRes.ic_voice_on : DrawableRes.ic_voice_off);
				} else {
                    holder.arrowImage.setVisibility(View.INVISIBLE);
				}
			} else {
                holder.arrowImage.setVisibility(View.INVISIBLE);
			}
		} else {
            holder.arrowImage.setVisibility(View.INVISIBLE);
		}

		holder.highText.setSTKItem(item);
		// Text sizes are set again on each bind: the scaled deal size 32 for the price, and the
		// scaled name size 16 for the two smaller labels.
		holder.highText.setTextSize(DimensionTextUtility.scaleDp(host.activity, dealTextSize));
		holder.highText.invalidate();

		holder.openText.setSTKItem(item);
		holder.openText.setTextSize(DimensionTextUtility.scaleDp(host.activity, nameTextSize));
		holder.openText.invalidate();

		holder.closeText.setSTKItem(item);
		holder.closeText.setTextSize(DimensionTextUtility.scaleDp(host.activity, nameTextSize));
		holder.closeText.invalidate();

        // Rows with no item, or whose item has category2 text, hide the diagram layout and show
        // that text in timeText, fitted to half the screen width at a scaled 16; a null item shows
        // empty text.
        if ((item == null) || (item.category2 != null)) {
            convertView.findViewById(ViewIds.diagram_layout).setVisibility(View.GONE);
            holder.dateText.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText(holder.timeText, (item != null) ? item.category2 : "", host.halfScreenWidth, DimensionTextUtility
                    .scaleDp(host.activity, 16));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.diagram.setItem(item);
			// NC data is taken at the same index as the group, so nCDataList has to follow group
			// order.
			holder.diagram.setNCData(getNCData(groupPosition));
			// Ordinary items drop any bubble animation left from a special item this view showed
			// before.
			if ((holder.dateText != null) && (!AppState.isSpecialItem(item)) && (holder.dateText.getAnimation() != null)) {
				holder.dateText.clearAnimation();
			}
			// Only special items in Custom mode get the bubble: fadeText shows the DELAY_TEXT
			// property, passing 3000. It starts only while indexFlag is false and no animation is
			// already running on the bubble.
			if ((AppState.isSpecialItem(item)) && (host.config.getBoolean("Custom", false))) {
				if ((!item.indexFlag) && (holder.dateText.getAnimation() == null)) {
					StockStatusViews.fadeText(item, holder.dateText, host.props.getProperty("DELAY_TEXT", ""), 3000);
				}
			} else {
				holder.dateText.setVisibility(View.GONE);
			}
		}

		// Setting indexFlag after every bind means the fade above starts only on the first bind of
		// a given item object, until other code clears the flag.
		if (item != null) {
			item.indexFlag = true;
		}

		return convertView;
	}

	/**
	 * The holder's arrowImage is used only when the position lies in the list's visible range;
	 * otherwise a new unattached ImageView is passed, so no on-screen view is touched.
	 */
	final void onDiagramLongClick(GroupViewHolder holder, int position) {
		ImageView imageView;
		// Example: first visible position 10 with 6 child views accepts positions 10 to 15, and
		// position 16 gets a new ImageView.
		if ((position >= host.quoteListView.getFirstVisiblePosition()) && (position < host.quoteListView.getFirstVisiblePosition() + host.quoteListView.getChildCount())) {
			imageView = holder.arrowImage;
		} else {
			imageView = new ImageView(host.activity);
		}
		// The item comes from host.quoteListAdapter rather than from this adapter's getGroup, and
		// CustomItemLongClickListener is invoked directly with the chosen image view.
		new CustomItemLongClickListener(host, (STKItem) host.quoteListAdapter.getGroup(position), imageView, position).onLongClick(imageView);
	}

	void openStockDetail(int position) {
		// Acts only while host.needsReset is true and clears it first, so repeated taps do nothing
		// until it is set true again.
		if (host.needsReset) {
            host.needsReset = false;
			// An item with category2 text puts the flag back and opens nothing.
			if (((STKItem) host.quoteListAdapter.getGroup(position)).category2 != null) {
                host.needsReset = true;
			} else {
				// The event names the StockDetail function and carries a Config with the full item
				// set and the tapped position.
				Bundle event = new Bundle();
				event.putString("FunctionType", "EventManager");
				event.putString("FunctionEvent", "StockDetail");
				Bundle config = new Bundle();
				// In Custom mode, the set is rebuilt in host.stockCodes order, the same order
				// getGroup uses, so ItemPosition points at the tapped item; a code with no entry
				// adds null.
				if (host.config.getBoolean("Custom", false)) {
					ArrayList<STKItem> itemSet = new ArrayList();
					String[] codes = host.stockCodes;
					int i = codes.length;
					for (int j = 0; j < i; j++) {
						String code = codes[j];
						STKItem stkItem = (STKItem) host.customItemData.getParcelable(code);
						itemSet.add(stkItem);
					}
					config.putParcelableArrayList("ItemSet", itemSet);
					config.putBoolean("Custom", true);
				} else {
					// Otherwise, host.itemSet goes into the config as it is.
					config.putParcelableArrayList("ItemSet", host.itemSet);
				}
				config.putInt("ItemPosition", position);
				event.putBundle("Config", config);
				host.host.restoreState(event);
			}
		}
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
		DratetoTextHolder holder;
		// Child bundles hold TYPE, MESSAGE and the MONTH, DAY, HOUR, MINUTE and SECOND strings
		// read below.
		Bundle bundle = (Bundle) getChild(groupPosition, childPosition);

		// As with groups, the holder is built and sized once per new view and is kept in the tag
		// for recycled views.
		if (convertView == null) {
			convertView = host.activity.getLayoutInflater().inflate(LayoutIds.list_item_alert_v2, parent, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);
			holder = new DratetoTextHolder(host);

			holder.firstText = (DratetoTextView) convertView.findViewById(ViewIds.text_alert_name);
			holder.firstText.setGravity(Gravity.CENTER);
			// Font size, icon size and row height come from integer resources, each scaled like
			// the group-row sizes.
			holder.firstText.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_font_size)));
			holder.firstText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.ALERT_TEXT));

            RelativeLayout.LayoutParams newnameParams = (RelativeLayout.LayoutParams) holder.firstText.getLayoutParams();
			// The name label is 1.25 half-widths less the scaled icon size: a half width of 540
			// gives 675 minus the icon.
			newnameParams.width = (int)((host.halfScreenWidth * 1.25) - DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_Alert_Pic_size)));
			newnameParams.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_data_height));
			holder.firstText.setLayoutParams(newnameParams);

			//消除按鈕大小
            RelativeLayout.LayoutParams deleteIconParams = (RelativeLayout.LayoutParams) ((ImageView) convertView.findViewById(ViewIds.ic_alert_delete)).getLayoutParams();
			deleteIconParams.width = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_Alert_Pic_size));
			deleteIconParams.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_Alert_Pic_size));
			((ImageView) convertView.findViewById(ViewIds.ic_alert_delete)).setLayoutParams(deleteIconParams);

			holder.secondText = (DratetoTextView) convertView.findViewById(ViewIds.text_alert_status);
			holder.secondText.setGravity(Gravity.LEFT);
			holder.secondText.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_font_size)));
			holder.secondText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.ALERT_TEXT));

            LinearLayout.LayoutParams secondTextParams = (LinearLayout.LayoutParams) holder.secondText.getLayoutParams();
			// The message label is 2.75 half-widths, so a half width of 540 gives 1485.
			secondTextParams.width = (int) (host.halfScreenWidth * 2.75);
			secondTextParams.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_data_height));
			holder.secondText.setLayoutParams(secondTextParams);



			holder.thirdText = (DratetoTextView) convertView.findViewById(ViewIds.text_alert_date);
			holder.thirdText.setGravity(Gravity.LEFT);
			holder.thirdText.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_font_size)));
			holder.thirdText.setTextColor(SkinUtility.getSkinColor(ThemeKeys.ALERT_TEXT));

            LinearLayout.LayoutParams thirdTextParams = (LinearLayout.LayoutParams) holder.secondText.getLayoutParams();
			thirdTextParams.width = (int) (host.halfScreenWidth * 2.75);
			thirdTextParams.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_data_height));
			holder.thirdText.setLayoutParams(thirdTextParams);

			// The child row is sized to the full screen width and one scaled list_data_height,
			// replacing the params from the inflated layout.
			convertView.setLayoutParams(new AbsListView.LayoutParams((int) DimensionTextUtility.getScreenWidth(host.activity), (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(DimenIds.list_data_height))));
			convertView.setTag(holder);
		} else {
            holder = (DratetoTextHolder) convertView.getTag();
		}
		// Tags name the row as group_child, for example 2_0 for the first child of group 2.
		holder.firstText.setTag(groupPosition + "_" + childPosition);
		holder.secondText.setTag(groupPosition + "_" + childPosition);
		// Both labels are emptied before the new values go in, so a recycled row keeps nothing
		// from its previous child.
		holder.firstText.setText("");
		holder.firstText.invalidate();
		holder.secondText.setText("");
		holder.secondText.invalidate();
		// The name text is derived from the bundle's TYPE through AppHelper.getMailCenterName.
		holder.firstText.setText(AppHelper.getMailCenterName(host.activity, bundle.getString("TYPE")));
		holder.firstText.invalidate();

		convertView.findViewById(ViewIds.alert_name_layout).setBackgroundResource(android.R.drawable.list_selector_background);
		// A tap on the name area posts message 5, and a tap on the text area below posts message
		// 13; both listeners are new on each bind and hold the current positions.
		convertView.findViewById(ViewIds.alert_name_layout).setOnClickListener(new AlertDeleteClickListener(this, groupPosition, childPosition));
		convertView.findViewById(ViewIds.text_alert).setBackgroundResource(android.R.drawable.list_selector_background);
		holder.secondText.setText(String.format("%s", bundle.getString("MESSAGE")));
		// String.format prints a missing key as null; values a, b, c, d and e give a/b c:d:e.
		holder.thirdText.setText(String.format("%s/%s %s:%s:%s", bundle.getString("MONTH"), bundle.getString("DAY"), bundle.getString("HOUR"), bundle.getString("MINUTE"), bundle.getString("SECOND")));

		convertView.findViewById(ViewIds.text_alert).setOnClickListener(new AlertClickListener2(this, groupPosition, childPosition));
		holder.secondText.invalidate();
		return convertView;
	}
}
