/*
 * Builds the paged column header of the classic finance list and drives column sorting.
 * initViewPager creates one page view and one indicator dot per page, and setupPageTitle fills
 * each header: page 0 holds the first column key alone and each later page holds the next three.
 * Each column header is tagged with its key and clicked through ColumnClickListener, which cycles
 * titleTapCount and calls sortByColumn. sortByColumn clears the arrows, then sorts stockItems one
 * way or the other or restores them from originalItems. pageViews, currentPage and the sort state
 * are shared with PageChangeListener2, DotIndicatorUpdater2 and ColumnClickListener.
 */
package com.drateto.function.classical;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.ViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.DratetoViewPagerFinance;

import java.util.ArrayList;

public class ClassicFinanceFragment extends ClassicalFinanceListFragment {

    // JSON of server names that ColumnClickListener merges into NetworkManager's name map before
    // a custom list is sorted; nothing in this screen fills it, and an empty one is skipped.
    String requestKey;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        resetFlag = true;
        // initViewPager derives the page count and every header label from these keys, so they
        // must be loaded before it runs; page 0 reads columnKeys[0], so at least one key is
        // needed.
        columnKeys = StockItemUtils.loadColumnsForMode(activity, 4);
    }

    @Override
    protected void initViewPager(LayoutInflater inflater, ViewGroup container) {
        viewPager = (DratetoViewPagerFinance) rootView
                .findViewById(ViewIds.viewpager);
        // The page listener keeps currentPage and the dots in step with swipes and aligns the list
        // scroll on every page.
        viewPager.addOnPageChangeListener(new PageChangeListener2(this));
        viewPager.setColumnNameWidth(columnWidth);
        viewPager
                .setLeftMenuListener(new LeftMenuClickListener(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast binds before the division, so each dot is a square a quarter of the title
        // height, e.g. 101.6 px becomes 101 / 4 = 25 px.
        params.height = (int) listTitleHeight / 4;
        params.width = (int) listTitleHeight / 4;
        params.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 8);
        dotLayout = (LinearLayout) rootView.findViewById(ViewIds.dot_layout);
        pageViews = new ArrayList();
        // Page 0 shows one key and each later page three, e.g. 7 keys give (7 - 1) / 3 + 1 = 3
        // pages: key 0, keys 1 to 3 and keys 4 to 6.
        int pageCount = (columnKeys.length - 1) / 3 + 1;
        int titleWidth1 = columnWidth * 2;
        int titleWidth2 = columnWidth * 3;
        int descriptionHeight = (int) listTitleHeight / 3;

        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(params);
            // The dot's id, like the page view's id below, is its page index; dots are added in
            // page order, so DotIndicatorUpdater2 finds the current one by child position.
            imageView.setId(i);
            if (i == currentPage) {
                imageView.setImageResource(DrawableRes.ic_dot_white);
            } else {
                imageView.setImageResource(DrawableRes.ic_dot_gray);
            }
            dotLayout.addView(imageView);

            // 設定batch分頁顯示底下的欄位
            View v = createPageView(inflater, container, titleWidth2,
                    descriptionHeight);
            v.setId(i);
            setupPageTitle(i, v, titleWidth1);
            pageViews.add(v);
        }

        pagerAdapter = new PageAdapter(this, pageViews);

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void setupPageTitle(int i, View v, int titleWidth1) {

        TextView titleColumnName = (TextView) v
                .findViewById(ViewIds.title_column_name);
        FinanceDataLayout titleColumnData = (FinanceDataLayout) v
                .findViewById(ViewIds.title_column_data);
        RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams) titleColumnName
                .getLayoutParams();
        // Product and code headers take one columnWidth each and the description titleWidth1,
        // which is two widths.
        nameLayoutParams.width = columnWidth;
        titleColumnName.setLayoutParams(nameLayoutParams);
        DimensionTextUtility.setFittedTextColor(titleColumnName,
                props.getProperty("STKITEM_PRODUCT", ""), columnWidth,
                listFontSize, Color.WHITE);
        View descriptionTitle = v
                .findViewById(ViewIds.title_column_description_layout);
        LinearLayout.LayoutParams descriptionLayoutParams = (LinearLayout.LayoutParams) descriptionTitle
                .getLayoutParams();

        descriptionLayoutParams.width = titleWidth1;
        ((TextView) v.findViewById(ViewIds.title_column_description)).setText(
                props.getProperty("DESCRIPTION", ""));
        ((TextView) v.findViewById(ViewIds.title_column_description))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, listFontSize);
        LinearLayout.LayoutParams codeLayoutParams = (LinearLayout.LayoutParams) v
                .findViewById(ViewIds.title_column_code).getLayoutParams();
        codeLayoutParams.width = columnWidth;
        ((TextView) v.findViewById(ViewIds.title_column_code)).setText(props
                .getProperty("STKITEM_CODE", ""));
        ((TextView) v.findViewById(ViewIds.title_column_code)).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, listFontSize);

        int rowHeight = titleColumnData.getLayoutParams().height;
        int size = 0;
        // size is the first key index on page i: 0 for page 0, else (i - 1) * 3 + 1, e.g. page 2
        // starts at key 4.
        if (i == 0) {
            size = 0;
        } else {
            size = (i - 1) * 3 + 1;
        }
        // Page 0 runs once, for key 0 only; later pages run three times, for keys size to size +
        // 2.
        for (int j = size; (i == 0 && j <= size) || (i > 0 && j < size + 3); j++) {
            TextView tv = new TextView(activity);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            DimensionTextUtility.setFittedText(tv,
                    props.getProperty(columnKeys[j], ""), columnWidth,
                    listFontSize);
            // The key as tag is how sortByColumn finds this header and how ColumnClickListener
            // reports which column was tapped.
            tv.setTag(columnKeys[j]);
            // Page 0's single column spans three widths, so it fills the same space as the three
            // columns of the other pages.
            if (i == 0) {
                tv.setLayoutParams(new LinearLayout.LayoutParams(
                        columnWidth * 3, rowHeight));
            } else {
                tv.setLayoutParams(new LinearLayout.LayoutParams(columnWidth,
                        rowHeight));
            }
            tv.setCompoundDrawables(null, null, null, null);
            tv.setOnClickListener(new ColumnClickListener(this));
            titleColumnData.addView(tv);
        }

        // The title strip is scrolled to 0 with the left menu open and to menuOffset with it
        // closed, matching the menu state at the time the page is built.
        if (leftMenuOpen) {
            v.findViewById(ViewIds.finance_list_manager_main_title).scrollTo(0,
                    0);
        } else {
            v.findViewById(ViewIds.finance_list_manager_main_title).scrollTo(
                    menuOffset, 0);
        }
    }

    @Override
    protected void sortByColumn(String lastSort) {
        // Every header on every page loses its arrow first, so at most one arrow shows after the
        // call.
        for (int i = 0; i < pageViews.size(); i++) {
            if (i == 0) {
                if (pageViews != null
                        && pageViews.get(i).findViewById(
                                ViewIds.title_column_data) != null
                        && pageViews
                                .get(i)
                                .findViewById(ViewIds.title_column_data)
                                .findViewWithTag(columnKeys[0]) != null) {
                    ((TextView) pageViews.get(i)
                            .findViewById(ViewIds.title_column_data)
                            .findViewWithTag(columnKeys[0]))
                            .setCompoundDrawables(null, null, null, null);
                }
            } else {
                // Same three keys per page as in setupPageTitle.
                for (int j = (i - 1) * 3 + 1; j < (i - 1) * 3 + 3 + 1; j++) {
                    if (pageViews != null
                            && pageViews.get(i).findViewById(
                                    ViewIds.title_column_data) != null
                            && pageViews.get(i)
                                    .findViewById(ViewIds.title_column_data)
                                    .findViewWithTag(columnKeys[j]) != null) {
                        ((TextView) pageViews.get(i)
                                .findViewById(ViewIds.title_column_data)
                                .findViewWithTag(columnKeys[j]))
                                .setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        }

        // A null tag resets the sort state without reordering stockItems.
        if (lastSort == null) {
            titleTapCount = 0;
            titleSortTag = null;
        } else if (titleSortTag != null && titleSortTag.equals(lastSort)) {
            // Same column again: ColumnClickListener has already advanced titleTapCount. A value
            // of 0 means a third tap, which clears the arrow and restores the unsorted order. A
            // value of 1 sorts with false and shows a down arrow. A value of 2 sorts with true and
            // shows an up arrow.
            if (titleTapCount == 0) {
                ((TextView) pageViews.get(currentPage)
                        .findViewById(ViewIds.title_column_data)
                        .findViewWithTag(lastSort)).setCompoundDrawables(null,
                        null, null, null);
                // stockItems keeps its current order if originalItems is null; otherwise it is
                // refilled element by element, so it stays the same list object.
                if (originalItems != null) {
                    stockItems.clear();
                    for (int i = 0; i < originalItems.size(); i++) {
                        stockItems.add(originalItems.get(i));
                    }
                }
            } else if (titleTapCount == 1) {
                Drawable drawable = activity.getResources().getDrawable(
                        DrawableRes.ic_arrow_toward_down);
                drawable.setBounds(0, 0, arrowSize, arrowSize);
                ((TextView) pageViews.get(currentPage)
                        .findViewById(ViewIds.title_column_data)
                        .findViewWithTag(lastSort)).setCompoundDrawables(null,
                        null, drawable, null);
                sortItems(lastSort, false);
            } else {
                Drawable drawable = activity.getResources().getDrawable(
                        DrawableRes.ic_arrow_toward_up);
                drawable.setBounds(0, 0, arrowSize, arrowSize);
                ((TextView) pageViews.get(currentPage)
                        .findViewById(ViewIds.title_column_data)
                        .findViewWithTag(lastSort)).setCompoundDrawables(null,
                        null, drawable, null);
                sortItems(lastSort, true);
            }
            titleSortTag = lastSort;
        } else {
            // A different column always starts at the first step, whatever the incremented count
            // was. For example, after two taps on A the count is 2, and a tap on B turns it to 0;
            // this branch then sorts B with false, sets the count to 1 and shows the down arrow.
            sortItems(lastSort, false);
            titleTapCount = 1;
            // The arrow is looked up on the current page only, so lastSort must be a header tag on
            // that page.
            Drawable drawable = activity.getResources().getDrawable(
                    DrawableRes.ic_arrow_toward_down);
            drawable.setBounds(0, 0, arrowSize, arrowSize);
            ((TextView) pageViews.get(currentPage)
                    .findViewById(ViewIds.title_column_data)
                    .findViewWithTag(lastSort)).setCompoundDrawables(null,
                    null, drawable, null);
            titleSortTag = lastSort;
        }
    }
}
