/*
 * Supplies the rows of an expandable quote list: each group is one quote row, and each group's
 * children are pushed alert entries read from the "PUSH_DATA" bundle in AppState.data under that
 * group's item code. Counts and row objects come either from the stkItems list given through
 * setStkItems or, when the host config's "Custom" flag is true, from the host fragment's
 * customItemBundle and itemCodes, so those must be filled before the list draws. getGroupView
 * inflates and sizes a row once and caches its views in a holder kept as the view's tag. Every
 * call then rebinds the quote's text, bars, icons and click listeners, and scrolls the data
 * columns to the host's shared offset. getChildView does the same for alert rows.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.MultipleOrientationSlidingDrawer;
import com.drateto.widget.MultipleOrientationSlidingDrawer.Direction;

import java.util.ArrayList;

/**
 * Keeps almost no state of its own: sizes, column keys, scrollers, item codes and flags are read
 * from the host fragment on each call, so changes there show up on the next bind.
 */
class FinanceListAdapter extends BaseExpandableListAdapter {
    /**
     * The fragment whose fields drive sizing, scrolling and mode; each click listener is built
     * with this adapter so it can reach the fragment through this field.
     */
    final FinanceListFragment2 host;
    /**
     * Backs the groups only when "Custom" is false; a null list counts as zero groups.
     */
    private ArrayList<STKItem> stkItems;

