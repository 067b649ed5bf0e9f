/*
 * Builds the rows of the alert-setting lists from two parallel string arrays set through setData.
 * The row layout depends on the page mode and the owner's current depth. The row count comes from
 * primaryItems alone, and each call builds a new view without reusing convertView. Group rows show
 * a name and a stock-count badge, label rows show one centered text, and stock rows put the
 * secondary text beside the primary text, or one no-match message when the owner has no search
 * results.
 */
package com.drateto.function;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.utility.DimensionTextUtility;

class ResultAdapter extends BaseAdapter {
    final AlertSettingFragment owner;
    String[] primaryItems;
    String[] secondaryItems;
    private int mode;

    public ResultAdapter(AlertSettingFragment owner, int mode) {
        this.owner = owner;
        // Until setData is called, the list shows one placeholder row: the same text the empty-row
        // branch uses as its NO_FIND_MATCH_ITEM fallback.
        this.primaryItems = new String[]{"沒有符合之項目!"};
        this.secondaryItems = new String[]{""};
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return this.getPrimaryItems().length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are supplied, since taps are handled by position in
        // ListItemClickListener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    // Group keys are 1-based
    private String groupKey(int position) {
        return String.valueOf(position + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row;
        // Top level of the custom-group page (customLayer 1): one row per group.
        if (this.mode == 102 && this.owner.customLayer == 1) {
            int margin = (int) DimensionTextUtility.scaleDp(this.owner.activity, 26);
            int badgeHeight = (int) DimensionTextUtility.scaleDp(this.owner.activity, 32);
            RelativeLayout layout = new RelativeLayout(this.owner.activity);
            row = layout;
            TextView title = new TextView(this.owner.activity);
            title.setText(this.getPrimaryItems()[position]);
            title.setTextColor(Color.DKGRAY);
            // The title is fitted to the full screen width at a 20 dp size.
            DimensionTextUtility.setFittedText(title, this.getPrimaryItems()[position], (int) DimensionTextUtility.getScreenWidth(this.owner.activity), DimensionTextUtility.scaleDp(this.owner.activity, 20));
            title.setPadding(12, 20, 12, 20);
            title.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Rules 9 and 15 are RelativeLayout's ALIGN_PARENT_LEFT and CENTER_VERTICAL, and the
            // badge below uses 11, ALIGN_PARENT_RIGHT.
            titleParams.addRule(9);
            titleParams.addRule(15);
            titleParams.leftMargin = margin;
            FrameLayout badge = new FrameLayout(this.owner.activity);
            badge.setBackgroundResource(R.drawable.phone_alarm_n);
            TextView count = new TextView(this.owner.activity);
            // The badge shows how many stocks the group holds, drawn white.
            DimensionTextUtility.setFittedTextColor(count, String.valueOf(CustomStockUtility.countItems(this.groupKey(position))), (int) DimensionTextUtility.getScreenWidth(this.owner.activity), DimensionTextUtility.scaleDp(this.owner.activity, 20), Color.WHITE);
            count.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            countParams.gravity = Gravity.CENTER;
            badge.addView(count, countParams);
            // The badge is 4:3 wide. For example, a 32 dp height scaled to 64 px gives 64 * 8 / 6
            // = 85 px with integer division.
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(badgeHeight * 8 / 6, badgeHeight);
            badgeParams.addRule(11);
            badgeParams.addRule(15);
            badgeParams.rightMargin = margin;
            layout.addView(title, titleParams);
            layout.addView(badge, badgeParams);
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.owner.activity, 48)));
            this.addDivider(layout);
        } else if (this.mode != 101 && this.mode != 104 && (this.mode != 103 || this.owner.itemGroups[2].size() != 3) && (this.mode != 102 || this.owner.customLayer != 2)) {
            // Single centered text. This is used for every case the two-column branch below does
            // not take: that branch takes 101, 104, 103 with three itemGroups[2] entries, and 102
            // with owner.customLayer 2.
            FrameLayout layout = new FrameLayout(this.owner.activity);
            row = layout;
            // These WRAP_CONTENT params are replaced, once the text is added, by a fixed 48 dp
            // height.
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(this.owner.activity);
            // Labels are fitted to a third of the screen width.
            DimensionTextUtility.setFittedTextColor(title, this.getPrimaryItems()[position], (int) DimensionTextUtility.getScreenWidth(this.owner.activity) / 3, DimensionTextUtility.scaleDp(this.owner.activity, 20), Color.DKGRAY);
            title.setPadding(12, 20, 12, 20);
            title.setGravity(Gravity.CENTER);
            layout.addView(title);
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.scaleDp(this.owner.activity, 48)));
            this.addDivider(layout);
        } else {
            LinearLayout layout = new LinearLayout(this.owner.activity);
            row = layout;
            // With no search results, every position of a two-column page shows the same single
            // message row.
            if (this.owner.searchItems == null || this.owner.searchItems != null && this.owner.searchItems.size() == 0) {
                TextView empty = new TextView(this.owner.activity);
                DimensionTextUtility.setFittedTextColor(empty, this.owner.props.getProperty("NO_FIND_MATCH_ITEM", "沒有符合之項目!"), (int) DimensionTextUtility.getScreenWidth(this.owner.activity), DimensionTextUtility.scaleDp(this.owner.activity, 20), Color.DKGRAY);
                empty.setPadding(12, 12, 12, 12);
                empty.setGravity(Gravity.CENTER);
                layout.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Any exception here, such as a null or shorter secondaryItems array, is printed
                // and the row is returned empty.
                try {
                    TextView secondary = new TextView(this.owner.activity);
                    // The secondary column is fitted to a third of the screen, and the primary
                    // column to two thirds.
                    DimensionTextUtility.setFittedTextColor(secondary, this.getSecondaryItems()[position], (int) DimensionTextUtility.getScreenWidth(this.owner.activity) / 3, DimensionTextUtility.scaleDp(this.owner.activity, 20), Color.DKGRAY);
                    secondary.setPadding(12, 12, 12, 12);
                    secondary.setGravity(Gravity.LEFT);
                    TextView primary = new TextView(this.owner.activity);
                    DimensionTextUtility.setFittedTextColor(primary, this.getPrimaryItems()[position], (int) DimensionTextUtility.getScreenWidth(this.owner.activity) * 2 / 3, DimensionTextUtility.scaleDp(this.owner.activity, 20), Color.DKGRAY);
                    primary.setPadding(12, 12, 12, 12);
                    primary.setGravity(Gravity.LEFT);
                    // Zero widths with weights 3 and 5 split the row 3:5, for example 120 px and
                    // 200 px of a 320 px row.
                    LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0F);
                    LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5.0F);
                    layout.addView(secondary, secondaryParams);
                    layout.addView(primary, primaryParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return row;
    }

    /**
     * Both arrays are replaced by reference and the list redraws. For two-column rows,
     * secondaryItems must have an entry at each primary position.
     */
    public void setData(String[] primaryItems, String[] secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.notifyDataSetChanged();
    }

    public String[] getPrimaryItems() {
        return this.primaryItems;
    }

    public String[] getSecondaryItems() {
        return this.secondaryItems;
    }

    private void addDivider(RelativeLayout layout) {
        LinearLayout divider = new LinearLayout(this.owner.activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // A 1 px black line at the bottom of the row.
        params.gravity = Gravity.BOTTOM;
        divider.setBackgroundColor(Color.BLACK);
        layout.addView(divider, params);
    }

    /**
     * The same bottom line, for the FrameLayout rows of the single-text layout.
     */
    private void addDivider(FrameLayout layout) {
        LinearLayout divider = new LinearLayout(this.owner.activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.BOTTOM;
        divider.setBackgroundColor(Color.BLACK);
        layout.addView(divider, params);
    }
}
