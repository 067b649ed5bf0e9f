/*
 * Binds a stock quote list to an expandable list: each group row shows one stock item, and in
 * custom mode each group's children are pushed alert messages kept in GlobalState.stateBundle
 * under "PUSH_DATA", keyed by that group's code. The "Custom" flag in fragment.config decides the
 * group source, either fragment.mCustomItemData looked up through fragment.codes or the stockItems
 * list given to setStockItems. getGroupView builds and sizes a row only when no recycled view is
 * passed in, keeping the looked-up views in an ItemViewHolder2 tag, then on every call clears the
 * row, attaches fresh listeners that hold this adapter and the current position, and fills it from
 * the STKItem. handleGroupClick and onGroupLongClick read and change fields of the owning fragment
 * (firstLoad, sortColumnIndex), so group clicks either open stock detail or cycle the sort column
 * depending on fragment.listMode.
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

import com.drateto.function.object.GlobalState;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.object.NCData;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.DiagramSmallNC;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextViewSimple;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.MultipleOrientationSlidingDrawer;

import java.util.ArrayList;

class FinanceExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group source when the "Custom" flag is false; the caller's list reference is stored as is,
     * and null makes the list report zero groups.
     */
    private ArrayList<STKItem> stockItems;
    /**
     * Small NC diagram data, indexed by the same position as the groups; read only when the sort
     * column is "SMALL_NC".
     */
    private ArrayList<NCData> ncDataList;
    /**
     * Owning fragment, which supplies config, column sizes, data sets and handlers; the click
     * handlers below also write its firstLoad and sortColumnIndex fields.
     */
    final FinanceListManagerFragment2 fragment;

    FinanceExpandableAdapter(FinanceListManagerFragment2 fragment) {
        this.fragment = fragment;
    }

    public void setNcDataList(ArrayList<NCData> ncDataList) {
        this.ncDataList = ncDataList;
    }

    /**
     * Returns null when the list is null or empty, so the diagram gets no data; otherwise index
     * must be below the list size, since ArrayList.get throws IndexOutOfBoundsException beyond it.
     */
    private NCData getNcData(int index) {
        return ncDataList != null && !ncDataList.isEmpty() ? ncDataList.get(index) : null;
    }

    public void setStockItems(ArrayList<STKItem> list){
        stockItems = list;
    }

    /**
     * In custom mode the count is the number of entries in fragment.mCustomItemData; otherwise it
     * is the size of stockItems. A null source in either mode gives 0 groups.
     */
    @Override
    public int getGroupCount() {
        if(fragment.config.getBoolean("Custom", false)) {
            return fragment.mCustomItemData != null? fragment.mCustomItemData.size() : 0;
        } else {
            return stockItems != null? stockItems.size() : 0;
        }
    }

    /**
     * Only custom mode has children: the PUSH_DATA bundle holds one list per code, found through
     * fragment.codes[groupPosition]. For example, if codes[2] maps to a list of 3 messages, group
     * 2 has 3 children; a missing bundle or key gives 0, and non-custom mode always gives 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(fragment.config.getBoolean("Custom", false)) {
            Bundle pushData = GlobalState.stateBundle.getBundle("PUSH_DATA");
            if(pushData != null) {
                ArrayList list = pushData.getParcelableArrayList(fragment.codes[groupPosition]);
                return list != null? list.size() : 0;
            }
        }
        return 0;
    }

    /**
     * In custom mode the group is the parcelable stored under codes[groupPosition], or an empty
     * Bundle when the map is null; otherwise it is the stockItems element, or a new empty STKItem
     * when the list is null.
     */
    @Override
    public Object getGroup(int groupPosition) {
        if(fragment.config.getBoolean("Custom", false)) {
            return fragment.mCustomItemData != null ? fragment.mCustomItemData.getParcelable(fragment.codes[groupPosition]) : new Bundle();
        } else {
            return stockItems != null? stockItems.get(groupPosition) : new STKItem();
        }
    }

    /**
     * Follows the same PUSH_DATA lookup as getChildrenCount but with no null checks, so it relies
     * on the list having reported a child count above childPosition for this group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return GlobalState.stateBundle.getBundle("PUSH_DATA").getParcelableArrayList(fragment.codes[groupPosition]).get(childPosition);
    }

    /**
     * Every group and child id is 0 and hasStableIds returns false, so the list cannot match rows
     * across data changes by id.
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

    /**
     * Works in two phases: one-time inflation and sizing when view is null, then rebinding of
     * content, listeners and tags on every call, so any per-row setting must live after the
     * if/else to survive view recycling.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        STKItem stkItem = (STKItem) getGroup(groupPosition);
        ItemViewHolder2 holder;
        if (view == null) {
            view = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_item_simple_v3, parent, false);

            FinanceRowLayout rowLayout = (FinanceRowLayout) view.findViewById(ViewIds.finance_list_item_row_layout);

            // The row gets the fragment's shared scroller; onGroupLongClick later ignores long
            // clicks while that scroller is still moving.
            rowLayout.setScroller(fragment.scroller);
            rowLayout.setIsTitle(false);
            rowLayout.setIsV3Version(true);
            rowLayout.applyRowStyle();

            // The holder caches every child lookup so rebinding a recycled row skips findViewById;
            // it is attached with setTag at the end of this block and read back in the else
            // branch.
            holder = new ItemViewHolder2(fragment);

            holder.titleView = (TextView) view.findViewById(ViewIds.finance_list_item_description);
            // The integer resource is turned into pixels by scaleDp and applied with
            // COMPLEX_UNIT_PX so the TextView does not scale it a second time.
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_two_line_font_size)));
            holder.titleView.setGravity(Gravity.LEFT);
            holder.titleView.setPadding((int)DimensionTextUtility.scaleDp(fragment.activity,5),0,(int)DimensionTextUtility.scaleDp(fragment.activity,5),0);

            holder.nameView = (DratetoTextView) view.findViewById(ViewIds.finance_list_item_code);
            holder.nameView.setTextColor(Color.WHITE);
            holder.nameView.setGravity(Gravity.CENTER);
            holder.nameView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_font_size)));
            holder.nameView.setTextMargin((int)DimensionTextUtility.scaleDp(fragment.activity,10));

            holder.container = (RelativeLayout) view.findViewById(ViewIds.view_before_match);
            holder.kBar = (KBar) view.findViewById(ViewIds.view_kbar);
            holder.inOutBar = (InOutBar) view.findViewById(ViewIds.view_inoutbar);
            holder.timeView = (TextView) view.findViewById(ViewIds.text_bg);

            holder.priceView = (DratetoTextView) view.findViewById(ViewIds.text_name);
            holder.priceView.setStkItemKey("NAME");
            holder.priceView.setGravity(Gravity.CENTER);
            holder.priceView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_font_size)));

            holder.changeView = (DratetoTextView) view.findViewById(ViewIds.text_name_sub_1);
            holder.changeView.setStkItemKey("NAME");
            holder.changeView.setGravity(Gravity.CENTER);
            holder.changeView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_font_size)));

            holder.volumeView = (DratetoTextView) view.findViewById(ViewIds.text_name_sub_2);
            holder.volumeView.setGravity(Gravity.LEFT);
            holder.volumeView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_font_size)));
            holder.volumeView.setVisibility(View.GONE);

            holder.voiceIcon = (ImageView) view.findViewById(ViewIds.image_horn);
            holder.favoriteIcon = (ImageView) view.findViewById(ViewIds.image_product_states_1);
            holder.alertIcon = (ImageView) view.findViewById(ViewIds.image_product_states_2);

            // The title spans two columns and the code name one column, both derived from
            // fragment.columnWidth.
            LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams)holder.titleView.getLayoutParams();
            llLayoutParams.width = fragment.columnWidth*2;
            holder.titleView.setLayoutParams(llLayoutParams);

            llLayoutParams = (LinearLayout.LayoutParams)holder.nameView.getLayoutParams();
            llLayoutParams.width = fragment.columnWidth;
            holder.nameView.setLayoutParams(llLayoutParams);

            RelativeLayout.LayoutParams layoutParams;

            // Each status icon is a 12dp square; the price, change and volume views below subtract
            // the same 12dp from the column width so text and icons share one column. If
            // columnWidth is 300 px and 12dp scales to 36 px, those views get 264 px.
            layoutParams = (RelativeLayout.LayoutParams) holder.voiceIcon.getLayoutParams();
            layoutParams.width = (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            layoutParams.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            holder.voiceIcon.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) holder.favoriteIcon.getLayoutParams();
            layoutParams.width = (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            layoutParams.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            holder.favoriteIcon.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) holder.alertIcon.getLayoutParams();
            layoutParams.width = (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            layoutParams.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            holder.alertIcon.setLayoutParams(layoutParams);

            // Voice, favorite and alert icons start visible only when stockDescriptionTag is set;
            // the voice icon's visibility is set again on every bind further down.
            if (fragment.stockDescriptionTag) {
                holder.voiceIcon.setVisibility(View.VISIBLE);
                holder.favoriteIcon.setVisibility(View.VISIBLE);
                holder.alertIcon.setVisibility(View.VISIBLE);
            } else {
                holder.voiceIcon.setVisibility(View.INVISIBLE);
                holder.favoriteIcon.setVisibility(View.INVISIBLE);
                holder.alertIcon.setVisibility(View.INVISIBLE);
            }

            layoutParams = (RelativeLayout.LayoutParams) holder.priceView.getLayoutParams();
            layoutParams.width = fragment.columnWidth - (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            // Row-height views use list_data_height scaled to pixels minus 3dp; the 3dp term is
            // truncated to an int before it is subtracted.
            layoutParams.height = (int) (DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_data_height)) - (int)DimensionTextUtility.scaleDp(fragment.activity,3));
            holder.priceView.setLayoutParams(layoutParams);

            llLayoutParams = (LinearLayout.LayoutParams) holder.changeView.getLayoutParams();
            llLayoutParams.width = fragment.columnWidth - (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            llLayoutParams.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 24);

            holder.changeView.setGravity(Gravity.CENTER);
            holder.changeView.setLayoutParams(llLayoutParams);

            llLayoutParams = (LinearLayout.LayoutParams) holder.volumeView.getLayoutParams();
            llLayoutParams.width = fragment.columnWidth - (int)DimensionTextUtility.scaleDp(fragment.activity, 12);
            llLayoutParams.height = (int)DimensionTextUtility.scaleDp(fragment.activity, 16);
            holder.volumeView.setLayoutParams(llLayoutParams);

            layoutParams = (RelativeLayout.LayoutParams) view.findViewById(ViewIds.view_name).getLayoutParams();
            layoutParams.width = fragment.columnWidth - (int) DimensionTextUtility.scaleDp(fragment.activity, 12);
            layoutParams.height = (int) (DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height)) - (int)DimensionTextUtility.scaleDp(fragment.activity, 3));
            view.findViewById(ViewIds.view_name).setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) view.findViewById(ViewIds.text_name_sub_layout).getLayoutParams();
            layoutParams.width = fragment.columnWidth - (int) DimensionTextUtility.scaleDp(fragment.activity, 12);
            layoutParams.height = (int) (DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height)) - (int)DimensionTextUtility.scaleDp(fragment.activity, 3));
            view.findViewById(ViewIds.text_name_sub_layout).setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) holder.inOutBar.getLayoutParams();
            layoutParams.width = fragment.columnWidth - (int) DimensionTextUtility.scaleDp(fragment.activity, 12);
            holder.inOutBar.setLayoutParams(layoutParams);

            // The data layout holds the summary view that draws the remaining columns; it is given
            // the column width, group codes, sort column index and column keys, and its width is
            // one column per data column, e.g. 4 columns of 300 px give 1200 px.
            FinanceDataLayout dataLayout = (FinanceDataLayout)view.findViewById(ViewIds.right_data2);
            dataLayout.updateHeight();
            holder.summaryView = (FinanceTextViewSimple)dataLayout.findViewById(ViewIds.right_data_textview);
            holder.summaryView.setStkItem(stkItem);
            holder.summaryView.setColumnWidth(fragment.columnWidth);
            holder.summaryView.setStkCode(fragment.groupCodes);
            holder.summaryView.setColunmThreeIndex(fragment.sortColumnIndex);
            holder.summaryView.setColumnKey(fragment.columnNames);
            holder.summaryView.setTotalAnimationTime(1500);

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.right_data_relativy);
            llLayoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            llLayoutParams.width = fragment.columnWidth * fragment.columnCount;

            layoutParams = (RelativeLayout.LayoutParams) dataLayout.getLayoutParams();
            layoutParams.width = fragment.columnWidth * fragment.columnCount;
            dataLayout.setLayoutParams(layoutParams);

            llLayoutParams = (LinearLayout.LayoutParams) view.findViewById(ViewIds.left_name).getLayoutParams();
            llLayoutParams.width = fragment.columnWidth;
            view.findViewById(ViewIds.left_name).setLayoutParams(llLayoutParams);

            // The drawer spans the screen width minus the name column, keeping the name column in
            // view, and slides to the left; size and direction are set before prepare is called.
            holder.drawer = (MultipleOrientationSlidingDrawer) view.findViewById(ViewIds.finance_drawer);

            layoutParams = (RelativeLayout.LayoutParams) holder.drawer.getLayoutParams();
            layoutParams.width = (int) DimensionTextUtility.getScreenWidth(fragment.activity) - fragment.columnWidth;
            layoutParams.height = (int) (DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height)) - (int)DimensionTextUtility.scaleDp(fragment.activity, 3));
            holder.drawer.setLayoutParams(layoutParams);

            holder.drawer.setVisibility(View.VISIBLE);

            holder.drawer.setContentSize(1);
            holder.drawer.setDirection(MultipleOrientationSlidingDrawer.Direction.LEFT);
            holder.drawer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            holder.drawer.prepare();
            // The handle divider is hidden, and the expand icon takes a fifth of a column while
            // staying invisible; it still gets a close listener on each bind.
            holder.divider = view.findViewById(ViewIds.finance_handle);
            holder.divider.setVisibility(View.GONE);
            holder.expandIcon = (ImageView) view.findViewById(ViewIds.finance_content_0);
            holder.expandIcon.getLayoutParams().width = fragment.columnWidth / 5;
            holder.expandIcon.setVisibility(View.INVISIBLE);

            holder.editIcon = (ImageView) view.findViewById(ViewIds.finance_content_1);
            holder.deleteIcon = (ImageView) view.findViewById(ViewIds.finance_content_2);

            // In custom mode the voice-toggle edit icon is shown and fills the rest of the first
            // column after the expand icon, and the delete icon takes a full column; otherwise
            // edit is gone and delete fills that remainder. With columnWidth 300: expand 60, edit
            // 240 and delete 300 in custom mode, or expand 60 and delete 240 otherwise.
            if(fragment.config.getBoolean("Custom", false)) {
                holder.editIcon.setVisibility(View.VISIBLE);
                holder.editIcon.getLayoutParams().width = fragment.columnWidth - fragment.columnWidth / 5;
                holder.deleteIcon.getLayoutParams().width = fragment.columnWidth;
            } else {
                holder.editIcon.setVisibility(View.GONE);
                holder.editIcon.getLayoutParams().width = fragment.columnWidth;
                holder.deleteIcon.getLayoutParams().width = fragment.columnWidth - fragment.columnWidth / 5;
            }

            // Share, more and flag icons are hidden here and never shown again in this class,
            // while the pin icon keeps its inflated visibility; more, pin and flag still receive
            // click listeners on each bind.
            holder.shareIcon = (ImageView) view.findViewById(ViewIds.finance_content_3);
            holder.shareIcon.getLayoutParams().width = fragment.columnWidth;
            holder.shareIcon.setVisibility(View.GONE);
            holder.moreIcon = (ImageView) view.findViewById(ViewIds.finance_content_4);
            holder.moreIcon.getLayoutParams().width = fragment.columnWidth;
            holder.moreIcon.setVisibility(View.GONE);
            holder.pinIcon = (ImageView) view.findViewById(ViewIds.finance_content_5);
            holder.pinIcon.getLayoutParams().width = fragment.columnWidth;
            holder.flagIcon = (ImageView) view.findViewById(ViewIds.finance_content_6);
            holder.flagIcon.getLayoutParams().width = fragment.columnWidth;
            holder.flagIcon.setVisibility(View.GONE);

            // Both drawer listeners receive this adapter so they can reach the fragment through
            // it.
            holder.drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
            holder.drawer.setOnDrawerCloseListener(new EmptyWidgetListener(this));

            // The footer holds the small NC diagram, one column wide and one row high; it is shown
            // only when the sort column is "SMALL_NC". SHOW_DIAGRAM_MAX_MIN defaults to "Y", so
            // max/min labels are on unless configured otherwise.
            holder.footer = (RelativeLayout) view.findViewById(ViewIds.diagram_layout);
            holder.footer.getLayoutParams().width = fragment.columnWidth;
            holder.footer.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_data_height)) - (int)DimensionTextUtility.scaleDp(fragment.activity,3));
            holder.diagram = (DiagramSmallNC) view.findViewById(ViewIds.diagram_small_nc);
            holder.diagram.setShowMaxMin(fragment.configProps.getProperty("SHOW_DIAGRAM_MAX_MIN", "Y").equals("Y"));
            holder.diagram.setLineWidth(DimensionTextUtility.scaleDp(fragment.activity, 1));
            holder.diagram.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, 6));
            holder.diagram.setEmptyTextSize(DimensionTextUtility.scaleDp(fragment.activity, 6));
            holder.diagram.setTimeTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
            holder.diagram.setItem(null);
            holder.diagram.setNCData(null);

            // The date view is three quarters of a column wide and three quarters of a row high
            // and is the target of the delay-text fade.
            holder.dateView = (TextView) view.findViewById(ViewIds.text_delay_bubble);

            layoutParams = (RelativeLayout.LayoutParams) holder.dateView.getLayoutParams();
            layoutParams.width = fragment.columnWidth * 3/4;
            layoutParams.height = (int)DimensionTextUtility.scaleDp(fragment.activity,fragment.getResources().getInteger(DimenIds.list_data_height)) * 3/4;
            holder.dateView.setLayoutParams(layoutParams);

            // The status view is three columns wide and is used only for rows whose category2 text
            // replaces the quote data.
            holder.statusView = (TextView) view.findViewById(ViewIds.text_error);
            holder.statusView.getLayoutParams().width = fragment.columnWidth * 3;

            // The row's tag is the holder, while the child views below carry Integer position
            // tags, so code reading tags must know which view it holds.
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder2) view.getTag();
        }

        // Rows alternate backgrounds by parity: even positions use keyA03 and odd positions
        // keyZ10.
        view.findViewById(ViewIds.finance_list_item_row_layout).setBackgroundColor( (groupPosition % 2 == 0) ? SkinUtility.getSkinColor(ThemeKeys.keyA03) : SkinUtility.getSkinColor(ThemeKeys.keyZ10) );

        // The alert text is looked up from the market type of the item fetched through
        // fragment.listAdapter; the delete icon shows only when a value is found and
        // AppState.productType is not 100003.
        String alertString = null;
        if(((STKItem)fragment.listAdapter.getGroup(groupPosition)).marketType != null){
            alertString = AppHelper.lookupAlertValue(fragment.activity, ((STKItem)fragment.listAdapter.getGroup(groupPosition)).marketType);
        }

        if(alertString != null && AppState.productType != 100003) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        // In custom mode the edit icon shows the pressed image when a record flag exists for this
        // group id and stock code, else the normal image.
        if (fragment.config.getBoolean("Custom", false)) {
            if (MessageRecordUtil.hasRecordFlag(fragment.activity, fragment.groupId, ((STKItem)fragment.listAdapter.getGroup(groupPosition)).code)) {
                holder.editIcon.setImageResource(DrawableRes.btn_slide_vol_press);
            } else {
                holder.editIcon.setImageResource(DrawableRes.btn_slide_vol_normal);
            }
        }

        // Listeners are created anew on every bind because each one captures groupPosition (and
        // some the holder or item); reusing a recycled row's old listeners would act on the wrong
        // position.
        holder.expandIcon.setOnClickListener(new CloseClickListener(this));
        holder.editIcon.setOnClickListener(new TtsVoiceToggleListener(this, groupPosition, holder, stkItem));
        holder.deleteIcon.setOnClickListener( new ItemActionClickListener(this, stkItem) );
        holder.moreIcon.setOnClickListener( new AddNoteClickListener(this, groupPosition) );
        holder.pinIcon.setOnClickListener( new TechniqueDiagramClickListener(this, groupPosition) );
        holder.flagIcon.setOnClickListener(new StockDetailClickListener(this, groupPosition));
        // The row id is set to its group position, so it changes whenever the row is recycled to
        // another group.
        view.setId(groupPosition);
        view.setOnClickListener(new GroupItemClickListener2(this, groupPosition));
        holder.diagram.setOnSingleClick(new PositionRemovalCallback(this, groupPosition));
        holder.diagram.setOnLongClick(new GroupItemClickListener(this, holder, groupPosition));
        view.setOnLongClickListener(new GroupItemLongClickListener(this, holder, groupPosition));
        view.setOnTouchListener(new ListTouchTracker(this));
        // Every bound row is scrolled to match the list: 0 when fragment.isTouchName is set,
        // otherwise three quarters of the screen width, e.g. 810 px on a 1080 px wide screen.
        view.findViewById(ViewIds.finance_list_item_row_layout).scrollTo(fragment.isTouchName? 0 : (int) (DimensionTextUtility.getScreenWidth(fragment.activity) * 3.0F / 4.0F), 0);

        // Each bound child view carries the current group position as an Integer tag, refreshed on
        // every bind.
        holder.container.setTag(Integer.valueOf(groupPosition));
        holder.titleView.setTag(Integer.valueOf(groupPosition));
        holder.nameView.setTag(Integer.valueOf(groupPosition));
        holder.kBar.setTag(Integer.valueOf(groupPosition));
        holder.inOutBar.setTag(Integer.valueOf(groupPosition));
        holder.timeView.setTag(Integer.valueOf(groupPosition));
        holder.priceView.setTag(Integer.valueOf(groupPosition));
        holder.changeView.setTag(Integer.valueOf(groupPosition));
        holder.volumeView.setTag(Integer.valueOf(groupPosition));
        holder.favoriteIcon.setTag(Integer.valueOf(groupPosition));
        holder.alertIcon.setTag(Integer.valueOf(groupPosition));

        holder.dateView.setTag(Integer.valueOf(groupPosition));
        holder.statusView.setTag(Integer.valueOf(groupPosition));
        holder.summaryView.setTag(Integer.valueOf(groupPosition));
        holder.footer.setTag(Integer.valueOf(groupPosition));
        holder.diagram.setTag(Integer.valueOf(groupPosition));

        // Everything below first clears the row: status and title text, date view, footer, diagram
        // data and any time view animation, so a recycled row never shows the previous item's
        // content before it is refilled.
        view.findViewById(ViewIds.right_data_textview).setVisibility(View.VISIBLE);

        holder.statusView.setText("");
        holder.statusView.setVisibility(View.GONE);
        holder.titleView.setText("");
        holder.titleView.invalidate();
        holder.nameView.setText("");
        holder.nameView.invalidate();
        holder.dateView.setVisibility(View.GONE);
        holder.footer.setVisibility(View.GONE);
        holder.diagram.setItem(null);
        holder.diagram.setNCData(null);
        if( holder.timeView.getAnimation() != null)
            holder.timeView.clearAnimation();
        holder.timeView.setVisibility(View.INVISIBLE);
        // US quotes, or codes containing ".US", display the CODE key in both price and change
        // views; all others display NAME.
        if(fragment.isUSQuote || stkItem.code.contains(".US")) {
            holder.priceView.setStkItemKey("CODE");
        } else {
            holder.priceView.setStkItemKey("NAME");
        }
        holder.priceView.setSTKItem(stkItem);
        holder.priceView.invalidate();
        holder.changeView.setSTKItem(stkItem);

        if(fragment.isUSQuote ||stkItem.code.contains(".US")) {
            holder.changeView.setStkItemKey("CODE");
        } else {
            holder.changeView.setStkItemKey("NAME");
        }

        holder.changeView.invalidate();

        // With notifications enabled one call updates the status layout including the K bar;
        // otherwise the K bar and the status icons are updated in two calls. The change view is
        // passed twice in both paths.
        if(AppState.isNotifyEnabled) {
            StockStatusViews.updateStatusLayout(fragment.activity, stkItem, holder.kBar, holder.container, holder.priceView, holder.changeView, holder.changeView, holder.alertIcon);
        } else {
            StockStatusViews.updateFinanceKBar(fragment.activity, stkItem, holder.kBar, holder.container);
            StockStatusViews.updateStatusIcons(fragment.activity, stkItem, holder.priceView, holder.changeView, holder.changeView, holder.favoriteIcon, holder.alertIcon, fragment.stockDescriptionTag);
        }

        // For inoutbar
        StockStatusViews.updateInOutBar(fragment.activity, holder.inOutBar, stkItem);

        // The voice icon shows only when sound play is open, the list is in custom mode and this
        // stock has a record flag; its image follows AppState.isSoundPlayOn. Bundle.getBoolean
        // without a default returns false for a missing "Custom" key.
        if (AppState.isOpenSoundPlay) {
            if (fragment.config.getBoolean("Custom")) {
                if (MessageRecordUtil.hasRecordFlag(fragment.activity, fragment.groupId, stkItem.code)) {
                    holder.voiceIcon.setVisibility(View.VISIBLE);
                    holder.voiceIcon.setImageResource(AppState.isSoundPlayOn? DrawableRes.ic_voice_on : DrawableRes.ic_voice_off);
                } else {
                    holder.voiceIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.voiceIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.voiceIcon.setVisibility(View.INVISIBLE);
        }

        // Both the hidden volume view and the name view show the stock code, at 16 and 18 scaled
        // sizes.
        holder.volumeView.setTextColor(fragment.textColor);
        holder.volumeView.setText(stkItem.code);
        holder.volumeView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,16));
        holder.volumeView.invalidate();

        holder.nameView.setTextColor(Color.WHITE);
        holder.nameView.setText(stkItem.code);
        holder.nameView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity,18));
        holder.nameView.invalidate();

        // The title is filled only when productStatus is set; otherwise it keeps the empty text
        // set above.
        if(stkItem.productStatus != null){
            holder.titleView.setText(AppHelper.buildStyledStatus(stkItem, fragment.props));
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_two_line_font_size)));
            holder.titleView.invalidate();
        }

        // A null category2 marks a normal quote row; a non-null category2 turns the row into a
        // text row that hides the data columns and shows that text instead.
        if (stkItem != null && stkItem.category2 == null) {

            // The diagram is filled only when the currently selected column is "SMALL_NC", using
            // the NC data at the same index as the group.
            if(fragment.columnNames[fragment.sortColumnIndex].equals("SMALL_NC")) {
                holder.footer.setVisibility(View.VISIBLE);
                holder.diagram.setItem(stkItem);
                holder.diagram.setNCData(getNcData(groupPosition));
            }

            // The summary view is rebound to this item and the current sort column, since a
            // recycled row still holds the previous item.
            holder.summaryView.setStkItem(stkItem);
            holder.summaryView.setColunmThreeIndex(fragment.sortColumnIndex);
            holder.summaryView.invalidate();

            // For non-special items any running fade left on the date view from a previous item is
            // cleared.
            if(holder.dateView != null && !AppState.isSpecialItem(stkItem)
                    && holder.dateView.getAnimation() != null)
                holder.dateView.clearAnimation();

            // A special item in custom mode starts the DELAY_TEXT fade for 3000 ms only when
            // indexFlag is still false and no animation is running; since indexFlag is set true at
            // the end of every bind, the fade starts at most once per item object.
            if(AppState.isSpecialItem(stkItem)  && fragment.config.getBoolean("Custom", false)) {
                if(!stkItem.indexFlag && holder.dateView.getAnimation() == null)
                    StockStatusViews.fadeText(stkItem, holder.dateView, fragment.props.
                            getProperty("DELAY_TEXT" , ""), 3000);
            }
            else {
                holder.dateView.setVisibility(View.GONE);
            }
        } else {
            // Text row: data columns, footer and date view are hidden, and category2 is fitted
            // into three quarters of the screen width at the list font size.
            view.findViewById(ViewIds.right_data_textview).setVisibility(View.GONE);
            holder.footer.setVisibility(View.GONE);
            holder.dateView.setVisibility(View.GONE);
            DimensionTextUtility.setFittedText(holder.statusView,
                    stkItem.category2,
                    (int) DimensionTextUtility.getScreenWidth(fragment.activity) * 3 / 4,
                    DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
            holder.statusView.setVisibility(View.VISIBLE);
        }

        // Marks the item as already bound, which suppresses the delay fade on later binds of the
        // same object.
        stkItem.indexFlag = true;
        return view;
    }

    /**
     * Ignored, returning false, while the fragment is refreshing, loading or its scroller is still
     * moving. The anchor view is the row's voice icon only when position lies in the visible
     * range, first visible to first visible plus child count exclusive (first 10 with 8 children
     * gives 10 to 17); otherwise a detached ImageView is used.
     */
    final boolean onGroupLongClick(ItemViewHolder2 holder, int position) {
        if(!fragment.isRefreshing && !fragment.isLoading && fragment.scroller.isFinished()) {
            ImageView dummy;
            if(position >= fragment.expandableList.getFirstVisiblePosition() && position < (fragment.expandableList.getFirstVisiblePosition() + fragment.expandableList.getChildCount())){
                dummy = holder.voiceIcon;
            } else {
                dummy = new ImageView(fragment.activity);
            }
            new ItemLongClickListener(fragment, ((STKItem)fragment.listAdapter.getGroup(position)), dummy, position).onLongClick(dummy);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when closing the sliding drawer returns true or firstLoad is false. In list
     * mode firstLoad is cleared before dispatching so repeated taps are dropped, and set back to
     * true for text rows that open nothing; outside list mode the tap cycles the sort column
     * instead.
     */
    void handleGroupClick(int position) {
        if(fragment.closeSlidingDrawer() || !fragment.firstLoad) {
            return;
        }

        if (fragment.listMode) {
            fragment.firstLoad = false;

            if (((STKItem)fragment.listAdapter.getGroup(position)).category2 != null) {
                fragment.firstLoad = true;
                return;
            }

            // The detail request is an EventManager "StockDetail" event whose Config carries the
            // item set and the tapped position, handed to fragment.host.restoreState.
            Bundle evBundle = new Bundle();
            evBundle.putString("FunctionType", "EventManager");
            evBundle.putString("FunctionEvent", "StockDetail");
            Bundle cfBundle = new Bundle();

            // In custom mode the item set is rebuilt in fragment.codes order, the same order
            // getGroup uses, so ItemPosition points at the tapped item.
            if (fragment.config.getBoolean("Custom", false)) {
                ArrayList<STKItem> temp = new ArrayList<STKItem>();
                for (String key : fragment.codes) {
                    temp.add((STKItem)fragment.mCustomItemData.getParcelable(key));
                }
                cfBundle.putParcelableArrayList("ItemSet", temp);
                cfBundle.putBoolean("Custom", true);
            } else {
                cfBundle.putParcelableArrayList("ItemSet", fragment.items);
            }
            cfBundle.putInt("ItemPosition", position);
            evBundle.putBundle("Config", cfBundle);
            fragment.host.restoreState(evBundle);
        } else {
            // update sort column by current index
            fragment.sortColumnIndex++;
            // Cycling wraps to index 2, not 0, so the first two column names are never selected
            // this way; with 6 names, index 5 advances to 6 and wraps to 2.
            if (fragment.sortColumnIndex >= fragment.columnNames.length) {
                fragment.sortColumnIndex = 2;
            }

            // When sortState is 0 the list is sorted by key and refresh message 4 is sent;
            // otherwise it is sorted by column, rebuilt and quotes are requested again (custom
            // mode) or message 0 is sent. Message 3 follows in both cases.
            if (fragment.sortState == 0) {
                fragment.sortByColumnKey(fragment.columnNames[fragment.sortColumnIndex], true);
                fragment.refreshHandler.sendEmptyMessage(4);
            } else {
                fragment.sortByColumn(fragment.columnNames[fragment.sortColumnIndex], false, true);
                fragment.rebuildItemList();
                if (fragment.config.getBoolean("Custom")) {
                    fragment.requestGroupQuotes(true);
                } else {
                    fragment.refreshHandler.sendEmptyMessage(0);
                }
            }
            fragment.refreshHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Builds an alert message row from the child bundle, reading TYPE, MESSAGE and the MONTH to
     * SECOND time fields; like groups, layout is done only when no recycled view is passed in.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        Bundle bundle = (Bundle)getChild(groupPosition, childPosition);
        TextViewHolder holder;

        if(view == null) {
            view = fragment.activity.getLayoutInflater().inflate(LayoutIds.list_item_alert_v2, parent, false);
            view.setBackgroundResource(android.R.drawable.list_selector_background);
            holder = new TextViewHolder(fragment);

            holder.nameView = (DratetoTextView) view.findViewById(ViewIds.text_alert_name);
            holder.nameView.setGravity(Gravity.CENTER);
            holder.nameView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
            holder.nameView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));

            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            // The name column is one column minus the font size, leaving room for the delete icon,
            // which is a square with sides of that same font size.
            relativeLayoutParams.width = (int) (fragment.columnWidth - DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
            relativeLayoutParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height));
            holder.nameView.setLayoutParams(relativeLayoutParams);

            relativeLayoutParams = (RelativeLayout.LayoutParams) ((ImageView)view.findViewById(ViewIds.ic_alert_delete)).getLayoutParams();
            relativeLayoutParams.width = (int) DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size));
            relativeLayoutParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size));
            ((ImageView)view.findViewById(ViewIds.ic_alert_delete)).setLayoutParams(relativeLayoutParams);

            holder.priceView = (DratetoTextView) view.findViewById(ViewIds.text_alert_status);
            holder.priceView.setGravity(Gravity.LEFT);
            holder.priceView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
            holder.priceView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)holder.priceView.getLayoutParams();
            linearLayoutParams.width = fragment.columnWidth *3;
            linearLayoutParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height));
            holder.priceView.setLayoutParams(linearLayoutParams);

            holder.rateView = (DratetoTextView) view.findViewById(ViewIds.text_alert_date);
            holder.rateView.setGravity(Gravity.LEFT);
            holder.rateView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_font_size)));
            holder.rateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));

            linearLayoutParams = (LinearLayout.LayoutParams)holder.priceView.getLayoutParams();
            linearLayoutParams.width = (int) (fragment.columnWidth *2.75);
            linearLayoutParams.height = (int) DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height));
            holder.rateView.setLayoutParams(linearLayoutParams);

            // The child row spans the full screen width at one data row height.
            AbsListView.LayoutParams absListViewLayoutParams = new AbsListView.LayoutParams(
                    (int)DimensionTextUtility.getScreenWidth(fragment.activity),
                    (int) DimensionTextUtility.scaleDp(fragment.activity, fragment.getResources().getInteger(DimenIds.list_data_height)));

            view.setLayoutParams(absListViewLayoutParams);

            view.setTag(holder);
        } else {
            holder = (TextViewHolder) view.getTag();
        }

        // Child tags are strings of group and child position, e.g. "2_0", unlike the Integer tags
        // on group views.
        holder.nameView.setTag( groupPosition + "_" + childPosition);
        holder.priceView.setTag( groupPosition + "_" + childPosition);
        holder.nameView.setText("");
        holder.nameView.invalidate();
        holder.priceView.setText("");
        holder.priceView.invalidate();
        // The name shows the mail center name for the message TYPE, set after clearing so a
        // recycled row never keeps old text.
        holder.nameView.setText( AppHelper.getMailCenterName(fragment.activity, bundle.getString("TYPE")));
        holder.nameView.invalidate();
        view.findViewById(ViewIds.alert_name_layout).setBackgroundResource(android.R.drawable.list_selector_background);
        // Both click areas get fresh listeners holding the current group and child positions, for
        // the same recycling reason as the group row.
        view.findViewById(ViewIds.alert_name_layout).setOnClickListener( new ArgMessageClickListener(this, groupPosition, childPosition) );
        view.findViewById(ViewIds.text_alert).setBackgroundResource(android.R.drawable.list_selector_background);
        holder.priceView.setText( String.format( "%s", bundle.getString("MESSAGE") ));
        // The time is shown as month/day hour:minute:second from the stored strings, with no
        // padding or parsing added here.
        holder.rateView.setText(String.format( "%s/%s %s:%s:%s", bundle.getString("MONTH"), bundle.getString("DAY"), bundle.getString("HOUR"), bundle.getString("MINUTE"), bundle.getString("SECOND")));
        view.findViewById(ViewIds.text_alert).setOnClickListener (new AltArgMessageClickListener(this, groupPosition, childPosition) );
        holder.priceView.invalidate();
        return view;
    }

    /**
     * Every child row is selectable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