    FinanceListAdapter(FinanceListFragment2 host) {
        this.host = host;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up the next
     * time groups are counted or drawn.
     */
    public void setStkItems(ArrayList<STKItem> stkItems) {
        this.stkItems = stkItems;
    }

    @Override
    public int getGroupCount() {
        // In custom mode the count is the number of keys in customItemBundle, so a bundle holding
        // 4 codes gives 4 groups; a null bundle or list gives 0.
        int size = 0;
        if (host.config.getBoolean("Custom", false)) {
            size = host.customItemBundle == null ? 0 : host.customItemBundle.size();
        } else {
            size = stkItems == null ? 0 : stkItems.size();
        }
        return size;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int size = 0;
        // Only the custom list shows pushed alerts as child rows
        if (host.config.getBoolean("Custom", false)) {
            // host.itemCodes must have an entry at groupPosition; a missing push bundle or no list
            // under that code gives 0 children.
            Bundle bundle = AppState.data.getBundle("PUSH_DATA");
            if (bundle != null) {
                ArrayList<Bundle> alertItemList = bundle.getParcelableArrayList(host.itemCodes[groupPosition]);
                if (alertItemList != null) {
                    size = alertItemList.size();
                }
            }
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns an empty Bundle or a new STKItem in place of null when the backing data is
        // missing, so callers never get null from the empty cases.
        if (host.config.getBoolean("Custom", false)) {
            if (host.customItemBundle == null) {
                return new Bundle();
            }
            return host.customItemBundle.getParcelable(host.itemCodes[groupPosition]);
        } else {
            return stkItems == null ? new STKItem() : stkItems.get(groupPosition);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Has no null checks, so it relies on getChildrenCount having found a list under this
        // group's code with more than childPosition entries.
        Bundle bundle = AppState.data.getBundle("PUSH_DATA");
        ArrayList<Bundle> alertItemList = bundle.getParcelableArrayList(host.itemCodes[groupPosition]);
        return alertItemList.get(childPosition);
    }

    /**
     * Every group and child id is 0 and hasStableIds is false, so ids cannot tell rows apart.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int position, boolean b, View convertView, ViewGroup viewGroup) {
        // The group at this position must be an STKItem for this cast to succeed.
        STKItem vo = (STKItem) getGroup(position);
        NewsDetailViewHolder h = null;

        // Runs only for a newly inflated row: sizes and fixed properties are set once here, and
        // everything after the else branch rebinds per position.
        if (convertView == null) {
            convertView = host.activity.getLayoutInflater().inflate(R.layout.list_item_v3, viewGroup, false);

            FinanceRowLayout linearLayout_layer1 = (FinanceRowLayout) convertView.findViewById(R.id.finance_list_item_row_layout);
            // Shares headerScroller so this row's horizontal scrolling follows the header.
            linearLayout_layer1.setScroller(host.headerScroller);
            linearLayout_layer1.setIsTitle(false);
            linearLayout_layer1.setIsV3Version(true);
            linearLayout_layer1.applyRowStyle();

            h = new NewsDetailViewHolder(host);
            h.summaryText = (TextView) convertView.findViewById(R.id.finance_list_item_description);
            h.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_two_line_font_size)));
            h.summaryText.setGravity(Gravity.LEFT);
            h.summaryText.setPadding((int) DimensionTextUtility.scaleDp(host.activity, 5), 0, (int) DimensionTextUtility.scaleDp(host.activity, 5), 0);
            h.titleText = (DratetoTextView) convertView.findViewById(R.id.finance_list_item_code);
            h.titleText.setTextColor(Color.WHITE);
            h.titleText.setGravity(Gravity.CENTER);
            h.titleText.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
            h.titleText.setTextMargin((int) DimensionTextUtility.scaleDp(host.activity, 10));
            h.contentLayout = (RelativeLayout) convertView.findViewById(R.id.view_before_match);
            h.kBar = (KBar) convertView.findViewById(R.id.view_kbar);
            h.inOutBar = (InOutBar) convertView.findViewById(R.id.view_inoutbar);
            h.leftText = (TextView) convertView.findViewById(R.id.text_bg);
            h.financeText = (DratetoTextView) convertView.findViewById(R.id.text_name);
            h.financeText.setStkItemKey("NAME");
            h.financeText.setGravity(Gravity.CENTER);
            h.financeText.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
            h.centerText = (TextView) convertView.findViewById(R.id.text_name_sub_1);
            h.rightText = (TextView) convertView.findViewById(R.id.text_name_sub_2);
            h.leftImage = (ImageView) convertView.findViewById(R.id.image_horn);
            h.centerImage = (ImageView) convertView.findViewById(R.id.image_product_states_1);
            h.rightImage = (ImageView) convertView.findViewById(R.id.image_product_states_2);

            LinearLayout.LayoutParams layoutParams = null;
            layoutParams = (LinearLayout.LayoutParams) h.summaryText.getLayoutParams();
            // The summary cell spans two columns and the title one; with columnWidth 120 they are
            // 240 and 120 pixels wide.
            layoutParams.width = host.columnWidth * 2;
            h.summaryText.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) h.titleText.getLayoutParams();
            layoutParams.width = host.columnWidth;
            h.titleText.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) h.leftImage.getLayoutParams();
            // Each of the three status icons is 12dp square.
            leftParams.width = (int) DimensionTextUtility.scaleDp(host.activity, 12);
            leftParams.height = (int) DimensionTextUtility.scaleDp(host.activity, 12);
            h.leftImage.setLayoutParams(leftParams);
            RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) h.centerImage.getLayoutParams();
            centerParams.width = (int) DimensionTextUtility.scaleDp(host.activity, 12);
            centerParams.height = (int) DimensionTextUtility.scaleDp(host.activity, 12);
            h.centerImage.setLayoutParams(centerParams);
            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) h.rightImage.getLayoutParams();
            rightParams.width = (int) DimensionTextUtility.scaleDp(host.activity, 12);
            rightParams.height = (int) DimensionTextUtility.scaleDp(host.activity, 12);
            h.rightImage.setLayoutParams(rightParams);
            // This visibility is set only when the row is inflated; the left icon is set again on
            // every bind further down.
            if (host.isDescriptionTagShown) {
                h.leftImage.setVisibility(View.VISIBLE);
                h.centerImage.setVisibility(View.VISIBLE);
                h.rightImage.setVisibility(View.VISIBLE);
            } else {
                h.leftImage.setVisibility(View.INVISIBLE);
                h.centerImage.setVisibility(View.INVISIBLE);
                h.rightImage.setVisibility(View.INVISIBLE);
            }
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) h.financeText.getLayoutParams();
            // The name cell is one column minus 12dp, leaving room for the 12dp icons, and its
            // height is list_data_height minus 3dp.
            textParams.width = host.columnWidth - (int) DimensionTextUtility.scaleDp(host.activity, 12);
            textParams.height = (int) (DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height)) - (int) DimensionTextUtility.scaleDp(host.activity, 3));
            h.financeText.setLayoutParams(textParams);
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.view_name).getLayoutParams();
            nameParams.width = host.columnWidth - (int) DimensionTextUtility.scaleDp(host.activity, 12);
            nameParams.height = (int) (DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height)) - (int) DimensionTextUtility.scaleDp(host.activity, 3));
            convertView.findViewById(R.id.view_name).setLayoutParams(nameParams);
            RelativeLayout.LayoutParams nameSubParams = (RelativeLayout.LayoutParams) convertView.findViewById(R.id.text_name_sub_layout).getLayoutParams();
            nameSubParams.width = host.columnWidth - (int) DimensionTextUtility.scaleDp(host.activity, 12);
            nameSubParams.height = (int) (DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height)) - (int) DimensionTextUtility.scaleDp(host.activity, 3));
            convertView.findViewById(R.id.text_name_sub_layout).setLayoutParams(nameSubParams);
            RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) h.inOutBar.getLayoutParams();
            barParams.width = host.columnWidth - (int) DimensionTextUtility.scaleDp(host.activity, 12);
            h.inOutBar.setLayoutParams(barParams);

            FinanceDataLayout dataLayout = (FinanceDataLayout) convertView.findViewById(R.id.right_data2);
            // The data columns follow titleScroller, the same scroller whose position is applied
            // at the end of each bind.
            dataLayout.setScroller(host.titleScroller);
            dataLayout.updateHeight();
            h.financeTextView = (FinanceTextView) dataLayout.findViewById(R.id.right_data_textview);
            // The item set here is replaced on every bind below, so only the sizing and column
            // settings matter at this point.
            h.financeTextView.setStkItem(vo);
            h.financeTextView.setColumnWidth(host.columnWidth);
            h.financeTextView.setStkCode(host.customCodes);
            h.financeTextView.setColumnKey(host.columnKeys);
            // Value animations in the data cells run for 1500 ms.
            h.financeTextView.setTotalAnimationTime(1500);

            // The data area is at least three columns wide
            RelativeLayout dataRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.right_data_relativy);
            LinearLayout.LayoutParams dataRelativeLayoutParams = (LinearLayout.LayoutParams) dataRelativeLayout.getLayoutParams();
            // With columnWidth 100, two column keys still give 300 pixels, while five keys give
            // 500.
            if (host.columnKeys.length < 3) {
                dataRelativeLayoutParams.width = host.columnWidth * 3;
            } else {
                dataRelativeLayoutParams.width = host.columnWidth * host.columnKeys.length;
            }
            dataRelativeLayout.setLayoutParams(dataRelativeLayoutParams);

            RelativeLayout.LayoutParams dataLayoutParams = (RelativeLayout.LayoutParams) dataLayout.getLayoutParams();
            // The inner data layout gets the same width as its parent so the two stay aligned.
            if (host.columnKeys.length < 3) {
                dataLayoutParams.width = host.columnWidth * 3;
            } else {
                dataLayoutParams.width = host.columnWidth * host.columnKeys.length;
            }
            dataLayout.setLayoutParams(dataLayoutParams);

            LinearLayout.LayoutParams layoutParams_Left_Name = (LinearLayout.LayoutParams) convertView.findViewById(R.id.left_name).getLayoutParams();
            layoutParams_Left_Name.width = host.columnWidth;
            convertView.findViewById(R.id.left_name).setLayoutParams(layoutParams_Left_Name);

            h.slidingDrawer = (MultipleOrientationSlidingDrawer) convertView.findViewById(R.id.finance_drawer);
            RelativeLayout.LayoutParams layoutParams_Drawer = (RelativeLayout.LayoutParams) h.slidingDrawer.getLayoutParams();
            // The drawer covers everything right of the name column: on a 1080-pixel screen with
            // columnWidth 270 it is 810 pixels wide.
            layoutParams_Drawer.width = (int) DimensionTextUtility.getScreenWidth(host.activity) - host.columnWidth;
            layoutParams_Drawer.height = (int) (DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height)) - (int) DimensionTextUtility.scaleDp(host.activity, 3));
            h.slidingDrawer.setLayoutParams(layoutParams_Drawer);
            h.slidingDrawer.setVisibility(View.VISIBLE);
            // A content size of 1 with Direction.LEFT sets how the drawer slides in from the row's
            // side.
            h.slidingDrawer.setContentSize(1);
            h.slidingDrawer.setDirection(Direction.LEFT);
            h.slidingDrawer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // prepare is called after size, direction and focus rules are set on the drawer.
            h.slidingDrawer.prepare();

            h.contentView = (convertView.findViewById(R.id.finance_handle));
            // The handle starts hidden and the top button is kept invisible at one fifth of a
            // column.
            h.contentView.setVisibility(View.GONE);
            h.topImage = (ImageView) convertView.findViewById(R.id.finance_content_0);
            h.topImage.getLayoutParams().width = host.columnWidth / 5;
            h.topImage.setVisibility(View.INVISIBLE);
            h.upImage = (ImageView) convertView.findViewById(R.id.finance_content_1);
            h.downImage = (ImageView) convertView.findViewById(R.id.finance_content_2);
            // Custom lists show the voice button at four fifths of a column and the action button
            // at a full column; other lists hide the voice button and shrink the action button
            // instead. With columnWidth 200 that is 160 and 200 pixels.
            if (host.config.getBoolean("Custom", false)) {
                h.upImage.setVisibility(View.VISIBLE);
                h.upImage.getLayoutParams().width = host.columnWidth - (host.columnWidth / 5);
                h.downImage.getLayoutParams().width = host.columnWidth;
            } else {
                h.upImage.setVisibility(View.GONE);
                h.upImage.getLayoutParams().width = host.columnWidth;
                h.downImage.getLayoutParams().width = host.columnWidth - (host.columnWidth / 5);
            }
            h.stageImage = (ImageView) convertView.findViewById(R.id.finance_content_3);
            h.stageImage.getLayoutParams().width = host.columnWidth;
            h.stageImage.setVisibility(View.GONE);
            h.shareImage = (ImageView) convertView.findViewById(R.id.finance_content_4);
            h.shareImage.getLayoutParams().width = host.columnWidth;
            h.shareImage.setVisibility(View.GONE);
            h.zoomImage = (ImageView) convertView.findViewById(R.id.finance_content_5);
            h.zoomImage.getLayoutParams().width = host.columnWidth;
            h.closeImage = (ImageView) convertView.findViewById(R.id.finance_content_6);
            h.closeImage.getLayoutParams().width = host.columnWidth;
            h.closeImage.setVisibility(View.GONE);
            // Both drawer listeners take this adapter; these are the only listeners set on the
            // drawer.
            h.slidingDrawer.setOnDrawerOpenListener(new NoOpWidgetListener(this));
            h.slidingDrawer.setOnDrawerCloseListener(new NoOpCallbackListener(this));

            h.headerText = (TextView) convertView.findViewById(R.id.text_delay_bubble);
            RelativeLayout.LayoutParams delayBubbleLayoutParams = (RelativeLayout.LayoutParams) h.headerText.getLayoutParams();
            // The delay bubble is three quarters of a column wide and three quarters of the row
            // height; with columnWidth 200 it is 150 pixels wide.
            delayBubbleLayoutParams.width = host.columnWidth * 3 / 4;
            delayBubbleLayoutParams.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height)) * 3 / 4;
            h.headerText.setLayoutParams(delayBubbleLayoutParams);

            h.footerText = (TextView) convertView.findViewById(R.id.text_error);
            // The footer spans three columns and is used only for a quote's error message.
            h.footerText.getLayoutParams().width = host.columnWidth * 3;
            // The holder is stored as the tag so recycled views take the else branch and skip
            // setup.
            convertView.setTag(h);
        } else {
            h = (NewsDetailViewHolder) convertView.getTag();
        }

        ((FinanceRowLayout) convertView.findViewById(R.id.finance_list_item_row_layout))
                .setBackgroundColor(position % 2 == 0 ? SkinUtility.getSkinColor(ThemeKeys.keyC10)
                        : SkinUtility.getSkinColor(ThemeKeys.keyZ10));

        // The alert key is marketType followed by type; a null marketType skips the lookup and
        // leaves message null.
        String message = ((STKItem) host.groupAdapter.getGroup(position)).marketType != null
                ? AppHelper.lookupAlertValue(host.activity, ((STKItem) host.groupAdapter.getGroup(position)).marketType + ((STKItem) host.groupAdapter.getGroup(position)).type)
                : null;
        // The action button shows only when the item's marketType and type resolve to a message and appType
        // is not 100003.
        if (message != null && com.drateto.variable.object.AppState.productType != 100003) {
            h.downImage.setVisibility(View.VISIBLE);
        } else {
            h.downImage.setVisibility(View.GONE);
        }
        // In custom mode the voice button shows its pressed image when a record flag exists for
        // this group and item code.
        if (host.config.getBoolean("Custom", false)) {
            if (MessageRecordUtil.hasRecordFlag(host.activity, host.groupId, ((STKItem) host.groupAdapter.getGroup(position)).code)) {
                h.upImage.setImageResource(R.drawable.btn_slide_vol_press);
            } else {
                h.upImage.setImageResource(R.drawable.btn_slide_vol_normal);
            }
        }
        // Listeners are rebuilt on every bind so they capture this position, holder and item
        // rather than those of the row the view last showed.
        h.topImage.setOnClickListener(new RefreshClickListener6(this));
        h.upImage.setOnClickListener(new VoiceToggleClickListener2(this, position, h, vo));
        h.downImage.setOnClickListener(new StockItemActionListener2(this, position));
        h.shareImage.setOnClickListener(new AddNoteClickListener2(this, position));
        h.zoomImage.setOnClickListener(new TechniqueDiagramClickListener2(this, position));
        h.closeImage.setOnClickListener(new StockDetailClickListener2(this, position));

        // The view id is set to the row position.
        convertView.setId(position);
        convertView.setOnClickListener(new StockDetailGuardClickListener(this, position));
        convertView.setOnLongClickListener(new ItemLongClickListener2(this, position));
        convertView.setOnTouchListener(new ViewTouchListener(this));
        FinanceRowLayout rowLayout = (FinanceRowLayout) convertView.findViewById(R.id.finance_list_item_row_layout);
        // The row scrolls to 0 when isTouchName is set, otherwise to three quarters of the screen
        // width, for example 810 pixels on a 1080-pixel screen.
        rowLayout.scrollTo(host.isTouchName ? 0 : (int) (DimensionTextUtility.getScreenWidth(host.activity) * 3F / 4), 0);

        // Each child view is tagged with the row position so code holding only the view can tell
        // which row it belongs to.
        h.contentLayout.setTag(position);
        h.summaryText.setTag(position);
        h.titleText.setTag(position);
        h.kBar.setTag(position);
        h.inOutBar.setTag(position);
        h.leftText.setTag(position);
        h.financeText.setTag(position);
        h.centerText.setTag(position);
        h.rightText.setTag(position);
        h.centerImage.setTag(position);
        h.rightImage.setTag(position);
        h.headerText.setTag(position);
        h.footerText.setTag(position);
        h.financeTextView.setTag(position);

        // Data cells, footer, summary, title and bubble are reset first because a recycled view
        // may still show the previous row's text, error or animation.
        convertView.findViewById(R.id.right_data_textview).setVisibility(View.VISIBLE);
        h.footerText.setText("");
        h.footerText.setVisibility(View.GONE);

        h.summaryText.setText("");
        h.summaryText.invalidate();
        h.titleText.setText("");
        h.titleText.invalidate();

        h.headerText.setVisibility(View.GONE);
        // Any running animation is cleared before the view is hidden so it cannot make the view
        // visible again.
        if (h.leftText.getAnimation() != null) {
            h.leftText.clearAnimation();
        }
        h.leftText.setVisibility(View.INVISIBLE);

        // Codes containing ".US" always show the code in the name cell, whatever isUSQuote says.
        // vo.code must not be null here.
        if (host.isUSQuote || vo.code.contains(".US")) {
            h.financeText.setStkItemKey("CODE");
        } else {
            h.financeText.setStkItemKey("NAME");
        }
        // The item is bound after the display key is chosen, so the cell draws the field that key
        // names.
        h.financeText.setSTKItem(vo);
        h.financeText.invalidate();
        // One combined status-layout update or separate K-bar and status-icon updates are used,
        // chosen by the global useStatusLayout flag; centerText is passed for two view arguments
        // in both branches.
        if (com.drateto.variable.object.AppState.useStatusLayout) {
            StockStatusViews.updateStatusLayout(host.activity, vo, h.kBar, h.contentLayout, h.financeText, h.centerText, h.centerText, h.rightImage);
        } else {
            StockStatusViews.updateFinanceKBar(host.activity, vo, h.kBar, h.contentLayout);
            StockStatusViews.updateStatusIcons(host.activity, vo, h.financeText, h.centerText, h.centerText, h.centerImage, h.rightImage, host.isDescriptionTagShown);
        }
        // The in/out bar is updated on every bind whichever status path was taken.
        StockStatusViews.updateInOutBar(host.activity, h.inOutBar, vo);

        // The left icon shows only when sound play is on, the list is custom and the item has a
        // record flag; its image follows isSoundPlayOn.
        if (com.drateto.variable.object.AppState.isOpenSoundPlay) {
            if (host.config.getBoolean("Custom")) {
                if (MessageRecordUtil.hasRecordFlag(host.activity, host.groupId, vo.code)) {
                    h.leftImage.setVisibility(View.VISIBLE);
                    h.leftImage.setImageResource(com.drateto.variable.object.AppState.isSoundPlayOn ? R.drawable.ic_voice_on : R.drawable.ic_voice_off);
                } else {
                    h.leftImage.setVisibility(View.INVISIBLE);
                }
            } else {
                h.leftImage.setVisibility(View.INVISIBLE);
            }
        } else {
            h.leftImage.setVisibility(View.INVISIBLE);
        }

        h.titleText.setTextColor(Color.WHITE);
        h.titleText.setText(vo.code);
        h.titleText.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
        h.titleText.invalidate();
        // The summary gets styled status text only for items with an underlyingCode; other items
        // keep the empty text set above.
        if (vo.underlyingCode != null) {
            h.summaryText.setText(AppHelper.buildStyledStatus(vo, host.props));
            h.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_two_line_font_size)));
            h.summaryText.invalidate();
        }
        // An item without an error shows its data columns; an item with an errorMessage hides them
        // and shows the message in the footer, fitted to three quarters of the screen width.
        if (vo != null && vo.errorMessage == null) {
            h.financeTextView.setStkItem(vo);
            h.financeTextView.invalidate();
            // For items that are not special, a bubble animation left over from the row this view
            // showed before is cleared.
            if (h.headerText != null && !com.drateto.variable.object.AppState.isSpecialItem(vo) && h.headerText.getAnimation() != null) {
                h.headerText.clearAnimation();
            }
            // Delayed quotes in the custom list show a bubble once, on first display
            if (com.drateto.variable.object.AppState.isSpecialItem(vo) && host.config.getBoolean("Custom", false)) {
                // The displayed flag and the check for a running animation keep the 3000 ms fade
                // from restarting; the text comes from the DELAY_TEXT property, or an empty string
                // if that is missing.
                if (!vo.displayed && h.headerText.getAnimation() == null) {
                    StockStatusViews.fadeText(vo, h.headerText, host.props.getProperty("DELAY_TEXT", ""), 3000);
                }

            } else {
                h.headerText.setVisibility(View.GONE);
            }
        } else {
            convertView.findViewById(R.id.right_data_textview).setVisibility(View.GONE);
            h.headerText.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText(h.footerText, vo.errorMessage, (int) DimensionTextUtility.getScreenWidth(host.activity) * 3 / 4, DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
            h.footerText.setVisibility(View.VISIBLE);
        }
        // Marking the item displayed after binding means the delay bubble appears only on its
        // first bind.
        vo.displayed = true;

        // A nonzero host.scrollX takes priority; otherwise the titleScroller's current position is
        // used, keeping the data columns in line with the header.
        if (host.scrollX != 0) {
            ((FinanceDataLayout) convertView.findViewById(R.id.right_data2)).scrollTo(host.scrollX, 0);
        } else {
            ((FinanceDataLayout) convertView.findViewById(R.id.right_data2)).scrollTo(host.titleScroller.getCurrX(), 0);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int position, final int alertPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // The alert bundle comes from getChild, so this group must have a push list with an entry
        // at alertPosition.
        Bundle bundle = (Bundle) getChild(position, alertPosition);
        TextViewHolder2 h = null;

        if (convertView == null) {
            convertView = host.activity.getLayoutInflater().inflate(R.layout.list_item_alert_v2, viewGroup, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);
            h = new TextViewHolder2(host);

            h.titleView = (DratetoTextView) convertView.findViewById(R.id.text_alert_name);
            h.titleView.setGravity(Gravity.CENTER);
            h.titleView.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
            h.titleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));
            RelativeLayout.LayoutParams layoutParams_Name = (RelativeLayout.LayoutParams) h.titleView.getLayoutParams();
            float iconSize = DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_Alert_Pic_size));
            // The name cell is 1.25 columns minus the icon size: with columnWidth 200 and a
            // 40-pixel icon it is 210 pixels.
            layoutParams_Name.width = (int) (host.columnWidth * 1.25 - iconSize);
            layoutParams_Name.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height));
            h.titleView.setLayoutParams(layoutParams_Name);

            RelativeLayout.LayoutParams layoutParams_Delete = (RelativeLayout.LayoutParams) ((ImageView) convertView.findViewById(R.id.ic_alert_delete)).getLayoutParams();
            // The delete icon is square, list_Alert_Pic_size on each side.
            layoutParams_Delete.width = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_Alert_Pic_size));
            layoutParams_Delete.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_Alert_Pic_size));
            ((ImageView) convertView.findViewById(R.id.ic_alert_delete)).setLayoutParams(layoutParams_Delete);

            h.pageView = (DratetoTextView) convertView.findViewById(R.id.text_alert_status);
            h.pageView.setGravity(Gravity.LEFT);
            h.pageView.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
            h.pageView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));
            LinearLayout.LayoutParams layoutParams_Status = (LinearLayout.LayoutParams) h.pageView.getLayoutParams();
            // The message cell spans 2.75 columns, for example 550 pixels when columnWidth is 200.
            layoutParams_Status.width = (int) (host.columnWidth * 2.75);
            layoutParams_Status.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height));
            h.pageView.setLayoutParams(layoutParams_Status);

            h.dateView = (DratetoTextView) convertView.findViewById(R.id.text_alert_date);
            h.dateView.setGravity(Gravity.LEFT);
            h.dateView.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_font_size)));
            h.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));
            LinearLayout.LayoutParams dateLayoutParams = (LinearLayout.LayoutParams) h.pageView.getLayoutParams();
            dateLayoutParams.width = (int) (host.columnWidth * 2.75);
            dateLayoutParams.height = (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height));
            h.dateView.setLayoutParams(dateLayoutParams);
            // Each alert row fills the screen width and is one list_data_height tall.
            AbsListView.LayoutParams childLayoutParams = new AbsListView.LayoutParams((int) DimensionTextUtility.getScreenWidth(host.activity), (int) DimensionTextUtility.scaleDp(host.activity, host.getResources().getInteger(R.integer.list_data_height)));
            convertView.setLayoutParams(childLayoutParams);
            convertView.setTag(h);
        } else {
            h = (TextViewHolder2) convertView.getTag();
        }
        // Tags combine group and child positions, such as "2_0" for the first alert under group 2.
        h.titleView.setTag(position + "_" + alertPosition);
        h.pageView.setTag(position + "_" + alertPosition);
        // Texts are cleared before being set because the view may be recycled from another alert.
        h.titleView.setText("");
        h.titleView.invalidate();
        h.pageView.setText("");
        h.pageView.invalidate();
        // The alert's TYPE value is turned into the displayed name.
        h.titleView.setText(AppHelper.getMailCenterName(host.activity, bundle.getString("TYPE")));
        h.titleView.invalidate();

        convertView.findViewById(R.id.alert_name_layout).setBackgroundResource(android.R.drawable.list_selector_background);
        // The name area and the message area each get their own listener, built with both
        // positions.
        convertView.findViewById(R.id.alert_name_layout).setOnClickListener(new MessageWhat5ClickListener(this, position, alertPosition));

        convertView.findViewById(R.id.text_alert).setBackgroundResource(android.R.drawable.list_selector_background);
        h.pageView.setText(String.format("%s", bundle.getString("MESSAGE")));
        // The time shows as MONTH/DAY HOUR:MINUTE:SECOND; MONTH "3", DAY "7", HOUR "09", MINUTE
        // "05" and SECOND "01" give "3/7 09:05:01", and String.format prints "null" for any
        // missing key.
        h.dateView.setText(String.format("%s/%s %s:%s:%s", bundle.getString("MONTH"), bundle.getString("DAY"), bundle.getString("HOUR"), bundle.getString("MINUTE"), bundle.getString("SECOND")));
        convertView.findViewById(R.id.text_alert).setOnClickListener(new MessageWhat13ClickListener(this, position, alertPosition));
        h.pageView.invalidate();
        return convertView;
    }

    /**
     * Every alert row is selectable, whatever its position.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
