/*
 * Turns the host fragment's item list into an expandable list. Each group is one item, drawn as a
 * row of columns that scrolls sideways. Each child is one message Bundle kept in
 * host.pendingBundle under that item's code. When host.googleAdEnabled is set, group 0 is a banner
 * ad with no children, and every other group position maps to items index position minus one;
 * counts, group lookups and child lookups all use this offset. Row views are reused through
 * holders kept as view tags, so each bind resets text, visibility, tags and listeners before
 * filling them from the current item.
 */
package com.drateto.function.financelist;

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

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drateto.function.DrawableRes;
import com.drateto.function.DimenIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.object.FunctionSettings;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;
import java.util.Properties;

class FinanceListAdapter extends BaseExpandableListAdapter
{
    /**
     * Fragment that owns all list state; every method reads its fields at call time, so a change
     * there shows on the next count or bind.
     */
    final FinanceListFragment host;

    FinanceListAdapter(FinanceListFragment f)
    {
        host=f;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With ads on, group positions are shifted by one: with three items, group 2 reads the
        // children of items.get(1).
        if(host.googleAdEnabled) {
            // the ad row has no children
            if(groupPosition==0)
                return null;

            // Children are parcelable lists in pendingBundle keyed by the item's code; a missing
            // bundle or a missing key means no child.
            if(host.pendingBundle == null)
                return null;

            ArrayList<Bundle> arrayList = host.pendingBundle.getParcelableArrayList(host.items.get(groupPosition - 1).code);

            if(arrayList == null)
                return null;

            // Relies on childPosition being below the size getChildrenCount reported for the same
            // key.
            Bundle c = arrayList.get(childPosition);
            return c;
        } else {
            if(host.pendingBundle == null)
                return null;

            // Without ads the group position indexes items directly.
            ArrayList<Bundle> arrayList = host.pendingBundle.getParcelableArrayList(host.items.get(groupPosition).code);

            if(arrayList == null)
                return null;

            Bundle c = arrayList.get(childPosition);
            return c;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds returns false, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {

        ChildViewHolder2 childHolder;
        // The TYPE, MESSAGE, MONTH, DAY, HOUR, MINUTE and SECOND strings are read from this Bundle
        // further down.
        Bundle mailData = (Bundle) getChild(groupPosition, childPosition);

        // A child view is inflated and sized only when there is no reused one; sizes come from
        // host.columnWidth at that moment, so a reused view keeps the sizes it was built with.
        if (convertView == null) {
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.list_item_alert_v2, parent, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);
            childHolder = new ChildViewHolder2(host);
            childHolder.alertName = (DratetoTextView) convertView.findViewById(ViewIds.text_alert_name);
            childHolder.alertName.setGravity(Gravity.CENTER);
            childHolder.alertName.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_font_size)));
            childHolder.alertName.setTextColor(0xFF801280);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childHolder.alertName.getLayoutParams();
            // Name width is 1.25 columns less the delete icon, e.g. 200 px columns and a 30 px
            // icon give 250 - 30 = 220 px.
            lp.width = (int)((1.25 * host.columnWidth)-DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_Alert_Pic_size)));
            lp.height = (int)DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_data_height2));
            childHolder.alertName.setLayoutParams(lp);

            // The delete icon is a square of the scaled Alert_Pic size, the same amount taken off
            // the name width above.
            lp = (RelativeLayout.LayoutParams) convertView.findViewById(ViewIds.ic_alert_delete).getLayoutParams();
            lp.width = (int) DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_Alert_Pic_size));
            lp.height = (int) DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_Alert_Pic_size));
            convertView.findViewById(ViewIds.ic_alert_delete).setLayoutParams(lp);

            childHolder.alertStatus = (DratetoTextView) convertView.findViewById(ViewIds.text_alert_status);
            childHolder.alertStatus.setGravity(Gravity.LEFT);
            childHolder.alertStatus.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_font_size)));
            childHolder.alertStatus.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) childHolder.alertStatus.getLayoutParams();
            // Status text spans 2.75 columns, e.g. 200 px columns give 550 px.
            linearLayoutParams.width = (int)(host.columnWidth*2.75);
            linearLayoutParams.height = (int)DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_data_height2));
            childHolder.alertStatus.setLayoutParams(linearLayoutParams);

            childHolder.alertDate = (DratetoTextView) convertView.findViewById(ViewIds.text_alert_date);
            childHolder.alertDate.setGravity(Gravity.LEFT);
            childHolder.alertDate.setTextSize(DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_font_size)));
            childHolder.alertDate.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));
            linearLayoutParams = (LinearLayout.LayoutParams) childHolder.alertStatus.getLayoutParams();
            linearLayoutParams.width = (int)(host.columnWidth*2.75);
            linearLayoutParams.height = (int)DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_data_height2));
            childHolder.alertDate.setLayoutParams(linearLayoutParams);

            // The whole child row takes the full screen width and the same scaled row height as
            // its text fields.
            convertView.setLayoutParams(new AbsListView.LayoutParams((int)DimensionTextUtility.getScreenWidth(host.activity), (int) DimensionTextUtility.scaleDp(host.activity, host.activity.getResources().getInteger(DimenIds.list_data_height2))));
            convertView.setTag(childHolder);

        } else {
            childHolder = (ChildViewHolder2) convertView.getTag();
        }

        // Tags are rewritten as group_child on every bind, e.g. "3_0", because the holder's views
        // are reused for other positions.
        childHolder.alertName.setTag(groupPosition + "_" + childPosition);
        childHolder.alertStatus.setTag(groupPosition + "_" + childPosition);

        // Text left from the row this view showed before is cleared before the new values are set.
        childHolder.alertName.setText("");
        childHolder.alertName.invalidate();
        childHolder.alertStatus.setText("");
        childHolder.alertStatus.invalidate();

        // The TYPE string is turned into a display name by AppHelper.getMailCenterName.
        childHolder.alertName.setText(AppHelper.getMailCenterName(host.activity,mailData.getString("TYPE")));
        childHolder.alertName.invalidate();

        convertView.findViewById(ViewIds.alert_name_layout).setBackgroundResource(android.R.drawable.list_selector_background);
        // Click listeners are built on each bind with the current positions, replacing those set
        // for the earlier row.
        convertView.findViewById(ViewIds.alert_name_layout).setOnClickListener(new AlertNameClickListener(FinanceListAdapter.this, groupPosition, childPosition));

        convertView.findViewById(ViewIds.text_alert).setBackgroundResource(android.R.drawable.list_selector_background);
        childHolder.alertStatus.setText(String.format("%s", mailData.getString("MESSAGE")));
        // The date is joined from separate strings as MONTH/DAY HOUR:MINUTE:SECOND; a missing key
        // prints as "null" through String.format.
        childHolder.alertDate.setText(String.format("%s/%s %s:%s:%s", mailData.getString("MONTH"), mailData.getString("DAY"), mailData.getString("HOUR"), mailData.getString("MINUTE"), mailData.getString("SECOND")));

        convertView.findViewById(ViewIds.text_alert).setOnClickListener(new AlertTextClickListener2(FinanceListAdapter.this, groupPosition, childPosition));

        childHolder.alertStatus.invalidate();

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The ad row keeps the default of 0, and so does a group whose code has no entry in
        // pendingBundle.
        int count = 0;

        if(host.googleAdEnabled) {
            if(groupPosition!=0) {
                if(host.pendingBundle == null)
                    count = 0;
                else {
                    ArrayList<Bundle> arrayList = host.pendingBundle.getParcelableArrayList(host.items.get(groupPosition - 1).code);
                    count = arrayList == null ? 0 : arrayList.size();
                }
            }
        } else {
            if(host.pendingBundle == null)
                count = 0;
            else {
                ArrayList<Bundle> arrayList = host.pendingBundle.getParcelableArrayList(host.items.get(groupPosition).code);
                count = arrayList == null ? 0 : arrayList.size();
            }
        }

        return count;
    }

    @Override
    public Object getGroup(final int groupPosition) {
        // With no items a blank STKItem is returned; otherwise the ad offset applies, so with ads
        // on group 1 maps to items.get(0).
        STKItem item = host.items == null ? new STKItem() : host.googleAdEnabled ? host.items.get(groupPosition - 1) : host.items.get(groupPosition);
        return item;
    }

    @Override
    public int getGroupCount() {
        // The count includes the ad row when ads are on: null items give 1 or 0, and five items
        // give 6 or 5.
        return host.items == null ? host.googleAdEnabled?1:0 : host.googleAdEnabled?host.items.size()+1:host.items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, final ViewGroup parent) {

        // The ad row is a fresh AdView on every call, not reused; its unit id is read from the
        // config properties and host.adView is passed to loadAd as the request.
        if (host.googleAdEnabled && groupPosition == 0) {
            final AdView adView = new AdView(host.activity);

            final Properties prop = ConfigLoader.loadConfigProperties(host.activity);
            adView.setAdUnitId(prop.getProperty("GOOGLE_AD_FINANCE_LIST_MANAGER_ID"));
            adView.setAdSize(AdSize.SMART_BANNER);

            if (!adView.isLoading()) {
                adView.loadAd(host.adView);
            }

            convertView = adView;
        } else {

            ChartHolder viewHolder;
            final STKItem item = (STKItem) getGroup(groupPosition);

            // A reused AdView has no ChartHolder tag, so it is replaced by a newly inflated row,
            // just as when there is no view at all.
            if (convertView == null || convertView instanceof AdView) {
                convertView = host.activity.getLayoutInflater().inflate(LayoutIds.list_item_v2, parent, false);
                convertView.setContentDescription("Column"+groupPosition);
                ((AbsListView.LayoutParams)convertView.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_data_height2));
                convertView.setBackgroundResource(android.R.drawable.list_selector_background);

                final FinanceRowLayout row = (FinanceRowLayout) convertView.findViewById(ViewIds.finance_list_item_row_layout);
                // The row follows host.headerScroller, while the right data block set up below
                // follows host.titleScroller.
                row.setScroller(host.headerScroller);
                row.setIsTitle(false);
                row.applyRowStyle();
                // Row width is the data columns plus four more, e.g. 120 px columns and 6 names
                // give 120 * 10 = 1200 px; the item view then takes the row's width and height.
                row.getLayoutParams().width = host.columnWidth * (host.columnNames.length + 4);

                convertView.getLayoutParams().width = row.getLayoutParams().width;
                convertView.getLayoutParams().height = row.getLayoutParams().height;
                viewHolder = new ChartHolder(host);
                viewHolder.description = (TextView)convertView.findViewById(ViewIds.finance_list_item_description);
                // Description uses the two-line font size in raw pixels with 5 dp padding on each
                // side.
                viewHolder.description.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
                viewHolder.description.setPadding((int)DimensionTextUtility.scaleDp(host.activity, 5), 0, (int)DimensionTextUtility.scaleDp(host.activity,5), 0);
                viewHolder.code = (DratetoTextView) convertView.findViewById(ViewIds.finance_list_item_code);
                // The code cell shows the item's CODE key, the name cell below starts with NAME
                // and Portfolio keys.
                viewHolder.code.setStkItemKey("CODE");
                viewHolder.code.setGravity(Gravity.CENTER);
                viewHolder.code.setTextSize(DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_font_size)));
                viewHolder.code.setTextMargin((int)DimensionTextUtility.scaleDp(host.activity,10));
                viewHolder.beforeMatchView = (RelativeLayout) convertView.findViewById(ViewIds.view_before_match);
                viewHolder.kBar = (KBar) convertView.findViewById(ViewIds.view_kbar);
                viewHolder.inOutBar = (InOutBar) convertView.findViewById(ViewIds.view_inoutbar);
                viewHolder.background = (TextView) convertView.findViewById(ViewIds.text_bg);
                viewHolder.name = (DratetoTextView) convertView.findViewById(ViewIds.text_name);
                viewHolder.name.setStkItemKeys("NAME", "Portfolio");
                viewHolder.name.setGravity(Gravity.CENTER);
                viewHolder.name.setTextSize(DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_font_size)));
                viewHolder.nameSub1 = (TextView) convertView.findViewById(ViewIds.text_name_sub_1);
                viewHolder.nameSub2 = (TextView) convertView.findViewById(ViewIds.text_name_sub_2);
                viewHolder.horn = (ImageView) convertView.findViewById(ViewIds.image_horn);
                viewHolder.productState1 = (ImageView) convertView.findViewById(ViewIds.image_product_states_1);
                viewHolder.productState2 = (ImageView) convertView.findViewById(ViewIds.image_product_states_2);

                //descriptor width
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)viewHolder.description.getLayoutParams();
                // Description spans two columns and the code cell one.
                llp.width = 2 * host.columnWidth;
                viewHolder.description.setLayoutParams(llp);

                //code width
                llp = (LinearLayout.LayoutParams)viewHolder.code.getLayoutParams();
                llp.width = host.columnWidth;
                viewHolder.code.setLayoutParams(llp);

                //horn width
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)viewHolder.horn.getLayoutParams();
                rlp.width = (int)DimensionTextUtility.scaleDp(host.activity,12);
                rlp.height = (int)DimensionTextUtility.scaleDp(host.activity,12);
                viewHolder.horn.setLayoutParams(rlp);

                //image_product_states_1 width
                rlp = (RelativeLayout.LayoutParams)viewHolder.productState1.getLayoutParams();
                rlp.width = (int)DimensionTextUtility.scaleDp(host.activity,12);
                rlp.height = (int)DimensionTextUtility.scaleDp(host.activity,12);
                viewHolder.productState1.setLayoutParams(rlp);

                //image_product_states_2 width
                rlp = (RelativeLayout.LayoutParams)viewHolder.productState2.getLayoutParams();
                rlp.width = (int)DimensionTextUtility.scaleDp(host.activity,12);
                rlp.height = (int)DimensionTextUtility.scaleDp(host.activity,12);
                viewHolder.productState2.setLayoutParams(rlp);

                // These visibilities are only a starting state; every bind below sets the product
                // state icons and the horn again.
                if (host.showDescriptionTag) {
                    viewHolder.horn.setVisibility(View.VISIBLE);
                    viewHolder.productState1.setVisibility(View.VISIBLE);
                    viewHolder.productState2.setVisibility(View.VISIBLE);
                }
                else {
                    viewHolder.horn.setVisibility(View.INVISIBLE);
                    viewHolder.productState1.setVisibility(View.INVISIBLE);
                    viewHolder.productState2.setVisibility(View.INVISIBLE);
                }

                //name width
                rlp = (RelativeLayout.LayoutParams)viewHolder.name.getLayoutParams();
                viewHolder.name.setContentDescription("NameColumn"+groupPosition);
                // Name, its holder view, the sub-name layout and the in-out bar each take one
                // column less 12 dp, e.g. 120 px columns where 12 dp is 24 px give 96 px.
                rlp.width = host.columnWidth-(int)DimensionTextUtility.scaleDp(host.activity,12);
                // Height is the scaled row height less 3 dp.
                rlp.height = (int)(DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_data_height2))-(int)DimensionTextUtility.scaleDp(host.activity,3));
                viewHolder.name.setLayoutParams(rlp);

                //View width
                rlp = (RelativeLayout.LayoutParams)convertView.findViewById(ViewIds.view_name).getLayoutParams();
                rlp.width = host.columnWidth-(int)DimensionTextUtility.scaleDp(host.activity,12);
                rlp.height = (int)(DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_data_height2))-(int)DimensionTextUtility.scaleDp(host.activity,3));
                convertView.findViewById(ViewIds.view_name).setLayoutParams(rlp);

                //sub name layout width
                rlp = (RelativeLayout.LayoutParams)convertView.findViewById(ViewIds.text_name_sub_layout).getLayoutParams();
                rlp.width = host.columnWidth-(int)DimensionTextUtility.scaleDp(host.activity,12);
                rlp.height = (int)(DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_data_height2))-(int)DimensionTextUtility.scaleDp(host.activity,3));
                convertView.findViewById(ViewIds.text_name_sub_layout).setLayoutParams(rlp);

                //InOutBar width
                rlp = (RelativeLayout.LayoutParams) viewHolder.inOutBar.getLayoutParams();
                rlp.width = host.columnWidth-(int)DimensionTextUtility.scaleDp(host.activity,12);
                viewHolder.inOutBar.setLayoutParams(rlp);

                final FinanceDataLayout layout = (FinanceDataLayout) convertView.findViewById(ViewIds.right_data);
                layout.setContentDescription("RightColumn"+groupPosition);
                layout.setScroller(host.titleScroller);
                // The data block follows host.titleScroller, so its offset is driven by that
                // scroller, not by the row's own header scroller.
                layout.updateHeight();

                viewHolder.rightData = (FinanceTextView) layout.findViewById(ViewIds.right_data_textview);
                // The FinanceTextView gets the item, column keys, width and symbols once when
                // inflated; the item is set again on each bind further down.
                viewHolder.rightData.setStkItem(item);
                viewHolder.rightData.setUsingSpecialMode(host.useSpecialMode);
                viewHolder.rightData.setColumnWidth(host.columnWidth);
                viewHolder.rightData.setStkCode(host.symbols);
                viewHolder.rightData.setColumnKey(host.columnNames);
                // Value changes animate over 1500 ms with a 2 px line.
                viewHolder.rightData.setTotalAnimationTime(1500);
                viewHolder.rightData.setAnimationLineHeight(2);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();

                // In special mode the data block is len * columnWidth - 1 + three columns, e.g. 5
                // columns of 100 px give 500 - 1 + 300 = 799 px; otherwise it is 500 px.
                if(host.useSpecialMode)
                    layoutParams.width = host.columnWidth * host.columnNames.length -1 +
                            host.columnWidth*3;
                else
                    layoutParams.width = host.columnWidth * host.columnNames.length;

                layout.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) convertView.findViewById(ViewIds.left_name).getLayoutParams();
                // The left name cell is one column wide.
                layoutParams.width = host.columnWidth;
                convertView.findViewById(ViewIds.left_name).setLayoutParams(layoutParams);

                viewHolder.delayBubble = (TextView) convertView.findViewById(ViewIds.text_delay_bubble);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) viewHolder.delayBubble.getLayoutParams();
                // The delay bubble is three quarters of a column wide and of the row high, placed
                // 3.25 columns in, e.g. 120 px columns give width 90 px and left margin 360 + 30 =
                // 390 px.
                relativeParams.width = host.columnWidth*3/4;
                relativeParams.height = (int)DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_data_height2))*3/4;
                relativeParams.leftMargin = host.columnWidth*3+host.columnWidth/4;
                viewHolder.delayBubble.setLayoutParams(relativeParams);

                viewHolder.errorText = (TextView) convertView.findViewById(ViewIds.text_error);
                layoutParams = (LinearLayout.LayoutParams) viewHolder.errorText.getLayoutParams();
                // Error text spans three columns.
                layoutParams.width = host.columnWidth * 3;
                viewHolder.errorText.setLayoutParams(layoutParams);

                viewHolder.leftNameBar = convertView.findViewById(ViewIds.left_name_bar);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChartHolder) convertView.getTag();
            }

            // Online, the name cell gets a long-click and a click handler bound to this group;
            // offline it gets a click handler only when FunctionSettings.stocknameToStatue is set.
            if(AppState.isOnline) {
                convertView.findViewById(ViewIds.left_name).setOnLongClickListener(new GroupLongClickListener(FinanceListAdapter.this, groupPosition, viewHolder));
                convertView.findViewById(ViewIds.left_name).setOnClickListener(new GroupClickListener(FinanceListAdapter.this, groupPosition, item));
            } else {
                if(FunctionSettings.stocknameToStatue)
                    convertView.findViewById(ViewIds.left_name).setOnClickListener(new LeftNameClickListener(FinanceListAdapter.this));
            }

            convertView.setOnClickListener(new GroupRowClickListener(FinanceListAdapter.this, groupPosition));
            convertView.setOnLongClickListener(new GroupRowLongClickListener(FinanceListAdapter.this, groupPosition));
            // The row starts at 0 when host.isTouchName is set, else scrolled by three quarters of
            // the screen width, e.g. 1080 px gives 810 px.
            convertView.findViewById(ViewIds.finance_list_item_row_layout).scrollTo(host.isTouchName ? 0 : (int) (DimensionTextUtility.getScreenWidth(host.activity) * 3.0f / 4.0f), 0);

            // Each view's tag is set to the current group, so code reading a tag sees the group
            // this reused row shows now.
            viewHolder.beforeMatchView.setTag(groupPosition);
            viewHolder.description.setTag(groupPosition);
            viewHolder.code.setTag(groupPosition);
            viewHolder.kBar.setTag(groupPosition);
            viewHolder.inOutBar.setTag(groupPosition);
            viewHolder.background.setTag(groupPosition);
            viewHolder.name.setTag(groupPosition);
            viewHolder.nameSub1.setTag(groupPosition);
            viewHolder.nameSub2.setTag(groupPosition);
            viewHolder.productState1.setTag(groupPosition);
            viewHolder.productState2.setTag(groupPosition);
            viewHolder.delayBubble.setTag(groupPosition);
            viewHolder.errorText.setTag(groupPosition);
            viewHolder.rightData.setTag(groupPosition);
            viewHolder.leftNameBar.setTag(groupPosition);
            // Undo whatever an earlier bind changed: data shown, error hidden and empty, texts
            // cleared, bubble and before-match view gone, state icons hidden, background animation
            // stopped.
            convertView.findViewById(ViewIds.right_data_textview).setVisibility(View.VISIBLE);
            viewHolder.errorText.setText("");
            viewHolder.errorText.setVisibility(View.GONE);

            viewHolder.description.setText("");
            viewHolder.description.invalidate();

            viewHolder.code.setText("");
            viewHolder.code.invalidate();

            viewHolder.delayBubble.setVisibility(View.GONE);
            viewHolder.productState1.setVisibility(View.INVISIBLE);
            viewHolder.productState2.setVisibility(View.INVISIBLE);
            viewHolder.beforeMatchView.setVisibility(View.GONE);

            if (viewHolder.background.getAnimation() != null)
                viewHolder.background.clearAnimation();

            viewHolder.background.setVisibility(View.INVISIBLE);

            // Codes containing ".US" show the CODE key in the name cell; any other code, a null
            // code or a null item show NAME.
            if(item != null) {
                if(item.code != null) {
                    if(item.code.contains(".US")) {
                        viewHolder.name.setStkItemKey("CODE");
                    } else {
                        viewHolder.name.setStkItemKey("NAME");
                    }
                }
                else {
                    viewHolder.name.setStkItemKey("NAME");
                }
            }
            else {
                viewHolder.name.setStkItemKey("NAME");
            }
            viewHolder.name.setSTKItem(item);
            viewHolder.name.invalidate();

            convertView.findViewById(ViewIds.left_name_bar).setVisibility(View.VISIBLE);

            // With the status layout on, one helper sets the bar, the before-match view and the
            // status icons; otherwise two helpers do it, the second also given showDescriptionTag.
            if(AppState.useStatusLayout)
                StockStatusViews.updateStatusLayout(host.activity, item, viewHolder.kBar, viewHolder.beforeMatchView, viewHolder.name, viewHolder.nameSub1, viewHolder.nameSub1, viewHolder.productState2);
            else {
                StockStatusViews.updateFinanceKBar(host.activity, item, viewHolder.kBar, viewHolder.beforeMatchView);
                StockStatusViews.updateStatusIcons(host.activity, item, viewHolder.name, viewHolder.nameSub1, viewHolder.nameSub1, viewHolder.productState1, viewHolder.productState2, host.showDescriptionTag);
            }

            // The left bar is hidden when the helpers above left neither the KBar nor the
            // before-match view visible, so this check must follow them.
            if(viewHolder.kBar.getVisibility() == View.GONE && viewHolder.beforeMatchView.getVisibility() == View.GONE)
                convertView.findViewById(ViewIds.left_name_bar).setVisibility(View.GONE);

            StockStatusViews.updateInOutBar(host.activity, viewHolder.inOutBar, item);

            // The horn shows only when sound play is open, the host is expanded and
            // MessageRecordUtil has a record flag for this tab and code; its image follows
            // AppState.isSoundPlayOn.
            if (AppState.isOpenSoundPlay) {
                if (host.expanded) {
                    if (MessageRecordUtil.hasRecordFlag(host.activity, host.tabName, item.code)) {
                        viewHolder.horn.setVisibility(View.VISIBLE);
                        viewHolder.horn.setImageResource(AppState.isSoundPlayOn ? DrawableRes.ic_voice_on : DrawableRes.ic_voice_off);
                    } else
                        viewHolder.horn.setVisibility(View.INVISIBLE);
                }
                else
                    viewHolder.horn.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.horn.setVisibility(View.INVISIBLE);
            }

            viewHolder.code.setSTKItem(item);
            viewHolder.code.invalidate();

            // The description is built from productStatus with the message properties; without
            // productStatus it keeps the empty text set above.
            if(item.productStatus != null) {
                viewHolder.description.setText(AppHelper.buildStyledStatus(item,ConfigLoader.loadMessageProperties(host.activity)));
                viewHolder.description.setTextSize(TypedValue.COMPLEX_UNIT_PX,DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_two_line_font_size)));
                viewHolder.description.invalidate();
            }

            // A null category2 shows the data block for the item; a non-null one hides the data
            // and bubble and shows category2 as error text fitted into three quarters of the
            // screen width.
            if(item != null && item.category2 == null) {
                viewHolder.rightData.setStkItem(item);
                viewHolder.rightData.invalidate();

                // Any running bubble animation is stopped for items that AppState.isSpecialItem
                // rejects.
                if (viewHolder.delayBubble != null && !AppState.isSpecialItem(item)) {
                    if (viewHolder.delayBubble.getAnimation() != null) {
                        viewHolder.delayBubble.clearAnimation();
                    }
                }
                // When isSpecialItemAlt holds and the host is expanded, DELAY_TEXT fades in the
                // bubble for 3000 ms, but only if the item is not yet displayed and no bubble
                // animation runs; in every other case the bubble is hidden.
                if(AppState.isSpecialItemAlt(item) && host.expanded) {
                    if (!item.displayed) {
                        if (viewHolder.delayBubble.getAnimation() == null) {
                            final Properties messageProperties = ConfigLoader.loadMessageProperties(host.activity);
                            StockStatusViews.fadeText(item, viewHolder.delayBubble, messageProperties.getProperty("DELAY_TEXT", ""), 3000);
                        }
                    }
                } else {
                    viewHolder.delayBubble.setVisibility(View.GONE);
                }
            } else {
                convertView.findViewById(ViewIds.right_data_textview).setVisibility(View.GONE);
                viewHolder.delayBubble.setVisibility(View.GONE);

                DimensionTextUtility.setFittedText(viewHolder.errorText,item.category2,(int) DimensionTextUtility.getScreenWidth(host.activity) * 3/4,DimensionTextUtility.scaleDp(host.activity,host.activity.getResources().getInteger(DimenIds.list_font_size)));
                viewHolder.errorText.setVisibility(View.VISIBLE);
            }

            // Set after the bind, so later binds of the same item do not start the delay fade
            // again from here.
            item.displayed = true;

            // Every branch scrolls the data block to titleScroller's current x, since the last
            // branch runs only when scrollX already equals it; each bound row thus sits at the
            // same sideways offset.
            if(host.scrollX == 0) {
                convertView.findViewById(ViewIds.right_data).scrollTo(host.titleScroller.getCurrX(), 0);
            } else {
                if(host.scrollX != host.titleScroller.getCurrX()) {
                    convertView.findViewById(ViewIds.right_data).scrollTo(host.titleScroller.getCurrX(), 0);
                } else {
                    convertView.findViewById(ViewIds.right_data).scrollTo(host.scrollX, 0);
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are all 0, so stable ids are reported as unavailable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }
}
