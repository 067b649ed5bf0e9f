/*
 * Expandable list adapter for one page of the classical finance list: each group is a stock row
 * and each child is a pushed alert for that stock. In custom mode with myStocks null, groups come
 * from host.customItemData keyed by host.stockCodes, and children come from the PUSH_DATA state
 * bundle. Otherwise groups come from setItems and rows have no children. getGroupView and
 * getChildView inflate and size a row once and cache its views in a holder; on each bind they
 * reset and refill the views and attach this package's click listeners, which post back to the
 * host. setCallback must run before binding, since getGroupView always asks it for the current
 * page.
 */
package com.drateto.function.classical;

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

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;
import com.drateto.widget.FinanceTextView;
import com.drateto.widget.InOutBar;
import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class StockListAdapter extends BaseExpandableListAdapter {
    /**
     * Fragment holding the shared state that this adapter and its listeners read: config, stock
     * codes, sizes, scroller, click latch and handler.
     */
    final ClassicalFinanceListFragment host;

    /**
     * Page this adapter serves. Listeners use it to pick the host's matching item adapter and page
     * view, and binding compares it with the callback's current page to decide on delay hints.
     */
    int pageIndex = 0;

    /**
     * Group data for the non-custom mode; null is treated as an empty list.
     */
    private ArrayList<STKItem> items;
    /**
     * Reports the page currently shown, which getGroupView compares against pageIndex on every
     * bind.
     */
    private ValueSource callback;

    protected StockListAdapter(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    /**
     * Used only when the list is not in custom mode with myStocks null; otherwise the host's
     * customItemData drives the groups.
     */
    public void setItems(ArrayList<STKItem> items) {
        this.items = items;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCallback(ValueSource callback) {
        this.callback = callback;
    }

    @Override
    public int getGroupCount() {
        int size = 0;
        // Custom mode counts the entries in customItemData, not the length of stockCodes, and a
        // null source gives 0 in either mode.
        if (host.config.getBoolean("Custom", false) && host.myStocks == null) {
            if (host.customItemData != null) {
                size = host.customItemData.size();
            }
        } else {
            if (items != null) {
                size = items.size();
            }
        }

        return size;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Only custom mode has children: the PUSH_DATA list stored under this row's stock code, so
        // a missing bundle or list gives 0.
        if (host.config.getBoolean("Custom", false) && host.myStocks == null) {
            Bundle pushData = com.drateto.function.object.AppState.stateBundle.getBundle("PUSH_DATA");
            if (pushData != null) {
                // Requires host.stockCodes to have an entry for every group position this adapter
                // reports.
                ArrayList<Bundle> list = pushData.getParcelableArrayList(host.stockCodes[groupPosition]);
                if (list != null) {
                    count = list.size();
                }
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null source or any exception, such as an index out of range, yields a new empty
        // STKItem. A present source can still give null when the code has no entry in
        // customItemData or the list holds null.
        STKItem derivedItem = null;
        if (host.config.getBoolean("Custom", false) && host.myStocks == null) {
            try {
                if (host.customItemData == null)
                    derivedItem = new STKItem();
                else
                    derivedItem = host.customItemData.getParcelable(host.stockCodes[groupPosition]);
            } catch (Exception ex) {
                // Errors are only printed, so a bad position shows a blank row instead of stopping
                // the bind.
                ex.printStackTrace();
                derivedItem = new STKItem();
            }
        } else {
            try {
                if (items == null)
                    derivedItem = new STKItem();
                else
                    derivedItem = items.get(groupPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
                derivedItem = new STKItem();
            }
        }

        return derivedItem;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects PUSH_DATA to exist, which holds whenever getChildrenCount returned a positive
        // count; returns null when the row's code has no list.
        Bundle pushData = com.drateto.function.object.AppState.stateBundle.getBundle("PUSH_DATA");
        return pushData.getParcelableArrayList(host.stockCodes[groupPosition]) == null ? null : pushData.getParcelableArrayList(host.stockCodes[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0 and hasStableIds is false, so the list must not track
        // rows by id.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The item may be null when the keyed entry is missing, which the null checks further down
        // handle.
        STKItem item = (STKItem) getGroup(groupPosition);
        RowViewHolder holder;

        // Inflation, sizing and holder setup run only for a new view; a recycled view takes its
        // holder from the tag and goes straight to rebinding.
        if (convertView == null) {
            //以 list_item_v2 crate view
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.list_item_v2, parent, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);
            //訂定 row layout properties
            FinanceRowLayout financeRowLayout = (FinanceRowLayout) convertView.findViewById(ViewIds.finance_list_item_row_layout);
            // The row layout shares the host's scroller, the same one the click and long-press
            // listeners wait on with isFinished.
            financeRowLayout.setScroller(host.scroller);
            financeRowLayout.setIsTitle(false);
            financeRowLayout.applyRowStyle();
            // Row width is two columns plus twoColumns plus threeColumns, e.g. columnWidth 100,
            // twoColumns 200 and threeColumns 300 give 700.
            financeRowLayout.getLayoutParams().width = host.columnWidth + host.columnWidth + host.twoColumns + host.threeColumns;

            // The outer view takes the row layout's width and height so the list item matches the
            // scrolling row.
            convertView.getLayoutParams().width = financeRowLayout.getLayoutParams().width;
            convertView.getLayoutParams().height = financeRowLayout.getLayoutParams().height;

            holder = new RowViewHolder(host);
            holder.descriptionView = ((TextView) convertView.findViewById(ViewIds.finance_list_item_description));
            // The description uses a pixel size, while the code and name views use setTextSize
            // with the host's listFontSize.
            holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.listTwoLineFontSize);
            holder.descriptionView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.codeView = ((DratetoTextView) convertView.findViewById(ViewIds.finance_list_item_code));
            holder.codeView.setStkItemKey("CODE");
            holder.codeView.setGravity(Gravity.CENTER);
            holder.codeView.setTextSize(host.listFontSize);
            // sizeMicro is truncated to whole pixels.
            holder.codeView.setTextMargin((int)host.sizeMicro);

            // Holder fields are filled before any sizing so the bind step can reach every subview
            // through the tag.
            holder.statusLayout = ((RelativeLayout) convertView.findViewById(ViewIds.view_before_match));
            holder.kBar = ((KBar) convertView.findViewById(ViewIds.view_kbar));
            holder.inOutBar = ((InOutBar) convertView.findViewById(ViewIds.view_inoutbar));
            holder.flashBackground = ((TextView) convertView.findViewById(ViewIds.text_bg));

            //Name
            holder.nameView = ((DratetoTextView) convertView.findViewById(ViewIds.text_name));
            holder.nameView.setStkItemKeys("NAME", "Portfolio");
            holder.nameView.setGravity(Gravity.CENTER);
            holder.nameView.setTextSize(host.listFontSize);

            holder.nameSubView1 = ((TextView) convertView.findViewById(ViewIds.text_name_sub_1));
            holder.nameSubView2 = ((TextView) convertView.findViewById(ViewIds.text_name_sub_2));

            holder.soundIcon = ((ImageView) convertView.findViewById(ViewIds.image_horn));
            holder.stateIcon1 = ((ImageView) convertView.findViewById(ViewIds.image_product_states_1));
            holder.stateIcon2 = ((ImageView) convertView.findViewById(ViewIds.image_product_states_2));

            //設定 左方descriptionView 參數
            LinearLayout.LayoutParams descriptionParams = (LinearLayout.LayoutParams) holder.descriptionView.getLayoutParams();
            // The description takes twoColumns and the code column takes one columnWidth, matching
            // the terms of the row width above.
            descriptionParams.width = host.twoColumns;
            holder.descriptionView.setLayoutParams(descriptionParams);

            //設定 code 左方欄位的參數
            LinearLayout.LayoutParams codeParams = (LinearLayout.LayoutParams) holder.codeView.getLayoutParams();
            codeParams.width = host.columnWidth;
            holder.codeView.setLayoutParams(codeParams);

            //設定 soundIcon icon(聲音icon) 參數
            RelativeLayout.LayoutParams soundIconParams = (RelativeLayout.LayoutParams) holder.soundIcon.getLayoutParams();
            // Sound and state icons are all sized to sizeSmall, truncated to an int.
            soundIconParams.width = (int) (host.sizeSmall);
            soundIconParams.height = (int) (host.sizeSmall);
            holder.soundIcon.setLayoutParams(soundIconParams);

            //設定 stateIcon1 icon 參數
            RelativeLayout.LayoutParams stateIcon1Params = (RelativeLayout.LayoutParams) holder.stateIcon1.getLayoutParams();
            stateIcon1Params.width = (int) (host.sizeSmall);
            stateIcon1Params.height = (int) (host.sizeSmall);
            holder.stateIcon1.setLayoutParams(stateIcon1Params);

            //設定 stateIcon2 icon 參數
            RelativeLayout.LayoutParams stateIcon2Params = (RelativeLayout.LayoutParams) holder.stateIcon2.getLayoutParams();
            stateIcon2Params.width = (int) (host.sizeSmall);
            stateIcon2Params.height = (int) (host.sizeSmall);
            holder.stateIcon2.setLayoutParams(stateIcon2Params);

            // This starting visibility follows descriptionTagEnabled, but each bind below hides
            // the state icons and sets the sound icon again.
            if (host.descriptionTagEnabled) {
                holder.soundIcon.setVisibility(View.VISIBLE);
                holder.stateIcon1.setVisibility(View.VISIBLE);
                holder.stateIcon2.setVisibility(View.VISIBLE);
            } else {
                holder.soundIcon.setVisibility(View.INVISIBLE);
                holder.stateIcon1.setVisibility(View.INVISIBLE);
                holder.stateIcon2.setVisibility(View.INVISIBLE);
            }

            //設定 NAME 框框 區域 參數
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) holder.nameView.getLayoutParams();
            // The name text, its background, the sub-name layout and the in/out bar all take
            // nameBoxWidth, so they share one box; all but the bar also take dataBarHeight.
            nameParams.width = host.nameBoxWidth;
            nameParams.height = host.dataBarHeight;
            holder.nameView.setLayoutParams(nameParams);

            //設定 view_name 參數
            RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) convertView.findViewById(ViewIds.view_name).getLayoutParams();
            backgroundParams.width = host.nameBoxWidth;
            backgroundParams.height = host.dataBarHeight;
            convertView.findViewById(ViewIds.view_name).setLayoutParams(backgroundParams);

            //設定 text_name_sub_layout 參數
            RelativeLayout.LayoutParams nameSubParams = (RelativeLayout.LayoutParams) convertView.findViewById(ViewIds.text_name_sub_layout).getLayoutParams();
            nameSubParams.width = host.nameBoxWidth;
            nameSubParams.height = host.dataBarHeight;
            convertView.findViewById(ViewIds.text_name_sub_layout).setLayoutParams(nameSubParams);

            //設定 內外盤 參數
            RelativeLayout.LayoutParams inOutParams = (RelativeLayout.LayoutParams) holder.inOutBar.getLayoutParams();
            inOutParams.width = host.nameBoxWidth;
            holder.inOutBar.setLayoutParams(inOutParams);

            //右方 資料區
            FinanceDataLayout financeDataLayout = (FinanceDataLayout) convertView.findViewById(ViewIds.right_data);
            // The data layout's height is updated before its text view is read from it.
            financeDataLayout.updateHeight();
            holder.financeView = ((FinanceTextView) financeDataLayout.findViewById(ViewIds.right_data_textview));
            // This page index is overwritten on every bind: it is reset to 0 at bind start and set
            // back to pageIndex only for rows without category2.
            holder.financeView.setPageIndex(pageIndex);
            if (host.usingSpecialMode) {
                holder.financeView.setUsingSpecialMode(true);
            }
            holder.financeView.setIsViewPagerMode(true);
            // Receives the item of the first bind; later binds set it again only for rows without
            // category2.
            holder.financeView.setStkItem(item);
            holder.financeView.setColumnWidth(host.columnWidth);
            // The data view gets the host's full stockCodes and columnKeys arrays, not just this
            // row's values.
            holder.financeView.setStkCode(host.stockCodes);
            holder.financeView.setColumnKey(host.columnKeys);
            // Animation settings are set once per inflated view and persist across recycling.
            holder.financeView.setTotalAnimationTime(1500);
            holder.financeView.setAnimationLineHeight(2);

            LinearLayout.LayoutParams financeTextViewParams = (LinearLayout.LayoutParams) financeDataLayout.getLayoutParams();
            // The right data area is threeColumns wide, the same width the error view uses, so
            // either can fill that slot.
            financeTextViewParams.width = host.threeColumns;
            financeDataLayout.setLayoutParams(financeTextViewParams);

            //左方 標的代號 名字 區域 參數
            LinearLayout.LayoutParams leftNameParams = (LinearLayout.LayoutParams) convertView.findViewById(ViewIds.left_name).getLayoutParams();
            // The left name block takes one columnWidth.
            leftNameParams.width = host.columnWidth;
            convertView.findViewById(ViewIds.left_name).setLayoutParams(leftNameParams);

            //左方 延遲狀態 底色區塊 ， 以及 延遲狀態 參數
            holder.delayBubble = (TextView) convertView.findViewById(ViewIds.text_delay_bubble);
            RelativeLayout.LayoutParams bubbleParams = (RelativeLayout.LayoutParams) holder.delayBubble.getLayoutParams();
            bubbleParams.width = host.bubbleWidth;
            bubbleParams.height = host.bubbleHeight;
            // The bubble's left margin is 3.25 columns, e.g. columnWidth 100 gives 300 + 25 = 325;
            // integer division drops any remainder when columnWidth is not a multiple of 4.
            bubbleParams.leftMargin = host.columnWidth * 3 + host.columnWidth / 4;
            holder.delayBubble.setLayoutParams(bubbleParams);

            //錯誤訊息顯示
            holder.errorView = (TextView) convertView.findViewById(ViewIds.text_error);
            LinearLayout.LayoutParams errorParams = (LinearLayout.LayoutParams) holder.errorView.getLayoutParams();
            errorParams.width = host.threeColumns;
            holder.errorView.setLayoutParams(errorParams);

            //以holder container 儲存檢視的view
            convertView.setTag(holder);

        } else {
            //view傳入進來有設定 row view holder
            holder = (RowViewHolder) convertView.getTag();
        }

        //左方 名稱區塊點擊
        if (AppState.isOnline) {
            // The name area gets a listener only while online, so an offline bind leaves whatever
            // listener a recycled view already had.
            convertView.findViewById(ViewIds.left_name).setOnClickListener(new LeftNameClickListener(this, groupPosition, item));
        }
        // New listeners are made on every bind so each captures this bind's group position, since
        // a recycled view's old listeners would act on its previous row.
        convertView.setOnClickListener(new GroupClickListener(this, groupPosition));

        // The long press is handled per row here rather than through the list's own item
        // long-click.
        convertView.setOnLongClickListener(new GroupLongClickListener(this, groupPosition));


        // The row scrolls to x = 0 while the left menu is open and to three quarters of the screen
        // width otherwise, e.g. 1080 px gives 810.
        convertView.findViewById(ViewIds.finance_list_item_row_layout).scrollTo(host.leftMenuOpen ? 0 : (int) (host.screenWidth * 3 / 4.0f), 0);

        // Each subview is tagged with its group position, so code holding only the subview can
        // find its row.
        holder.statusLayout.setTag(groupPosition);
        holder.descriptionView.setTag(groupPosition);
        holder.codeView.setTag(groupPosition);
        holder.kBar.setTag(groupPosition);
        holder.inOutBar.setTag(groupPosition);
        holder.flashBackground.setTag(groupPosition);
        holder.nameView.setTag(groupPosition);
        holder.nameSubView1.setTag(groupPosition);
        holder.nameSubView2.setTag(groupPosition);
        holder.stateIcon1.setTag(groupPosition);
        holder.stateIcon2.setTag(groupPosition);
        holder.delayBubble.setTag(groupPosition);
        holder.errorView.setTag(groupPosition);

        holder.financeView.setTag(groupPosition);

        // Reset step: every bind starts from a blank, hidden state so a recycled view shows
        // nothing from its previous row, and the steps below turn on only what this item needs.
        holder.financeView.setPageIndex(0);
        // Re-shows the data view that the error branch further down hides.
        convertView.findViewById(ViewIds.right_data_textview).setVisibility(View.VISIBLE);

        holder.errorView.setText("");
        holder.errorView.setVisibility(View.GONE);

        holder.descriptionView.setText("");
        holder.descriptionView.postInvalidate();
        holder.codeView.setText("");
        holder.codeView.postInvalidate();
        holder.delayBubble.setVisibility(View.GONE);
        holder.stateIcon1.setVisibility(View.INVISIBLE);
        holder.stateIcon2.setVisibility(View.INVISIBLE);
        // The status layout starts hidden; the StockStatusViews calls below decide whether to show
        // it.
        holder.statusLayout.setVisibility(View.GONE);
        if (holder.flashBackground.getAnimation() != null) holder.flashBackground.clearAnimation();
        holder.flashBackground.setVisibility(View.INVISIBLE);

        //country US, set value as code
        if (host.usQuote || (item != null && item.code != null && item.code.contains(".US"))) {
            // The name view reads the CODE key for US quotes or codes containing .US, and NAME
            // otherwise; the key must be set before the item.
            holder.nameView.setStkItemKey("CODE");
        }
        //otherwise, set value as name
        else {
            holder.nameView.setStkItemKey("NAME");
        }
        holder.nameView.setSTKItem(item);
        holder.nameView.postInvalidate();

        // With notifications enabled, a single status call updates the K bar, status layout and
        // icons. Otherwise the K bar and the icons are updated in two calls, and only that branch
        // passes descriptionTagEnabled.
        if (AppState.isNotifyEnabled) {
            StockStatusViews.updateStatusLayout(host.activity, item, holder.kBar, holder.statusLayout, holder.nameView, holder.nameSubView1, holder.nameSubView1, holder.stateIcon2);
        } else {
            StockStatusViews.updateFinanceKBar(host.activity, item, holder.kBar, holder.statusLayout);
            StockStatusViews.updateStatusIcons(host.activity, item, holder.nameView, holder.nameSubView1, holder.nameSubView1, holder.stateIcon1, holder.stateIcon2, host.descriptionTagEnabled);
        }

        // The in/out bar is refreshed for every row, including rows with a null item.
        StockStatusViews.updateInOutBar(host.activity, holder.inOutBar, item);

        // The sound icon shows only when sound play is enabled, the list is in custom mode with
        // myStocks null, and a record flag exists for this group and code. Its image then follows
        // isSoundPlayOn, and every other case hides it.
        if (AppState.isOpenSoundPlay) {
            // Bundle.getBoolean without a default returns false for a missing key, the same result
            // as the other checks on Custom.
            if (host.config.getBoolean("Custom") && host.myStocks == null) {
                if (item != null && MessageRecordUtil.hasRecordFlag(host.activity,
                        host.groupId, item.code)) {
                    holder.soundIcon.setVisibility(View.VISIBLE);
                    holder.soundIcon.setImageResource(AppState.isSoundPlayOn ? DrawableRes.ic_voice_on : DrawableRes.ic_voice_off);
                } else {
                    holder.soundIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.soundIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.soundIcon.setVisibility(View.INVISIBLE);
        }

        //重新設定code TextView
        holder.codeView.setSTKItem(item);
        // The code view is refilled after its text was cleared in the reset step.
        holder.codeView.postInvalidate();

        if (item != null && item.productStatus != null) {
            try {
                Long.parseLong(item.productStatus);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Whenever productStatus is present, the description gets the styled status built from
            // the host's properties, with the font size reapplied.
            holder.descriptionView.setText(AppHelper.buildStyledStatus(item, host.getProps(host.activity)));
            holder.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.listTwoLineFontSize);
            holder.descriptionView.invalidate();
        }

        //category2 is error,错误状态
        if (item != null && item.category2 == null) {
            // Rows with no category2 show normal data, so the data view is pointed back at this
            // page and item.
            holder.financeView.setPageIndex(pageIndex);
            holder.financeView.setStkItem(item);
            holder.financeView.postInvalidate();

            // Non-special items drop any delay-bubble animation left over from the view's previous
            // row.
            if (holder.delayBubble != null && !AppState.isSpecialItem(item)) {
                if (holder.delayBubble.getAnimation() != null) holder.delayBubble.clearAnimation();
            }

            //符合條件 且為自選股時 顯示延遲提示
            if (AppState.isSpecialItem(item) && host.config.getBoolean("Custom", false) && host.myStocks == null) {
                // The delay text fades in only while indexFlag is false, no bubble animation is
                // running and this adapter's page is the one being shown.
                if (!item.indexFlag) {
                    if (holder.delayBubble.getAnimation() == null) {
                        // The text comes from the DELAY_TEXT property, defaulting to empty, and
                        // the duration argument is 3000.
                        if (pageIndex == callback.getCurrentPage()) {
                            StockStatusViews.fadeText(
                                    item, holder.delayBubble,
                                    host.getProps(host.activity).getProperty("DELAY_TEXT", ""), 3000);
                        }
                    }
                }
            } else {
                // The bubble stays hidden for non-special items and for lists outside custom mode.
                holder.delayBubble.setVisibility(View.GONE);
            }
        } else {
            // This branch also catches a null item: the data view and bubble are hidden and the
            // error view shows category2, or empty text when item is null.
            convertView.findViewById(ViewIds.right_data_textview).setVisibility(View.GONE);
            holder.delayBubble.setVisibility(View.GONE);

            // The text is fitted into threeColumns at listFontSize.
            DimensionTextUtility.setFittedText(holder.errorView, (item != null) ? item.category2 : "", host.threeColumns, host.listFontSize);
            holder.errorView.setVisibility(View.VISIBLE);
        }

        // Once the page equals callback.getCurrentPage(), the item is flagged, so its delay hint
        // fades at most once.
        if (pageIndex == callback.getCurrentPage() && item != null) {
            item.indexFlag = true;
        }

        // The same convert view is returned whether newly inflated or recycled.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Alert bundle for this child; null when the row's code has no list.
        Bundle pushData = (Bundle) getChild(groupPosition, childPosition);
        TextViewHolder textHolder;

        // Child rows use their own layout and TextViewHolder, separate from the group rows'
        // holder.
        if (convertView == null) {
            //list_item_alert_v2 有定義 警報的view layout
            convertView = host.activity.getLayoutInflater().inflate(LayoutIds.list_item_alert_v2, parent, false);
            convertView.setBackgroundResource(android.R.drawable.list_selector_background);

            textHolder = new TextViewHolder(host);
            textHolder.nameView = ((DratetoTextView) convertView.findViewById(ViewIds.text_alert_name));
            textHolder.nameView.setGravity(Gravity.CENTER);
            textHolder.nameView.setTextSize(host.listFontSize);
            textHolder.nameView.setTextColor(0xff801280);

            RelativeLayout.LayoutParams alertLayoutParams = (RelativeLayout.LayoutParams) textHolder.nameView.getLayoutParams();
            // Name width is 1.25 columns minus the alert icon, e.g. columnWidth 100 and
            // alertPicSize 30 give 125 - 30 = 95, truncated by the cast.
            alertLayoutParams.width = (int) (host.columnWidth * 1.25 - host.alertPicSize);
            alertLayoutParams.height = (int) host.listDataHeight;
            textHolder.nameView.setLayoutParams(alertLayoutParams);

            RelativeLayout.LayoutParams deleteLayoutParams = (RelativeLayout.LayoutParams) convertView.findViewById(ViewIds.ic_alert_delete).getLayoutParams();
            // The delete icon is a square of alertPicSize.
            deleteLayoutParams.width = (int) (host.alertPicSize);
            deleteLayoutParams.height = (int) (host.alertPicSize);

            ((ImageView) convertView.findViewById(ViewIds.ic_alert_delete)).setLayoutParams(deleteLayoutParams);

            textHolder.messageView = ((DratetoTextView) convertView.findViewById(ViewIds.text_alert_status));
            textHolder.messageView.setGravity(Gravity.LEFT);
            textHolder.messageView.setTextSize(host.listFontSize);
            textHolder.messageView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));

            LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams) textHolder.messageView.getLayoutParams();
            // The message gets 2.75 columns, e.g. 275 for columnWidth 100, so the name, icon and
            // message together span four columns.
            messageLayoutParams.width = (int) (host.columnWidth * 2.75);
            messageLayoutParams.height = (int) host.listDataHeight;
            textHolder.messageView.setLayoutParams(messageLayoutParams);

            //現在是放時間
            textHolder.dateView = ((DratetoTextView) convertView.findViewById(ViewIds.text_alert_date));
            textHolder.dateView.setGravity(Gravity.LEFT);
            textHolder.dateView.setTextSize(host.listFontSize);
            textHolder.dateView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ16));

            LinearLayout.LayoutParams dateLayoutParams = (LinearLayout.LayoutParams) textHolder.messageView.getLayoutParams();
            dateLayoutParams.width = (int) (host.columnWidth * 2.75);
            dateLayoutParams.height = (int) host.listDataHeight;
            textHolder.dateView.setLayoutParams(dateLayoutParams);

            // The child row is sized to full screen width and listDataHeight through AbsListView
            // params, replacing what inflation set.
            convertView.setLayoutParams(new AbsListView.LayoutParams((int) host.screenWidth, (int) host.listDataHeight));

            // The holder is stored on the view so recycled alert rows skip inflation and sizing.
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextViewHolder) convertView.getTag();
        }

        // Tags take the form group_child, e.g. 2_0 for the first alert under the third row.
        textHolder.nameView.setTag(groupPosition + "_" + childPosition);
        textHolder.messageView.setTag(groupPosition + "_" + childPosition);

        // Name and message are cleared first so a recycled view with no bundle shows them empty.
        textHolder.nameView.setText("");
        textHolder.nameView.postInvalidate();
        textHolder.messageView.setText("");
        textHolder.messageView.postInvalidate();

        // Listeners, backgrounds and text are set only when the bundle exists.
        if (pushData != null) {
            // The TYPE value is turned into a short display name for the left side.
            textHolder.nameView.setText(AppHelper.getShortCutName(host.activity, pushData.getString("TYPE")));
            textHolder.nameView.postInvalidate();

            // Tapping the name area posts what 5 through AlertDeleteClickListener, and tapping the
            // alert text posts what 13 through AlertClickListener.
            convertView.findViewById(ViewIds.alert_name_layout).setBackgroundResource(android.R.drawable.list_selector_background);
            convertView.findViewById(ViewIds.alert_name_layout).setOnClickListener(new AlertDeleteClickListener(this, groupPosition, childPosition));
            convertView.findViewById(ViewIds.text_alert).setBackgroundResource(android.R.drawable.list_selector_background);

            textHolder.messageView.setText(String.format("%s", pushData.getString("MESSAGE")));
            // The date line joins the stored MONTH, DAY, HOUR, MINUTE and SECOND strings
            // unchanged, and %s prints null for any missing key.
            textHolder.dateView.setText(String.format("%s/%s %s:%s:%s", pushData.getString("MONTH"), pushData.getString("DAY"),
                    pushData.getString("HOUR"), pushData.getString("MINUTE"), pushData.getString("SECOND")));

            convertView.findViewById(ViewIds.text_alert).setOnClickListener(new AlertClickListener(this, groupPosition, childPosition));

            textHolder.messageView.postInvalidate();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every alert child is selectable.
        return true;
    }

}
